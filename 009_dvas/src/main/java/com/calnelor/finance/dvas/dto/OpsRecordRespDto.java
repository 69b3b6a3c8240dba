/*
 * Response data object for one record, combining product, funder, core-enterprise and supplier
 * credit details with loan progress counts; it holds no logic.
 */
package com.calnelor.finance.dvas.dto;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, so a new
 * field also changes equality.
 */
@Data
public class OpsRecordRespDto implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable after compatible field
     * changes.
     */
    private static final long serialVersionUID = 7758650989303333636L;

    private String id;

    @ApiModelProperty(value = "产品id")
    private Long productRecordId;

    @ApiModelProperty(value = "产品名称")
    private String productName;

    @ApiModelProperty(value = "资方id")
    private Long fundRecordId;

    @ApiModelProperty(value = "资方名称")
    private String fundName;

    @ApiModelProperty(value = "核心企业id")
    private Long centerConsumerRecordId;

    @ApiModelProperty(value = "核心企业名称")
    private String centerConsumerName;

    @ApiModelProperty(value = "核心企业税号")
    private String consumerTaxNum;

    @ApiModelProperty(value = "核心企业客户号")
    private String customerNo;

    @ApiModelProperty(value = "核心授信编号")
    private String creditRef;

    /**
     * Credit amounts are held as strings, so this class does no numeric formatting or arithmetic.
     */
    @ApiModelProperty(value = "核心企业授信额度")
    private String loanAmt;

    @ApiModelProperty(value = "剩余授信额度")
    private String remainLoanAmt;

    /**
     * Only this Long is written to JSON as a string, so ids above 2^53 keep full precision in
     * JavaScript clients.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(value = "供应商id")
    private Long companyRecordId;

    @ApiModelProperty(value = "供应商名称")
    private String companyName;

    @ApiModelProperty(value = "贷款进展")
    private Integer loanApplyStatus;

    /**
     * Text for loanApplyStatus; the two are set separately, so callers keep them consistent.
     */
    @ApiModelProperty(value = "贷款进展描述")
    private String loanApplyStatusDesc;

    @ApiModelProperty(value = "供应商税号")
    private String taxNum;

    @ApiModelProperty(value = "供应商授信编号")
    private String companyCreditRef;

    @ApiModelProperty(value = "供应商合同编号")
    private String contractNo;

    @ApiModelProperty(value = "供应商授信额度")
    private String companyLimitAmt;

    @ApiModelProperty(value = "供应商剩余授信额度")
    private String companyRemainLimitAmt;

    /**
     * These three Integer fields hold counts despite their Amount suffix.
     */
    @ApiModelProperty(value = "应收账款笔数")
    private Integer receivableAmount;

    @ApiModelProperty(value = "待导入笔数")
    private Integer pendImportAmount;

    @ApiModelProperty(value = "待放款笔数")
    private Integer pendLoanAmount;

    private String consumerExt;

    private String companyExt;

    private Long loanRecordId;

    @ApiModelProperty(value = "还款保证金账号")
    private String repaymentAcctNo;
}
