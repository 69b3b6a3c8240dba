/*
 * Request body listing the debt record ids whose contracts are to be confirmed and signed.
 */
package com.calnelor.finance.dvas.api.contract;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class ContractConfirmSignRequest {

    @ApiModelProperty(value = "债权表主键id",required = true)
    private List<String> mortgageRecordIds;

}
