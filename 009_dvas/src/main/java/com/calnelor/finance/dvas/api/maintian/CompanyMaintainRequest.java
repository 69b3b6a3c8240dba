/*
 * Request naming a product, a core customer and a list of supplier company ids, with Lombok
 * generating the accessors; Bean Validation rejects a null product id or a null list.
 */
package com.calnelor.finance.dvas.api.maintian;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

import javax.validation.constraints.NotNull;

@Data
public class CompanyMaintainRequest {

    @ApiModelProperty(value = "产品ID",required = true,example = "3")
    @NotNull(message = "产品ID不可为空")
    private String productRecordId;

    @ApiModelProperty(value = "核心企业Id",required = true,example = "1")
    private String centerCustomerRecordId;

    @ApiModelProperty(value = "供应商CompanyRecordId列表",required = true)
    @NotNull
    private List<String> listCompanyRecordId;

}
