/*
 * One step of the asset process, a name and a description. The all-args constructor takes them in
 * field order, so reordering the fields changes its signature.
 */
package com.calnelor.finance.dvas.dto.wilmar.communal;

import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 资产流程步骤
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class MortgageStepDto {

    @ApiModelProperty("步骤名称")
    private String stepName;

    @ApiModelProperty("步骤说明")
    private String stepDesc;
}
