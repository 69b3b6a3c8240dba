package com.calnelor.finance.dvas.dto.discern;

import lombok.Data;

/**
 * 云识别创建任务的响应
 */
@Data
public class TaskIdResultDto {

    /** 响应码, 1 为成功 */
    private Integer code;

    /** 任务状态, 1 为成功 */
    private Integer status;
}
