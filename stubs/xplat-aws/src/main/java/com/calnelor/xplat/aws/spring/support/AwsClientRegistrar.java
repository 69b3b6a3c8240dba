/*
 * Stand-in for the xplat AWS library's registrar behind @EnableAwsClient: scans the packages for
 * @SQSListener classes, registers each as a bean, and registers the SqsListenerContainer that
 * feeds them. There is no AWS here (see SqsListenerContainer).
 */
package com.calnelor.xplat.aws.spring.support;

import com.calnelor.xplat.aws.spring.annotation.EnableAwsClient;
import com.calnelor.xplat.aws.spring.annotation.SQSListener;

import java.util.Map;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.beans.factory.support.RootBeanDefinition;
import org.springframework.context.EnvironmentAware;
import org.springframework.context.ResourceLoaderAware;
import org.springframework.context.annotation.AnnotationBeanNameGenerator;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.context.annotation.ImportBeanDefinitionRegistrar;
import org.springframework.core.env.Environment;
import org.springframework.core.io.ResourceLoader;
import org.springframework.core.type.AnnotationMetadata;
import org.springframework.core.type.filter.AnnotationTypeFilter;

public class AwsClientRegistrar implements ImportBeanDefinitionRegistrar, EnvironmentAware, ResourceLoaderAware {

    static final String CONTAINER_BEAN_NAME = "sqsListenerContainer";

    private Environment environment;

    private ResourceLoader resourceLoader;

    @Override
    public void setEnvironment(Environment environment) {
        this.environment = environment;
    }

    @Override
    public void setResourceLoader(ResourceLoader resourceLoader) {
        this.resourceLoader = resourceLoader;
    }

    @Override
    public void registerBeanDefinitions(AnnotationMetadata metadata, BeanDefinitionRegistry registry) {
        Map<String, Object> attributes = metadata.getAnnotationAttributes(EnableAwsClient.class.getName());
        String[] packages = attributes == null ? new String[0] : (String[]) attributes.get("packages");

        ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false, environment);
        scanner.setResourceLoader(resourceLoader);
        scanner.addIncludeFilter(new AnnotationTypeFilter(SQSListener.class));
        AnnotationBeanNameGenerator nameGenerator = AnnotationBeanNameGenerator.INSTANCE;
        for (String basePackage : packages) {
            for (BeanDefinition candidate : scanner.findCandidateComponents(basePackage)) {
                String beanName = nameGenerator.generateBeanName(candidate, registry);
                if (!registry.containsBeanDefinition(beanName)) {
                    registry.registerBeanDefinition(beanName, candidate);
                }
            }
        }
        if (!registry.containsBeanDefinition(CONTAINER_BEAN_NAME)) {
            registry.registerBeanDefinition(CONTAINER_BEAN_NAME, new RootBeanDefinition(SqsListenerContainer.class));
        }
    }
}
