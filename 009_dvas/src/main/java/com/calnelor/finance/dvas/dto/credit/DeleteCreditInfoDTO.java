/*
 * Carries only the record id of the credit record to delete.
 */
package com.calnelor.finance.dvas.dto.credit;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 删除授信记录参数
 */
@Data
public class DeleteCreditInfoDTO {

    @ApiModelProperty("记录id")
    private Long recordId;
}
