/*
 * Request that names a company record and a product code, with Bean Validation constraints applied
 * when a caller validates it.
 */
package com.calnelor.finance.dvas.mybank.api.productWhiteList;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.Pattern;

@Data
public class ProductWhiteListRequest {

    @ApiModelProperty(value = "公司ID", required = true, example = "111111")
    @NotBlank
    @Pattern(regexp = "\\d+", message = "公司ID格式不正确")
    private String companyRecordId;

    @ApiModelProperty(value = "产品编码", required = true, example = "SHBANK_BK")
    @NotBlank
    @Pattern(regexp = "\\w+", message = "产品编码格式不正确")
    private String productCode;
}
