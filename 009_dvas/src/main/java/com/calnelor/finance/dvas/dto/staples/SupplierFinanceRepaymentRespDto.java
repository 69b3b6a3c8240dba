/*
 * Serializable response object holding one repayment detail row of a supplier financing. Lombok
 * @Data generates its accessors, equals, hashCode and toString, and the Swagger annotations label
 * each field in the API docs.
 */
package com.calnelor.finance.dvas.dto.staples;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 供应商融资应还明细返回对象
 **/
@Data
public class SupplierFinanceRepaymentRespDto implements Serializable {
    /**
     * The fixed serialVersionUID keeps serialized instances readable after compatible edits to the
     * class. Changing it makes older serialized data fail to deserialize.
     */
    private static final long serialVersionUID = 7860489733672301983L;

    @ApiModelProperty("融资申请代码")
    private String financeApplyCode;

    @ApiModelProperty("还款日期")
    private String repaymentDate;

    @ApiModelProperty("还款金额")
    private BigDecimal repaymentAmount;

    @ApiModelProperty("还款本金")
    private BigDecimal repaymentPrincipal;

    @ApiModelProperty("还款利息")
    private BigDecimal repaymentInterest;

    @ApiModelProperty("已支付服务费")
    private BigDecimal hadPayFee;

    @ApiModelProperty("待支付服务费")
    private BigDecimal unPayFee;

    /**
     * Money values use BigDecimal to avoid floating-point rounding, and nothing here sets a
     * default, so any of them may be null.
     */
    @ApiModelProperty("融资余额")
    private BigDecimal financingBalance;
}
