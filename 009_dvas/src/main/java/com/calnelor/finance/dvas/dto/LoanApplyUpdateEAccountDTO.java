/*
 * Parameters for editing an account-opening application's electronic account: the financing record
 * and company ids, the bound corporate account number and its clearing bank code.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 修改开户申请电子账户资料参数
 */
@Data
public class LoanApplyUpdateEAccountDTO {

    @ApiModelProperty(value = "融资记录表id")
    private Long loanRecordId;

    @ApiModelProperty(value = "绑定卡清算行行号-参看枚举值绑定卡清算行行号")
    private String acctBank;

    @ApiModelProperty(value = "绑定银行对公账号")
    private String account;

    @ApiModelProperty(value = "公司Id")
    private Long companyRecordId;

}
