package com.calnelor.phoenix.auth.client.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Marks a controller of the auth service: a REST controller whose routes, declared in the
 * client.api interfaces it implements, sit under /ms/api/v1/auth (as pim, purconfig and notice
 * sit under /ms/api/v1/pim, /purconfig and /notice).
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@RestController
@RequestMapping("/ms/api/v1/auth")
public @interface MSApiV1Auth {
}
