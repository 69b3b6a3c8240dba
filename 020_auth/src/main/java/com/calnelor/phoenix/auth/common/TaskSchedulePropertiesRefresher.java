/*
 * Forwards Apollo configuration changes into Spring by republishing the changed keys as a Spring
 * Cloud EnvironmentChangeEvent on the application context, so listeners of that event can rebind
 * properties. FreezeBusFieldSetting is serialized to JSON and logged before and after publishing,
 * giving a before-and-after view of that bean. The context comes from the ApplicationContextAware
 * callback, which Spring runs while creating the bean.
 */
package com.calnelor.phoenix.auth.common;

import com.alibaba.fastjson.JSONObject;
import com.ctrip.framework.apollo.model.ConfigChangeEvent;
import com.ctrip.framework.apollo.spring.annotation.ApolloConfigChangeListener;
import com.calnelor.phoenix.auth.config.settings.FreezeBusFieldSetting;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.context.environment.EnvironmentChangeEvent;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

@Component
public class TaskSchedulePropertiesRefresher implements ApplicationContextAware {

    private static final Logger log = LoggerFactory.getLogger(TaskSchedulePropertiesRefresher.class);

    private ApplicationContext applicationContext;

    @Autowired
    private FreezeBusFieldSetting freezeBusFieldSetting;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }

    @ApolloConfigChangeListener
    public void onChange(ConfigChangeEvent changeEvent) {
        refreshTaskScheduleProperties(changeEvent);
    }

    private void refreshTaskScheduleProperties(ConfigChangeEvent changeEvent) {

        log.info("FreezeBusFieldSettingChange start{}",JSONObject.toJSONString(freezeBusFieldSetting));

        // The event carries only the set of changed key names, not their new values, so listeners
        // must read those values from the environment.
        applicationContext.publishEvent(new EnvironmentChangeEvent(changeEvent.changedKeys()));

        log.info("FreezeBusFieldSettingChange end{}",JSONObject.toJSONString(freezeBusFieldSetting));

    }
}
