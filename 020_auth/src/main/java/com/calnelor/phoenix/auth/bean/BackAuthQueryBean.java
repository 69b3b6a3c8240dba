/*
 * Serializable Lombok query bean keyed by taxpayer number and an Integer tax period, which may be
 * null.
 */
package com.calnelor.phoenix.auth.bean;

import lombok.Data;

import java.io.Serializable;

@Data
public class BackAuthQueryBean implements Serializable {
    /**
     * 纳税人识别号
     */
    private String taxNo;
    /**
     * 税款属期
     */
    private Integer taxPeriod;
}
