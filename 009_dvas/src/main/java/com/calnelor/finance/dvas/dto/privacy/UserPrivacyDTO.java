/*
 * Records the signing of a privacy agreement: the account id, the agreement version and the
 * website, all as Strings.
 */
package com.calnelor.finance.dvas.dto.privacy;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 用户隐私协议签署参数
 */
@Data
public class UserPrivacyDTO {

    @ApiModelProperty("账号id")
    private String accountId;

    @ApiModelProperty("版本号")
    private String version;

    @ApiModelProperty("站点")
    private String webSite;
}
