/*
 * Does nothing on refresh; it is registered when auto-scan is switched off, so the listener bean
 * always exists.
 */
package com.calnelor.autoscan.component;

import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextRefreshedEvent;

public class BlankApplicationContextListener implements ApplicationListener<ContextRefreshedEvent> {
    @Override
    public void onApplicationEvent(ContextRefreshedEvent contextRefreshedEvent) {
        return;
    }
}
