/*
 * Pairs a tax number with a company record id for a registration-data lookup.
 */
package com.calnelor.finance.dvas.mybank.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 待查询工商信息的企业
 */
@Data
public class CompanyInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String taxNum;

    private Long companyRecordId;

}
