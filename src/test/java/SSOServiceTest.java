/*
 * End-to-end test that starts the identity server on port 8090 and the example on 8091, then
 * checks three logins.
 */
import static org.junit.Assert.assertEquals;

import java.net.URL;
import java.util.Scanner;

import org.junit.Test;

public class SSOServiceTest {

	private static final String LOGIN = "http://localhost:8091/login";

	@Test
	public void logsInThroughTheIdentityServer() throws Exception {
		IdentityServer.main(new String[]{"8090"});
		LoginExample.main(new String[]{"8091", "http://localhost:8090/axis"});
		// Thirty minutes shows as an 1800-second timeout, and each switch account is paired with
		// the login URL.
		assertEquals("alice 1800 [[bob, " + LOGIN + "], [carol, " + LOGIN + "]]", get("?token=t1&minutes=30"));
		assertEquals("bob 900 []", get("?token=t2&minutes=5"));
		// An unknown token is expected to give a null account and a timeout of -1.
		assertEquals("null -1 []", get("?token=none&minutes=0"));
	}

	private String get(String query) throws Exception {
		return new Scanner(new URL(LOGIN + query).openStream()).nextLine();
	}
}
