/*
 * Lombok @Data supplies the accessors, and @ApiModelProperty gives each field its label in the
 * Swagger docs.
 */
package com.calnelor.finance.dvas.api.loancontact;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 新增融资联系人请求
 */
@Data
public class ApplyLoanContactsInfoRequest {

    @ApiModelProperty("产品编码")
    private String productCode;

    @ApiModelProperty("申请编号")
    private String applyNo;
}
