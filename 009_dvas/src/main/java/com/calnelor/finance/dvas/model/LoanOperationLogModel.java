/*
 * Lombok @Data log row for one step of a loan's processing, keeping the raw request and response
 * text, a status and any failure cause.
 */
package com.calnelor.finance.dvas.model;

import java.time.LocalDateTime;
import lombok.Data;

/**
 * 融资操作日志
 */
@Data
public class LoanOperationLogModel {

    private LocalDateTime createTime;

    private String failCause;

    private Long loanRecordId;

    private String requestData;

    private String responseData;

    private Integer status;

    private Integer step;

    private String createBy;

    private Long recordId;

    private String updateBy;

    private LocalDateTime updateTime;
}
