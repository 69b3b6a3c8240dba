/*
 * Builds a static lookup from each @CompanyCode value to its ICompanyService bean whenever the
 * Spring context refreshes, and serves lookups from it through getCompany. getCompany works only
 * after the first refresh event; before it the map is null.
 */
package com.calnelor.finance.dvas.common.utils;

import com.calnelor.finance.dvas.common.service.ICompanyService;

import java.util.HashMap;
import java.util.Map;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.stereotype.Component;

@Component
public class CompanyUtil implements ApplicationListener<ContextRefreshedEvent> {

    private static Map<String, ICompanyService> thirdCompanyMap = null;

    @Override
    public void onApplicationEvent(ContextRefreshedEvent contextRefreshedEvent) {
        // 初始化Map
        ApplicationContext applicationContext = contextRefreshedEvent.getApplicationContext();
        Map<String, Object> beansWithAnnotation = applicationContext.getBeansWithAnnotation(CompanyCode.class);

        // Replaces any map from an earlier refresh instead of merging into it.
        thirdCompanyMap = new HashMap<>();
        beansWithAnnotation.forEach((key, value) -> {
            // Reads the annotation from the bean's runtime class; every annotated bean must
            // implement ICompanyService or the cast below throws ClassCastException, and two beans
            // with the same code leave only the last one put.
            String bizType = value.getClass().getAnnotation(CompanyCode.class).value();
            thirdCompanyMap.put(bizType, (ICompanyService) value);
        });

    }

    /**
     * Returns null for a code with no registered bean.
     */
    public static ICompanyService getCompany(String sourceType) {
        return thirdCompanyMap.get(sourceType);
    }

}
