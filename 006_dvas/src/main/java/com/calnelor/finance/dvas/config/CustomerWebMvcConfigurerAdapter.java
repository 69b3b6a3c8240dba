/*
 * Adjusts Spring MVC in two ways: it appends a fastjson message converter, and it puts a
 * configured prefix in front of the path of every @RestController class. With a prefix p, for
 * example, the /v1/contacts/add mapping is served at p/v1/contacts/add.
 */
package com.calnelor.finance.dvas.config;

import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.support.config.FastJsonConfig;
import com.alibaba.fastjson.support.spring.FastJsonHttpMessageConverter;

import java.util.List;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.config.annotation.PathMatchConfigurer;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * fastjson 过滤后，重新配置
 */
@Configuration
public class CustomerWebMvcConfigurerAdapter implements WebMvcConfigurer {

	@Value("${davs.path.prefix}")
	private String  pathPrefix;

    @Override
    public void extendMessageConverters(List<HttpMessageConverter<?>> converters) {

        //自定义fastjson配置
        FastJsonHttpMessageConverter fjc = new FastJsonHttpMessageConverter();
        FastJsonConfig fj = new FastJsonConfig();
        // With this feature set, an object that is referenced more than once is written out in
        // full each time instead of as a $ref marker.
        fj.setSerializerFeatures(SerializerFeature.DisableCircularReferenceDetect);

        //将fastjson添加到视图消息转换器列表内
        fjc.setFastJsonConfig(fj);
        // The converter is added at the end of the list, so converters that are already registered
        // are tried first for a matching media type.
        converters.add(fjc);
    }


	@Override
	public void configurePathMatch(PathMatchConfigurer configurer) {
		configurer.addPathPrefix(
				pathPrefix,
				c -> c.isAnnotationPresent(RestController.class)
		);
	}
}
