/*
 * Request carrying a list of company tax-number strings to act on.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class GsxtSyncRequestDto {

    @ApiModelProperty(value = "列表页公司id")
    private List<String> taxNumList;
}
