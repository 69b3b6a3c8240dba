/*
 * Holds one invoice's numbers, type and kind fields, status code, amounts and file addresses as a
 * serializable data carrier; Lombok's @Data generates the accessors, equals, hashCode and
 * toString, so it holds no logic.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

@Data
public class InvoiceInfo implements Serializable {
    /**
     * A fixed version id lets serialized copies stay readable after compatible field changes.
     */
    private static final long serialVersionUID = -1355653141383883862L;

    private String mediaFileUrl;        //统计影像文件地址
    private String verifyStatusUrl;     //验真状态流文件地址
    private String invoiceNo;           //发票号码
    private String invoiceCode;         //发票代码
    private String invoiceType;         //发票类型 s-ce
    @ApiModelProperty(("税控发票来源"))
    private String taxInvoiceSource;
    @ApiModelProperty(("发票票种"))
    private String invoiceKind;
    private String invoiceName;         //发票类型编码
    private Integer invoiceStatus;      //作废与失控等状态标识
    private BigDecimal taxAmount;       //价税合计
    private BigDecimal noTaxAmount;     //金额（不含税）
    private BigDecimal tax;             //税额
    private String imageUrl;            //影像地址
    private String paperDrewDate;       //开票时间
}
