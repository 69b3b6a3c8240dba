/*
 * Lombok holder for a company scan result in which every field is a String, including those named
 * like counts or lists, such as insuredCount, tagList and econKindCodeList. Its registration
 * fields use the same names as BasicDetailInfoResponseData except that orgNo is absent, and it
 * adds imageUrl, englishName and the scan fields.
 */
package com.calnelor.finance.dvas.common.accModel.qcc.eCIInfoOverview;

import lombok.Data;

/**
 * 企业工商风险扫描 返参
 */
@Data
public class ECIInfoOverviewResponseData {

    private String keyNo;

    private String permissionInfo;

    private String penalty;

    private String exceptions;

    private String shiXinItems;

    private String zhiXingItems;

    private String liquidation;

    private String pledge;

    private String spotCheck;

    private String companyTaxCreditItems;

    private String companyProducts;

    private String permissionEciInfo;

    private String penaltyCreditChina;

    private String partners;

    private String employees;

    private String branches;

    private String changeRecords;

    private String contactInfo;

    private String industry;

    private String area;

    private String insuredCount;

    private String englishName;

    private String personScope;

    /**
     * A plain string, not a collection, so any list inside must be split or parsed by the reader.
     */
    private String tagList;

    private String econKindCodeList;

    private String name;

    private String no;

    private String belongOrg;

    private String operName;

    private String startDate;

    private String endDate;

    private String status;

    private String province;

    private String updatedDate;

    private String creditCode;

    private String registCapi;

    private String econKind;

    private String address;

    private String scope;

    private String termStart;

    private String teamEnd;

    private String checkDate;

    private String isOnStock;

    private String stockNumber;

    private String stockType;

    private String originalName;

    private String imageUrl;

    private String entType;

    private String recCap;
}
