/*
 * Servlet on embedded Jetty that turns a token in the query into an account through SSOService,
 * saves it as the login session for the given minutes, then prints the session account, its
 * inactivity timeout in seconds and the switchable accounts.
 */
import java.io.IOException;
import java.util.Arrays;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;

import com.brivovia.sso.client.IdentityFilter;
import com.brivovia.sso.client.SSOService;

public class LoginExample extends HttpServlet {

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
		try {
			String account = SSOService.getAccountByToken(request);
			// Integer.parseInt throws on a missing or non-numeric minutes parameter, and the catch
			// below rethrows that as an IOException.
			SSOService.saveLoginSession(request, account, Integer.parseInt(request.getParameter("minutes")));
			response.getWriter().println(request.getSession().getAttribute(IdentityFilter.loginSessionTag) + " "
					+ request.getSession().getMaxInactiveInterval() + " " + Arrays.deepToString(SSOService.getSwitchAccounts(request)));
		} catch (Exception e) {
			throw new IOException(e);
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(Integer.parseInt(args[0]));
		ServletContextHandler context = new ServletContextHandler(server, "/", ServletContextHandler.SESSIONS);
		// args[1] becomes the filter's identityAddr, the identity server URL.
		context.addFilter(IdentityFilter.class, "/*", null).setInitParameter("identityAddr", args[1]);
		context.addServlet(LoginExample.class, "/login");
		server.start();
	}
}
