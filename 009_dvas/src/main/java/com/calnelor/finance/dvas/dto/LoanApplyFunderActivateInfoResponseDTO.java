/*
 * Response payload of a funder's payment-activation details for one loan record and company:
 * corporate online account, bound bank account and branch, activation amount, deadline and status.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.time.LocalDate;

@Data
public class LoanApplyFunderActivateInfoResponseDTO {
    @ApiModelProperty(value = "融资记录表id")
    private Long loanRecordId;
    @ApiModelProperty(value = "公司ID")
    private Long companyRecordId;
    @ApiModelProperty(value = "企业注册登记号")
    private String agreementNumber;
    @ApiModelProperty(value = "对公在线业务账号")
    private String eAcctNo;
    @ApiModelProperty(value = "对公在线业务户名")
    private String eAcctName;
    @ApiModelProperty(value = "银行编码")
    private String bankNo;
    @ApiModelProperty(value = "银行名称")
    private String bankName;
    @ApiModelProperty(value = "绑定银行对公账户")
    private String pubAccountNo;
    @ApiModelProperty(value = "开户归属支行号")
    private String subBranchNo;
    @ApiModelProperty(value = "开户归属支行名称")
    private String subBranchName;
    /**
     * BigDecimal keeps the activation amount as an exact decimal rather than a rounded binary
     * fraction.
     */
    @ApiModelProperty(value = "打款激活金额")
    private BigDecimal amount;
    /**
     * LocalDate is a plain calendar day with no time or zone.
     */
    @ApiModelProperty(value = "打款激活最后日期")
    private LocalDate actiDeadLine;
    /**
     * As a primitive int, status is 0 when unset, a value outside the documented 4 and 5.
     */
    @ApiModelProperty(value = "打款激活状态:4-待打款激活验证,5-打款激活成功")
    private int status;


}
