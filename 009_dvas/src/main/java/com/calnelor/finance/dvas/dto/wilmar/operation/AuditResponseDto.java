/*
 * Carries one audit record back to the caller: the claim, fund, core enterprise, supplier and
 * purchaser ids and names, the payment and early-repayment amounts, and three status codes, each
 * paired with a text description. Lombok's @Data generates the accessors, equals, hashCode and
 * toString. The description fields are plain strings, so nothing in this class keeps them in step
 * with their codes.
 */
package com.calnelor.finance.dvas.dto.wilmar.operation;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

@Data
public class AuditResponseDto implements Serializable  {
    private static final long serialVersionUID = -6522385806904093269L;
    private Long id;


    @ApiModelProperty(value = "债权id")
    private Long mortgageRecordId;  // 债权id


    @ApiModelProperty(value = "资方id")
    private Long fundRecordId;  //  资方id


    @ApiModelProperty(value = "资方名称")
    private String fundName;  //  资方名称


    @ApiModelProperty(value = "核心企业id")
    private Long consumerRecordId;  // 核心企业id


    @ApiModelProperty(value = "核心企业名称")
    private String consumerName;  // 核心企业名称


    /**
     * Only this id is written to JSON as a string. JavaScript clients lose precision on numbers
     * above 2^53, and a string lets them read large ids intact; the other Long ids stay numeric.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(value = "供应商id")
    private Long companyRecordId;  //  供应商id


    @ApiModelProperty(value = "供应商名称")
    private String companyName;  //  供应商名称


    @ApiModelProperty(value = "购方名称")
    private String purchaserName;  //  购方名称


    @ApiModelProperty(value = "资产编号")
    private String assertNo;  // 资产编号


    @ApiModelProperty(value = "审批状态")
    private Integer status;  // 审批状态


    @ApiModelProperty(value = "审批状态描述")
    private String statusDesc;  // 审批状态： ( 中文描述)


    @ApiModelProperty(value = "付款金额")
    private BigDecimal amount;  // 付款金额


    @ApiModelProperty(value = "提前回款金额")
    private BigDecimal applyPayAmount;  // 提前回款金额


    @ApiModelProperty(value = "提前回款利息")
    private BigDecimal applyPayFee;  // 提前回款利息


    @ApiModelProperty(value = "影像文件状态")
    private Integer ImageUrlStatus;  // 影像文件状态


    @ApiModelProperty(value = "影像文件状态描述")
    private String ImageUrlStatusDesc;  // 影像文件状态： (中文描述)

    @ApiModelProperty(value = "中登文件上传状态")
    private Integer zdFileStatus;  // 中登文件上传状态


    @ApiModelProperty(value = "中登文件上传状态描述")
    private String zdFileStatusDesc;  // 中登文件上传状态： (中文描述)
}
