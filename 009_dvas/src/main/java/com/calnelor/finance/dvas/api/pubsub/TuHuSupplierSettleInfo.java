/*
 * Onboarding info for one supplier: account, company and tenant ids, company name and tax number,
 * the user's name and phone, and a value-added tax service string.
 */
package com.calnelor.finance.dvas.api.pubsub;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 供应商入驻信息
 */
@Data
public class TuHuSupplierSettleInfo {

    @ApiModelProperty("账号id")
    private String accountId;

    @ApiModelProperty("公司id")
    private Long companyId;

    @ApiModelProperty("公司名称")
    private String companyName;

    @ApiModelProperty("入驻信息id")
    private String infoId;

    @ApiModelProperty("税号")
    private String taxNum;

    @ApiModelProperty("租户id")
    private Long tenantId;

    @ApiModelProperty("用户名称")
    private String userName;

    @ApiModelProperty("用户手机号")
    private String userPhone;

    @ApiModelProperty("增值税服务")
    private String vat;
}
