/*
 * Servlet filter that copies the identityAddr init parameter into a static field, so every
 * instance and any other class share one address, and then passes each request down the chain
 * unchanged.
 */
package com.brivovia.sso.client;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public class IdentityFilter implements Filter {

	public static String identityAddr;

	public static String loginSessionTag = "SSO-LOGIN-SESSION";

	public void init(FilterConfig config) throws ServletException {
		// Being static, the address from the last filter initialised is the one all readers see.
		identityAddr = config.getInitParameter("identityAddr");
	}

	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
		chain.doFilter(request, response);
	}

	public void destroy() {
	}
}
