/*
 * Decides whether a purchaser tax number belongs to a pilot area. Spring can override the defaults
 * by binding properties under phoenix.auth.taxreformconfig through the setters. An allOpen value
 * of "1" puts every tax number in the pilot. Otherwise a number qualifies when it starts with any
 * configured prefix.
 */
package com.calnelor.phoenix.auth.common;

import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;
import org.springframework.util.StringUtils;

@Configuration
@ConfigurationProperties("phoenix.auth.taxreformconfig")
public class TaxReformTools {

    private static final Logger log = LoggerFactory.getLogger(TaxReformTools.class);

    //试点地区
    private List<String> prefixs = Arrays.asList("610", "3302","9161","913302");

    //0 否 1是
    private String allOpen = "0";



    /**
     * The allOpen check runs first, so with allOpen "1" even a null or empty tax number returns
     * true. Example with the default prefixes: "3302123" matches "3302" and returns true, while
     * "3201" matches none and returns false.
     */
    public  boolean isPilotAreas(String purchaserTaxNo){
        if("1".equals(allOpen)){
            log.info("isPilotAreas======新税改全切======");
            return true;
        }
        if(StringUtils.isEmpty(purchaserTaxNo)){
            return false;
        }

        return prefixs.stream().anyMatch(purchaserTaxNo::startsWith);
    }

    /**
     * Replaces the whole default list rather than adding to it; an empty list makes isPilotAreas
     * false for every number unless allOpen is "1".
     */
    public void setPrefixs(List<String> prefixs) {
        this.prefixs = prefixs;
        log.info("##### pim.taxreformconfig: {}", prefixs);
    }

    public String getAllOpen() {
        return allOpen;
    }

    public void setAllOpen(String allOpen) {
        this.allOpen = allOpen;
    }
}
