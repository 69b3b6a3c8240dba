/*
 * Request carrying an operator ID and a verification-code type on top of the base request fields.
 */
package com.calnelor.finance.dvas.accModel.shbank.c19.c19SdDyCodeInq.req;

import com.calnelor.finance.dvas.accModel.shbank.c19.base.AccBaseRequestModel;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The generated all-args constructor takes only operatorId and smsType, so inherited base fields
 * must be set through their setters.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class C19SdDyCodeInqReq extends AccBaseRequestModel {

    @ApiModelProperty(value = "我行系统为客户维护的合法操作员的ID")
    private String operatorId;
    @ApiModelProperty(value = "验证码类型")
    private String smsType;
}
