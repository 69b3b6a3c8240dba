/*
 * Holds the query criteria and paging for listing payment applications, with accessors generated
 * by Lombok @Data. Because some fields are initialized, an empty request asks for page 1 of 10
 * unsubmitted rows, with the bank-financing flag at 0.
 */
package com.calnelor.finance.dvas.dto.paymentapply;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@ApiModel
@Data
public class PaymentApplyFilterDto implements Serializable {
    private static final long serialVersionUID = -987391844195422987L;

    @ApiModelProperty("核心企业租户id")
    private Long tenantId;

    @ApiModelProperty("提交状态: 0.未提交 1.待提交 2.已提交 3.全部")
    private Integer status = 0;

    @ApiModelProperty("付款状态: 0.待付款 1.付款中 2.已付款 3.全部")
    private Integer paymentStatus;

    @ApiModelProperty("当前供应商id")
    private Long companyRecordId;

    @ApiModelProperty("付款申请单号")
    private String payApplyNo;

    @ApiModelProperty("预计付款开始日期")
    private String startPlanPayDate;

    @ApiModelProperty("预计付款结束时间")
    private String endPlanPayDate;

    /**
     * Both amount bounds are strings, so they must be parsed before any numeric range check.
     */
    @ApiModelProperty("最小-付款金额")
    private String minAmount;

    @ApiModelProperty("最大-付款金额")
    private String maxAmount;

    @ApiModelProperty("单据关联结算单号")
    private String transSettlementNo;

    @ApiModelProperty("购方公司名称")
    private String purchaserCompanyName;


    @ApiModelProperty("当前页")
    private Integer current = 1;

    @ApiModelProperty("页大小")
    private Integer size = 10;

    @ApiModelProperty("能否使用银行资金融资标识：0：可以 1：不可以")
    private Integer abcFlag = 0;
}
