/*
 * Stand-in for the phoenix tools library's selector behind @EnablePurConfiguration: imports the
 * configuration classes the annotation names.
 */
package com.calnelor.phoenix.tools.enable;

import java.util.Map;

import org.springframework.context.annotation.ImportSelector;
import org.springframework.core.type.AnnotationMetadata;

public class PurConfigurationSelector implements ImportSelector {

    @Override
    public String[] selectImports(AnnotationMetadata metadata) {
        Map<String, Object> attributes = metadata.getAnnotationAttributes(EnablePurConfiguration.class.getName(), true);
        return attributes == null ? new String[0] : (String[]) attributes.get("value");
    }
}
