/*
 * Wraps the list of recognition task results, each carrying a discern status.
 */
package com.calnelor.finance.dvas.dto.discern;

import io.swagger.annotations.ApiModelProperty;
import java.util.List;
import lombok.Data;

/**
 * 识别任务结果集
 */
@Data
public class DiscernResultDto {

    @ApiModelProperty("结果")
    private List<DiscernResult> result;
}
