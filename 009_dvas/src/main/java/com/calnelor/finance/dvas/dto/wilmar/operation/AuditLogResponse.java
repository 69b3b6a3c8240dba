package com.calnelor.finance.dvas.dto.wilmar.operation;

import java.time.LocalDateTime;
import lombok.Data;

/**
 * 审计日志
 */
@Data
public class AuditLogResponse {

    private Long recordId;

    private Long accountId;

    private String appCode;

    private String dataMsg;

    private String errorMsg;

    private String operatorMsg;

    private String operatorName;

    private Integer status;

    private Long tenantId;

    private String tenantName;

    private String userName;

    private String createBy;

    private LocalDateTime createTime;

    private String updateBy;

    private LocalDateTime updateTime;
}
