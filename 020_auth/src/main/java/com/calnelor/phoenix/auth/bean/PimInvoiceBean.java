/*
 * Holds one invoice record as a plain serializable value: invoice identity, seller and purchaser
 * details, amounts, and many status and operator fields for stages such as authentication, red
 * reversal, charge-up, payment, freezing, transfer-out and audit. No logic lives here. Lombok's
 * @Data generates getters, setters, equals, hashCode and toString over every field. Amounts, rates
 * and times are held as strings, so any parsing or arithmetic is left to the code that reads the
 * bean.
 */
package com.calnelor.phoenix.auth.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The generated equals and hashCode use every field, id included. Changing any field after the
 * bean is placed in a HashSet or used as a HashMap key changes its hash, so the lookup can then
 * fail.
 */
@Data
public class PimInvoiceBean implements Serializable {


    /**
     * 主键
     */
    private Long id;

    private String invoiceCode;

    private String invoiceNo;

    /**
     * This field and bussinessNo further down are two separate fields with separate accessors.
     * Setting one never fills the other.
     */
    private String bissniessNo;

    private String sellerExternalCode;

    private String purchaserExternalCode;

    private String invoiceType;

    private String paperDrewDate;

    private String sellerTaxNo;

    private String veriRequestTime;

    private String sellerName;


    private Long sellerGroupId;

    private Long sellerOrgId;

    private Long sellerCompanyId;

    private Long purchaserGroupId;

    private Long purchaserOrgId;

    private Long purchaserCompanyId;


    private String purchaserTaxNo;

    private String purchaserName;

    /**
     * Amounts are plain strings with no numeric checks. Under the generated equals, "10.0" and
     * "10.00" count as different values, even though they are equal as numbers.
     */
    private String amountWithoutTax;

    private String taxAmount;

    private String amountWithTax;

    private String taxRate;

    private String machineCode;

    private String checkCode;

    private String cipherText;

    private String cashierName;

    private String checkerName;

    private String invoicerName;

    private String remark;

    /**
     * Status and flag fields are Integer rather than int, so null can mean "not set" apart from
     * any code value. Unboxing a null one into an int throws a NullPointerException.
     */
    private Integer status;

    private Integer redStatus;

    private String originInvoiceNo;

    private String originInvoiceCode;

    private String redNotificationNo;

    private String redTime;

    private String redUserName;

    private Integer complianceStatus;

    private Long taxInvoiceId;

    private String authRequestUserName;

    private Integer authStatus;

    private Integer authSatisfyStatus;

    private Integer authStyle;

    private String authBussiDate;

    private String authTaxPeriod;

    private String authRemark;

    private Integer retreatStatus;

    private String retreatUserName;

    private Integer titleOkFlag;

    private Integer saleListFlag;

    private Integer dataOkFlag;

    private Integer loseStatus;

    private String loseUserName;

    private Integer veriStatus;

    private String veriUserName;

    private Integer matchStatus;

    private String matchUserName;

    private Integer chargeUpStatus;

    private String chargeUpNo;

    private String chargeUpAmount;

    private String chargeUpTime;

    private String chargeUpPeriod;

    private String chargeUpPerson;

    private String chargeUpUserName;

    private Integer saleConfirmStatus;

    private String saleConfirmNo;

    private String saleConfirmTime;

    private String saleConfirmPeriod;

    private String saleConfirmUserName;

    private Integer paymentStatus;

    private String paymentNo;

    private String paymentTime;

    private String paymentUserName;

    private Integer freezeStatus;

    private String freezeUserName;

    private String reportNo;

    private Integer signForStatus;

    private String bizTag1;

    private String bizTag2;

    private String bizTag3;

    /**
     * The ext and bizTag fields are free-form strings that this class neither checks nor
     * interprets.
     */
    private String ext4;


    private String ext21;

    private String ext22;


    /**
     * 发票识别记录ID
     */
    private Long recogInvoiceId;

    /**
     * 认证成功后的抵扣联影像地址
     */
    private String recogDeductionImageUrl;

    /**
     * 红字/认证未成功/勾选未选中的发票影像
     */
    private String recogInvoiceImageUrl;

    /**
     * 发票来源 1影像 0APP或其他
     */
    private Integer originFile;

    /**
     * 销方是否已同步
     */
    private Integer sellerSyncStatus;

    /**
     * 是否审核送票标记 1未送票 2已送票
     */
    private Integer sendAuthFlag;

    /**
     * 审核送票信息
     */
    private String sendAuthRemark;

    /**
     * 特殊发票标志
     */
    private Integer specialInvoiceFlag;

    /**
     * 发票推送拉黑标志
     */
    private Integer blackStatus;

    /**
     * 拉黑原因
     */
    private String blackRemark;

    /**
     * 是否是 红冲的蓝票
     */
    private Integer invoiceOrig;

    /**
     * 预制发响流水号
     */
    private String bussinessNo;

    /**
     * 集团标签
     */
    private String groupFlag;

    /**
     * 税局收票日期
     */
    private String authRequestTime;

    /**
     * Unlike most fields near it, this one carries no note on its codes. Read its meaning from the
     * code that sets it.
     */
    private Integer invoiceColor;
    /**
     * 挂账状态 1是2否
     */
    private Integer hangStatus;
    /**
     * 挂账批注
     */
    private String hangRemark;
    /**
     * 是否为铁路电子客票 1是 ，2否
     */
    private Integer taxReformFlag;
    /**
     * 查验时间
     */
    private String checkTime;
    /**
     * 实际抵扣税额
     */
    private String effectiveTaxAmount;
    private Integer authUse;
    /**
     * 不得抵扣原因
     */
    private String bdkReason;
    /**
     * 转出状态
     */
    private Integer turnOutStatus;
    /**
     * 转出类型
     */
    private Integer turnOutType;
    /**
     * 转出金额
     */
    private String turnOutAmount;
    /**
     * 转出期间
     */
    private String turnOutPeriod;
    /**
     * 审核状态 1已审核、2未审核
     */
    private Integer auditStatus;

    private String customerNo;

    private String businessTag;

    /**
     * The explicit constructor below stops Java from supplying a default one, so this no-argument
     * constructor must be written out. It leaves every field null.
     */
    public PimInvoiceBean() {

    }

    /**
     * Sets only purchaserTaxNo. Every other field stays null, including id and all status fields.
     */
    public PimInvoiceBean(String purchaserTaxNo) {
        this.purchaserTaxNo = purchaserTaxNo;
    }
}
