/*
 * Carries one supplier's credit line record in a response: the supplier's tax number and name, the
 * product, the facility type and status, the limit amounts, the validity dates and the repayment
 * bank account. Lombok's @Data generates accessors, equals, hashCode and toString, so the class
 * holds no logic of its own.
 */
package com.calnelor.finance.dvas.dto.staples;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

@Data
public class CreditLineRespDto implements Serializable {
    /**
     * A fixed value keeps serialized instances readable as long as the fields stay compatible.
     */
    private static final long serialVersionUID = -8922731753524612448L;
    private Long recordId;

    @ApiModelProperty("供应商税号")
    private String taxNum;

    @ApiModelProperty("供应商名称")
    private String companyName;

    @ApiModelProperty("产品编码")
    private String productCode;

    @ApiModelProperty("产品名称")
    private String productName;

    @ApiModelProperty("授信额度类型")
    private Integer facilityAmountType;

    @ApiModelProperty("授信额度类型描述")
    private String facilityAmountTypeDesc;

    @ApiModelProperty("授信额度代码：预授信代码/正式授信代码")
    private String approvalCode;

    @ApiModelProperty("额度状态")
    private String approvalStatus;

    /**
     * Every limit uses BigDecimal, which keeps exact decimal amounts.
     */
    @ApiModelProperty("建议授信额度")
    private BigDecimal recommendedCreditLimit;

    @ApiModelProperty("主体授信额度")
    private BigDecimal creditLimit;

    @ApiModelProperty("敞口额度")
    private BigDecimal exposureLimit;

    @ApiModelProperty("可用敞口额度")
    private BigDecimal availableExposureLimit;

    /**
     * Dates are plain strings, so no date format is enforced here.
     */
    @ApiModelProperty("额度起始日期")
    private String startDate;

    @ApiModelProperty("额度到期日期")
    private String endDate;

    @ApiModelProperty("回款账号")
    private String retBankAcct;

    @ApiModelProperty("回款账户名称")
    private String retBankAcctName;

    @ApiModelProperty("开户行号")
    private String retBankAcctBankNo;

    @ApiModelProperty("开户行名")
    private String retBankAcctBankName;
}
