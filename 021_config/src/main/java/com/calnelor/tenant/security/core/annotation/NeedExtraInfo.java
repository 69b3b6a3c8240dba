package com.calnelor.tenant.security.core.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Asks the UserContextInterceptor to fill the signed-in user with what the handler needs from the
 * user centre; each attribute is the ExtraInfo of the same name.
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface NeedExtraInfo {

    boolean orgs() default false;

    boolean companies() default false;

    boolean resources() default false;

    boolean parentCompanies() default false;

    boolean currentOrgs() default false;
}
