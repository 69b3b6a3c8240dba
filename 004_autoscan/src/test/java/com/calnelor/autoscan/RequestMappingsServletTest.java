/*
 * Boots a minimal web app on a random port with one demo controller and reads /request_mappings.
 * It checks that the entry for the demo handler reports the operation name, the Bean.method
 * handler, the two auth flags and the resource codes, all taken from the handler's annotations.
 */
package com.calnelor.autoscan;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.calnelor.autoscan.component.ResourceInfo;
import com.calnelor.autoscan.component.SkipAuthentication;

import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.context.annotation.Import;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

@SpringBootTest(classes = RequestMappingsServletTest.App.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = "spring.mvc.pathmatch.matching-strategy=ant_path_matcher")
class RequestMappingsServletTest {

    @Autowired
    private TestRestTemplate rest;

    @Test
    @SuppressWarnings("unchecked")
    void listsTheMappingsOfTheProgram() {
        // The answer's keys are AuthorizationUri.toString values, the method and then the pattern,
        // so the demo entry is looked up as GET /demo/hello.
        Map<String, Map<String, Object>> mappings = rest.getForObject("/request_mappings", Map.class);
        Map<String, Object> hello = mappings.get("GET /demo/hello");
        // requestName is taken from the @ApiOperation value on the handler.
        assertEquals("问候", hello.get("requestName"));
        // methodName joins the controller's simple class name and the handler method's name with a
        // dot.
        assertEquals("DemoController.hello", hello.get("methodName"));
        // skipAuth is true because of @SkipAuthentication, while withoutAuth stays false, since
        // the demo handler sets no other auth annotation.
        assertEquals(true, hello.get("skipAuth"));
        assertEquals(false, hello.get("withoutAuth"));
        // The single code of @ResourceInfo("demo") comes back as a one-element JSON array, which
        // is read as a List.
        assertEquals(List.of("demo"), hello.get("resourceCodes"));
    }

    @SpringBootApplication
    @Import(DemoController.class)
    static class App {
    }

    @RestController
    static class DemoController {

        @ApiOperation("问候")
        @SkipAuthentication
        @ResourceInfo("demo")
        @GetMapping("/demo/hello")
        public String hello() {
            return "hello";
        }
    }
}
