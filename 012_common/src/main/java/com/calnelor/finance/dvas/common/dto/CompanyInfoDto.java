/*
 * Carries company registration details as plain strings, with originalName as an untyped list.
 * Lombok @Data makes equality compare every field.
 */
package com.calnelor.finance.dvas.common.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 第三方企业工商信息
 */
@Data
public class CompanyInfoDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String no;
    private String belongOrg;
    private String operName;
    private String startDate;
    private String endDate;
    private String status;
    private String province;
    private String creditCode;
    private String registCapi;
    private String econKind;
    private String address;
    private String scope;
    private String termStart;
    private String teamEnd;
    private String checkDate;
    /**
     * The elements are plain Object, so a reader must check or convert each entry.
     */
    private List<Object> originalName;
}
