package com.calnelor.finance.dvas.dto.discern;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 识别任务结果
 */
@Data
public class DiscernResult {

    /** 识别状态 */
    @ApiModelProperty("识别状态")
    private Integer discernStatus;
}
