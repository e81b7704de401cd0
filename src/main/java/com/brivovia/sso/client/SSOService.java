/*
 * Looks up the account for a single sign-on token and manages the servlet session for it. Each
 * lookup is an Apache Axis SOAP call to the identity service's bizService endpoint, which runs its
 * runService operation with a class name, a method name and string-array arguments.
 * getAccountByToken(request) stores the account under "SSO-LOGIN-ACCOUNT", and getSwitchAccounts
 * reads it back from the same session, so that call must come first. saveLoginSession stores the
 * login object and sets the inactivity timeout.
 */
package com.brivovia.sso.client;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.xml.rpc.ParameterMode;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.encoding.XMLType;

public class SSOService {

	private static String getAccountByToken(String token) throws Exception{
		String className = "com.brivovia.framework.LoginService";
		String methodName = "verifyAccount";
		String[] args = {token};

		Service service  = new Service();
		Call call = (Call) service.createCall();
		call.setTargetEndpointAddress(IdentityFilter.identityAddr + "/services/bizService");
		call.setOperationName("runService");
		call.addParameter("className", XMLType.XSD_STRING, ParameterMode.IN);
		call.addParameter("methodName", XMLType.XSD_STRING, ParameterMode.IN);
		call.addParameter("args", XMLType.XSD_ANYTYPE, ParameterMode.IN);
		call.setReturnClass(String.class);

		// The invoke array must follow the addParameter order: class name, method name, then the
		// argument array.
		return (String) call.invoke(new Object[]{className, methodName, args});
	}
	
	public static String getAccountByToken(HttpServletRequest request)throws Exception {
		String token = request.getParameter("token");
		String account = getAccountByToken(token);
		HttpSession session = request.getSession();
		session.setAttribute("SSO-LOGIN-ACCOUNT", account);
		return account;
	}
	
	public static void saveLoginSession(
			HttpServletRequest request,
			Object login,
			int nDuration)throws Exception {
		HttpSession session = request.getSession();
		// The session keeps its object and attributes under a new ID, so the setAttribute after
		// this still lands on it.
		request.changeSessionId();
		session.setAttribute(IdentityFilter.loginSessionTag, login);
		
		// A zero or negative duration makes the session never expire; one under 15 minutes is
		// raised to 15.
		if(nDuration <= 0){
			//永不回话
			session.setMaxInactiveInterval(-1);
			return;
		}else if(nDuration < 15){
			// Example: 10 becomes 15, giving 900 seconds; 30 stays and gives 1800.
			nDuration = 15;
		}
		//单位为秒
		session.setMaxInactiveInterval(nDuration * 60);
	}

	public static String[][] getSwitchAccounts(HttpServletRequest request)throws Exception {
		HttpSession session = request.getSession();
		String uid = (String)session.getAttribute("SSO-LOGIN-ACCOUNT");
		
		String className = "com.brivovia.framework.LoginService";
		String methodName = "getSwitchAccounts";
		// getRequestURL leaves out the query string, so only scheme, host, port and path are sent.
		String[] args = {uid, request.getRequestURL().toString()};

		Service service  = new Service();
		Call call = (Call) service.createCall();
		call.setTargetEndpointAddress(IdentityFilter.identityAddr + "/services/bizService");
		call.setOperationName("runService");
		call.addParameter("className", XMLType.XSD_STRING, ParameterMode.IN);
		call.addParameter("methodName", XMLType.XSD_STRING, ParameterMode.IN);
		call.addParameter("args", XMLType.XSD_ANYTYPE, ParameterMode.IN);
		call.setReturnClass(String[][].class);

		return (String[][]) call.invoke(new Object[]{className, methodName, args});
	}
}
