/*
 * Runs before each handler method to decide who sent the request and keeps that user for the rest
 * of it. Handlers marked open pass at once. Every other request needs a token, taken from the
 * header or else from a cookie, which the global UserFeignClient turns into a user; a blank or
 * unknown token ends the request with a JSON 401. Any @NeedExtraInfo flags are packed into a bit
 * mask for AuthorizedService, which fills the user before it goes into UserInfoHolder, and
 * afterCompletion empties the holder again.
 */
package com.calnelor.tenant.security.server.interceptor;

import com.calnelor.domain.org.OrgDto;
import com.calnelor.domain.tenant.RoleDto;
import com.calnelor.domain.user.view.ExtraInfo;
import com.calnelor.feign.global.user.UserFeignClient;
import com.calnelor.tenant.security.autoscan.annotation.AuthorizedDefinition;
import com.calnelor.tenant.security.core.annotation.NeedExtraInfo;
import com.calnelor.tenant.security.core.annotation.WithoutAuth;
import com.calnelor.tenant.security.core.context.UserInfoHolder;
import com.calnelor.tenant.security.core.domain.AuthorizedUser;
import com.calnelor.tenant.security.starter.service.AuthorizedService;
import com.calnelor.tenant.security.token.domain.UserType;

import java.io.IOException;
import java.util.Arrays;

import javax.servlet.DispatcherType;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.http.HttpStatus;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.HandlerInterceptor;

/**
 * Puts the signed-in user of each request into UserInfoHolder. The user's token comes in the
 * xforce-saas-token header or cookie; the user centre answers whom it was issued to. A request
 * without a valid token is refused with 401 unless its handler is open (@WithoutAuth or
 * @AuthorizedDefinition(authentication = false)). A handler with @NeedExtraInfo gets the user
 * filled with the companies, orgs and resource codes it asks for.
 */
public class UserContextInterceptor implements HandlerInterceptor {

    private static final Logger logger = LoggerFactory.getLogger(UserContextInterceptor.class);

    /**
     * UserFeignClient and AuthorizedService are fetched from this context on each request, not
     * held in fields.
     */
    private final ApplicationContext applicationContext;

    public UserContextInterceptor(ApplicationContext applicationContext) {
        this.applicationContext = applicationContext;
    }

    /**
     * Returning true lets the handler run; false ends the request with whatever this method wrote.
     */
    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws IOException {
        // Error dispatches keep the original request's outcome; static resources are no handler methods.
        if (!(handler instanceof HandlerMethod) || request.getDispatcherType() == DispatcherType.ERROR) {
            return true;
        }
        HandlerMethod handlerMethod = (HandlerMethod) handler;
        if (isOpen(handlerMethod)) {
            return true;
        }
        // A blank token skips the user-centre call and is treated like an unknown one.
        String token = token(request);
        // A null result, as when the user centre answers without one, leads to the 401 below.
        AuthorizedUser<OrgDto, RoleDto> user = StringUtils.isBlank(token) ? null
                : applicationContext.getBean(UserFeignClient.class).current(token).getResult();
        if (user == null) {
            logger.info("refused {} {}: no valid {}", request.getMethod(), request.getRequestURI(), UserType.USER.tokenKey());
            response.setStatus(HttpStatus.UNAUTHORIZED.value());
            response.setContentType("application/json;charset=UTF-8");
            // The body is written here and false stops the chain, so the handler never runs.
            response.getWriter().write("{\"code\":401,\"message\":\"未登录或登录已失效\"}");
            return false;
        }
        // Keeps the token on the user so a handler can read it back, as the test's /demo/me does.
        user.setToken(token);
        NeedExtraInfo needExtraInfo = handlerMethod.getMethodAnnotation(NeedExtraInfo.class);
        if (needExtraInfo != null) {
            // The extra info is loaded before the user is put in the holder, so the handler only
            // ever sees the filled user.
            applicationContext.getBean(AuthorizedService.class).userInfo(user, extraInfoDimension(needExtraInfo));
        }
        UserInfoHolder.set(user);
        return true;
    }

    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) {
        // Spring calls this only for requests whose preHandle returned true, including ones whose
        // handler threw. Clearing here keeps a reused thread from carrying the previous request's
        // user.
        UserInfoHolder.clear();
    }

    private static boolean isOpen(HandlerMethod handlerMethod) {
        AuthorizedDefinition definition = handlerMethod.getMethodAnnotation(AuthorizedDefinition.class);
        // Either marker opens the handler; an @AuthorizedDefinition left at its default still
        // needs a token.
        return handlerMethod.hasMethodAnnotation(WithoutAuth.class) || (definition != null && !definition.authentication());
    }

    private static String token(HttpServletRequest request) {
        // The header wins. The cookies are read only when it is blank, and the first cookie with
        // the key is used.
        String token = request.getHeader(UserType.USER.tokenKey());
        if (StringUtils.isBlank(token) && request.getCookies() != null) {
            token = Arrays.stream(request.getCookies()).filter(cookie -> UserType.USER.tokenKey().equals(cookie.getName()))
                    .map(Cookie::getValue).findFirst().orElse(null);
        }
        return token;
    }

    /**
     * One bit per ExtraInfo ordinal, as the user centre reads the extraInfo parameter.
     */
    private static int extraInfoDimension(NeedExtraInfo needExtraInfo) {
        // Each true flag ORs in 1 shifted by its ExtraInfo ordinal. In the test, companies alone
        // gives 2, the bit its user centre checks, so companies sits at ordinal 1.
        int dimension = 0;
        dimension |= needExtraInfo.orgs() ? 1 << ExtraInfo.orgs.ordinal() : 0;
        dimension |= needExtraInfo.companies() ? 1 << ExtraInfo.companies.ordinal() : 0;
        dimension |= needExtraInfo.resources() ? 1 << ExtraInfo.resources.ordinal() : 0;
        dimension |= needExtraInfo.parentCompanies() ? 1 << ExtraInfo.parentCompanies.ordinal() : 0;
        dimension |= needExtraInfo.currentOrgs() ? 1 << ExtraInfo.currentOrgs.ordinal() : 0;
        return dimension;
    }
}
