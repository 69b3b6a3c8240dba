/*
 * Builds a map from each Spring MVC endpoint, keyed by URL pattern and HTTP method, to its display
 * name, handler "Class.method", skip flags and resource codes, read from annotations on the
 * handler method. doGet returns the whole map as JSON without checks. The scanning listener calls
 * the same builder directly with the YAML resource codes, which turns on validation. The context
 * arrives through ApplicationContextAware and must be set before either path runs.
 */
package com.calnelor.autoscan.component;

import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.mvc.method.RequestMappingInfo;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

@WebServlet(name = "RequestMappingsServlet", urlPatterns = {"/request_mappings"})
public class AutoScanRequestMappingsServlet extends HttpServlet implements ApplicationContextAware {
    private static final Logger log = LoggerFactory.getLogger(AutoScanRequestMappingsServlet.class);

    private ApplicationContext applicationContext;


    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
        // A null set disables the resource-code check, so this endpoint never throws on codes
        // missing from the YAML.
        Map<AuthorizationUri, AuthorizationInfo> mappings = getAuthorizationUriAuthorizationInfoMap(null);
        writeJson(mappings, response);
    }

    public Map<AuthorizationUri, AuthorizationInfo> getAuthorizationUriAuthorizationInfoMap(Set<String> resourceCodeSet) {
        // Looks the MVC handler mapping up by bean name, so getBean throws if no bean of that name
        // and type exists.
        RequestMappingHandlerMapping requestMappingHandlerMapping = applicationContext.getBean("requestMappingHandlerMapping", RequestMappingHandlerMapping.class);
        Map<AuthorizationUri, AuthorizationInfo> mappings = new ConcurrentHashMap<>();
        Map<RequestMappingInfo, HandlerMethod> handlerMethods = requestMappingHandlerMapping.getHandlerMethods();
        for (Map.Entry<RequestMappingInfo, HandlerMethod> requestMappingInfoHandlerMethodEntry : handlerMethods.entrySet()) {
            Map.Entry<RequestMappingInfo, HandlerMethod> requestMappingInfoEntry = requestMappingInfoHandlerMethodEntry;
            RequestMappingInfo requestMappingInfo = requestMappingInfoEntry.getKey();
            HandlerMethod handlerMethod = requestMappingInfoEntry.getValue();
            String requestName = null;
            //拿到接口的名称
            if (handlerMethod.hasMethodAnnotation(ApiOperation.class)) {
                ApiOperation apiOperation = handlerMethod.getMethodAnnotation(ApiOperation.class);
                if (apiOperation != null) {
                    requestName = apiOperation.value();
                }
            }
            // Falls back to the mapping's own name attribute, which is null when none was given.
            if (requestName == null) {
                requestName = requestMappingInfo.getName();
            }
            // E.g. a method list on UserController gives "UserController.list".
            String methodName = handlerMethod.getBeanType().getSimpleName() + "." + handlerMethod.getMethod().getName();

            Set<String> patterns = requestMappingInfo.getPatternsCondition().getPatterns();
            for (String pattern : patterns) {
                Set<RequestMethod> methods = requestMappingInfo.getMethodsCondition().getMethods();
                // A mapping without a method restriction matches every method, so it is expanded
                // into one entry per RequestMethod constant; a mapping with two patterns and GET
                // and POST yields four entries.
                if (methods.isEmpty()) {
                    methods = EnumSet.allOf(RequestMethod.class);
                }
                for (RequestMethod method : methods) {
                    boolean isWithoutAuth = false;
                    boolean isSkipAuth = false;
                    //是否跳过鉴权或认证
                    if (handlerMethod.hasMethodAnnotation(SkipAuthorization.class)) {
                        // SkipAuthorization sets isWithoutAuth and SkipAuthentication sets
                        // isSkipAuth; the two flags go to AuthorizationInfo in that order.
                        isWithoutAuth = true;
                    }
                    if (handlerMethod.hasMethodAnnotation(SkipAuthentication.class)) {
                        isSkipAuth = true;
                    }
                    AuthorizationUri authorizationUri = new AuthorizationUri(pattern, method);
                    String resourceCodes[] = null;
                    if (handlerMethod.hasMethodAnnotation(ResourceInfo.class)) {
                        ResourceInfo authorization = handlerMethod.getMethodAnnotation(ResourceInfo.class);
                        if (authorization != null) {
                            resourceCodes = authorization.value();
                        }
                    }
                    // Validation runs only when the caller passed a non-empty set and the endpoint
                    // declares codes; any code absent from the set aborts the whole build, e.g.
                    // codes {a, c} against set {a, b} throw because of c.
                    if(!CollectionUtils.isEmpty(resourceCodeSet) && resourceCodes != null && resourceCodes.length > 0){
                        boolean notExpect = Arrays.stream(resourceCodes).anyMatch(resourceCode -> !resourceCodeSet.contains(resourceCode));
                        if(notExpect){
                            log.warn("yml文件不全resourceCodeSet=={},resourceCodes=={}",JsonUtils.obj2json(resourceCodeSet),JsonUtils.obj2json(resourceCodes));
                            throw new RuntimeException("资源码配置有误，yml文件不全");
                        }
                    }
                    // resourceCodes stays null for endpoints without ResourceInfo.
                    AuthorizationInfo authorizationInfo = new AuthorizationInfo(requestName, methodName, isWithoutAuth, isSkipAuth,resourceCodes);
                    mappings.put(authorizationUri, authorizationInfo);
                }
            }
        }
        return mappings;
    }





    // If serialization fails, obj2json yields an empty string, and the response is an empty body
    // with a JSON content type.
    private void writeJson(Map<AuthorizationUri, AuthorizationInfo> mappings, HttpServletResponse response) throws IOException {
        String json = JsonUtils.obj2json(mappings);
        response.setContentType("application/json;charset=UTF-8");
        PrintWriter out = response.getWriter();
        out.write(json);
        out.flush();
    }
}
