/*
 * Request with company id, funder id and funder code; unlike LoanApplyDto, funderCode has no
 * @NotBlank.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class LoanApplyRequestBaseDTO {

    @ApiModelProperty(value = "公司ID")
    private Long companyRecordId;
    @ApiModelProperty(value = "资方ID")
    private Long funderRecordId;
    @ApiModelProperty(value = "资方Code")
    private String funderCode;


}
