/*
 * Carries a company's authentication result in an API response: identity fields, the status and
 * channel codes, and the signer's contact details. Lombok @Data generates the accessors, equals,
 * hashCode and toString.
 */
package com.calnelor.finance.dvas.api.contract;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class CompanyAuthResponse {

    @ApiModelProperty("公司ID")
    private Long companyRecordId;

    @ApiModelProperty("统一社会信用代码")
    private String creditCode;

    @ApiModelProperty("企业名称")
    private String corpName;

    @ApiModelProperty("产品id")
    @JsonSerialize(using=ToStringSerializer.class)
    private Long productRecordId;

    @ApiModelProperty("认证状态 0未认证 1认证通过 2认证失败 3认证中")
    private Integer authStatus;

    @ApiModelProperty("认证渠道 0易签宝 1法大大")
    private Integer authRoute;

    @ApiModelProperty("签署人姓名")
    private String siginName;

    @ApiModelProperty("签署人手机号码")
    private String siginMobile;

}
