/*
 * Serializable query bean with core enterprise, supplier, asset, status, product and settlement
 * filters, plus two paging values. Lombok's @Data generates its accessors.
 */
package com.calnelor.finance.dvas.dto.wilmar.operation;

import io.swagger.annotations.ApiModelProperty;
import io.swagger.annotations.ApiParam;
import lombok.Data;

import java.io.Serializable;

@Data
public class PaymentProgressRequest implements Serializable {

    private static final long serialVersionUID = -5804034497533821001L;

    @ApiModelProperty("核心企业ID")
    private String centerRecordId;

    @ApiModelProperty("供应商ID")
    private String companyRecordId;

    @ApiModelProperty("资产编号")
    private String assertNo;

    /**
     * Status codes run 0 to 11 as the label lists. The field is boxed, so it may be null.
     */
    @ApiModelProperty("确权状态 0：待提交 1：待核心企业确权 2.核心企业确权通过 3.核心企业确权退回 4.待资方审批 5.资方通过 6.资方驳回 7.部分放款 8.已放款 9.已还款 10.运营审核通过 11.运营审核退回")
    private Integer approveStatus;

    @ApiParam(name = "产品编码")
    private String productCode;

    @ApiModelProperty("结算单号")
    private String transSettlementNo;

    /**
     * No default or bound is set here for either paging value.
     */
    private Integer current;

    private Integer size;

}
