/*
 * Carries only the record id of the lending record to delete.
 */
package com.calnelor.finance.dvas.dto.credit;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 删除放款记录参数
 */
@Data
public class DeleteLoanApplyLendingDTO {

    @ApiModelProperty("记录id")
    private Long recordId;
}
