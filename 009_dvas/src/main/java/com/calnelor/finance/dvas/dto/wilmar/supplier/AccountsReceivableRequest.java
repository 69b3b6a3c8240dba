/*
 * Carries the filter and paging parameters for a supplier's receivable payment query. Lombok
 * generates accessors, equals, hashCode and toString.
 */
package com.calnelor.finance.dvas.dto.wilmar.supplier;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;

/**
 * 应收账款
 */
@Data
@ApiModel
public class AccountsReceivableRequest implements Serializable {

    private static final long serialVersionUID = -987391844195422987L;

    /**
     * Defaults to 0, so a request that omits it filters on "not submitted" rather than passing
     * null.
     */
    @ApiModelProperty(value = "提交状态: 0.未提交 1.待提交 2.已提交 3.全部")
    private Integer status = 0;

    @ApiModelProperty(value = "付款状态: 0.待付款 1.付款中 2.已付款 3.全部")
    private Integer paymentStatus;

    /**
     * Blank-checked only where the request is validated. Null, empty or whitespace-only ids are
     * rejected.
     */
    @NotBlank(message = "供应商公司id为空")
    @ApiModelProperty(value = "供应商ID")
    private String companyRecordId;

    @ApiModelProperty(value = "付款申请单号")
    private String payApplyNo;

    @ApiModelProperty(value = "预计付款开始日期")
    private String startPlanPayDate;

    @ApiModelProperty(value = "预计付款结束时间")
    private String endPlanPayDate;

    /**
     * Amount bounds arrive as text and are not parsed or range-checked here.
     */
    @ApiModelProperty(value = "最小-付款金额")
    private String minAmount;

    @ApiModelProperty(value = "最大-付款金额")
    private String maxAmount;

    @ApiModelProperty(value = "单据关联结算单号")
    private String transSettlementNo;

    @ApiModelProperty(value = "购方公司名称")
    private String purchaserCompanyName;

    /**
     * Paging fields have no defaults and stay null when omitted.
     */
    private Integer current;

    private Integer size;
}
