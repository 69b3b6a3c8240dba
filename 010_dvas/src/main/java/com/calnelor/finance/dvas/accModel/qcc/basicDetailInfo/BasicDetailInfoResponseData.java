/*
 * QCC business registration detail held as String fields only, so callers parse startDate,
 * registCapi and similar values themselves.
 */
package com.calnelor.finance.dvas.accModel.qcc.basicDetailInfo;

import lombok.Data;

/**
 * 工商详情数据; 日期为接口原样的文本, originalName 为曾用名数组的 JSON 文本
 */
@Data
public class BasicDetailInfoResponseData {

    private String keyNo;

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

    /**
     * registCapi and recCap are Strings, so they need parsing before any arithmetic.
     */
    private String registCapi;

    private String econKind;

    private String address;

    private String scope;

    private String termStart;

    private String teamEnd;

    private String checkDate;

    private String orgNo;

    /**
     * isOnStock is a String, not a boolean, so its values are compared as text.
     */
    private String isOnStock;

    private String stockNumber;

    private String stockType;

    private String entType;

    private String recCap;

    private String originalName;

}
