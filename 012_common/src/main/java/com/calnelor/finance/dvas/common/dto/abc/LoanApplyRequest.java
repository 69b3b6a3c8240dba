/*
 * Gathers one loan application: applicant and core-enterprise identity, amounts and rates as
 * BigDecimal, application dates as text, credit-authorization file references, the receivable
 * bills and the pre-signed contract. Nesting runs from the request to LoanApplyBillDto and on to
 * its trade-contract and invoice lists, with one LoanApplyContractDto beside them. @Data equality
 * compares the nested bills and contract through their own equals.
 */
package com.calnelor.finance.dvas.common.dto.abc;

import io.swagger.annotations.ApiModelProperty;
import io.swagger.annotations.ApiParam;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * ABC 融资申请请求实体
 */
@Data
public class LoanApplyRequest implements Serializable {
    /**
     * Changing this breaks deserialization of previously serialized instances.
     */
    private static final long serialVersionUID = 3394523343910888107L;

    @ApiModelProperty("平台方流水号")
    private String businessNo;

    @ApiModelProperty("供应商-融资申请人组织机构代码、社信码")
    private String orgCode;

    @ApiModelProperty("企业融资申请编号")
    private String outApplyNo;

    @ApiModelProperty("供应商名称")
    private String entName;

    @ApiModelProperty("融资币别")
    private String currType;

    /**
     * Generated equals compares BigDecimal by value and scale, so 1.0 and 1.00 make otherwise
     * identical requests unequal.
     */
    @ApiModelProperty("融资金额")
    private BigDecimal expectLoanAmt;

    @ApiModelProperty("核心企业组织机构代码")
    private String coreOrgCode;

    @ApiModelProperty("核心企业名称")
    private String coreEntName;

    @ApiModelProperty("合同签约类型")
    private String contSignType;

    /**
     * Rates and fees are independent BigDecimal fields. Nothing here derives platformFee from
     * platformRate and expectLoanAmt, so their consistency rests with whoever fills them.
     */
    @ApiModelProperty("融资利率")
    private BigDecimal loanRate;

    @ApiModelProperty("保理手续费率")
    private BigDecimal factFee;

    @ApiModelProperty("平台使用费率")
    private BigDecimal platformRate;

    @ApiModelProperty("平台使用费")
    private BigDecimal platformFee;

    /**
     * Kept as text; nothing here parses it or checks that it precedes applyEndDate.
     */
    @ApiModelProperty("融资申请日期 格式为 yyyyMMdd")
    private String applyStartDate;

    @ApiModelProperty("融资申请到期日 格式为 yyyyMMdd")
    private String applyEndDate;

    @ApiModelProperty("个人征信授权书-fileId")
    private String personalCreditFileUrl;

    @ApiModelProperty("企业征信授权书-fileId")
    private String enterpriseCreditFileUrl;

    @ApiParam(name = "应收账款列表" ,value = "billList")
    private List<LoanApplyBillDto> billList;

    @ApiModelProperty("预签合同信息")
    private LoanApplyContractDto loanApplyContractDto;

}
