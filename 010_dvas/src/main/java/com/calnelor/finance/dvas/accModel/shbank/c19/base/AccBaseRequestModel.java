/*
 * Holds companyRecordId, a package-private Long that stays null until set.
 */
package com.calnelor.finance.dvas.accModel.shbank.c19.base;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class AccBaseRequestModel {

    @ApiModelProperty("公司ID")
    Long companyRecordId;

}
