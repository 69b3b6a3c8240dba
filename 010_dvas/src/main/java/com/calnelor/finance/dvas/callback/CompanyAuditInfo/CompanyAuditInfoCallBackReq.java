/*
 * Carries the bank's push about a change in company-information audit status, adding account,
 * branch, activation-payment and operator fields to the inherited base request; Lombok's @Data
 * generates all accessors.
 */
package com.calnelor.finance.dvas.callback.CompanyAuditInfo;

import com.calnelor.finance.dvas.callback.ShBankCallBackBaseReq;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 上海银行委托划款申请状态变更推送（企业信息）
 */
@Data
public class CompanyAuditInfoCallBackReq extends ShBankCallBackBaseReq {

    @ApiModelProperty(value = "企业注册登记号",example = "91440606722473344C")
    private String agreementNumber;

    @ApiModelProperty(value = "审核总状态",example = "20")
    private String auditAllStat;

    /**
     * The example is an empty string, so code that reads this request should not assume detail
     * status or description text is present.
     */
    @ApiModelProperty(value = "审核明细状态",example = "")
    private String auditDetailStat;

    @ApiModelProperty(value = "审核结果说明",example = "")
    private String auditDesc;

    @ApiModelProperty(value = "对公在线业务账号",example = "03004105477")
    private String acctNo;

    @ApiModelProperty(value = "对公在线业务户名",example = "示例实业有限公司")
    private String acctName;

    @ApiModelProperty(value = "客户号",example = "100519005")
    private String custNo;

    @ApiModelProperty(value = "开户归属支行号",example = "CN0010303")
    private String subBranchNo;

    @ApiModelProperty(value = "开户归属支行名称",example = "上海银行股份有限公司浦西分行营业部")
    private String subBranchName;

    /**
     * Kept as a string, so this class does no parsing or rounding of the amount.
     */
    @ApiModelProperty(value = "打款激活金额",example = "0.35")
    private String amount;

    /**
     * Stored as a plain digit string in year-month-day form, as the example shows; no date parsing
     * happens here.
     */
    @ApiModelProperty(value = "打款激活最后日期",example = "20200619")
    private String actiDeadline;

    @ApiModelProperty(value = "操作员号",example = "1111145645")
    private String operatorId;

}
