/*
 * Servlet filter that gives each request a trace id in the logging MDC and writes one access-log
 * line for it. POST bodies are read from a request wrapper before the chain runs. The log line
 * holds method, URI, status, query, the body cut to 500 characters and the time taken.
 */
package com.calnelor.phoenix.auth.common.filter;

import com.calnelor.phoenix.tools.util.IdUtil;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;

public class AccessFilter implements Filter {

  private static final Logger log = LoggerFactory.getLogger(AccessFilter.class);
  private final static int BODY_MAX_LENGTH = 500;

  @Override
  public void init(FilterConfig filterConfig) throws ServletException {
  }

  @Override
  public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse,
      FilterChain filterChain) throws IOException, ServletException {
    long start = System.currentTimeMillis();
    String postMethod = "POST";
    // The wrapper, not the original request, is what the rest of the chain receives.
    ServletRequestWrapper httpServletRequest = new ServletRequestWrapper(
        (HttpServletRequest) servletRequest);
    String queryString = httpServletRequest.getQueryString();
    String bodyString = "";

    try {
      MDC.put("traceId", IdUtil.fastSimpleUUID());

      // Only POST bodies are read, with the method matched case-insensitively; other methods log
      // an empty body.
      if (postMethod.equalsIgnoreCase(httpServletRequest.getMethod())) {
        bodyString = new String(httpServletRequest.getBody(), "UTF-8");
      }

      filterChain.doFilter(httpServletRequest, servletResponse);
    } finally {
      // This runs even when the chain throws, so failed requests are still logged, with whatever
      // status the response holds at that point.
      HttpServletResponse httpServletResponse = (HttpServletResponse) servletResponse;
      long interval = System.currentTimeMillis() - start;

      log.info("requestUri:{} {},responseStatus:{},queryString:{},bodyString:{},cost:{}ms",
          httpServletRequest.getMethod(),
          httpServletRequest.getRequestURI(),
          httpServletResponse.getStatus(),
          queryString,
          truncateBodyStringIfTooLong(bodyString),
          interval);

      // clear() removes every MDC key, not only traceId, so nothing carries over to the next
      // request on this thread.
      MDC.clear();
    }
  }

  private String truncateBodyStringIfTooLong(String bodyString) {
    if (StringUtils.isEmpty(bodyString)) {
      return "";
    }

    // Example: a 1200-character body is logged as its first 500 characters; a 500-character body
    // is logged whole.
    if (bodyString.length() > BODY_MAX_LENGTH) {
      return bodyString.substring(0, BODY_MAX_LENGTH);
    } else {
      return bodyString;
    }
  }

  @Override
  public void destroy() {
  }
}
