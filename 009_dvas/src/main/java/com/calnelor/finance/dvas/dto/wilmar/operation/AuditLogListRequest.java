package com.calnelor.finance.dvas.dto.wilmar.operation;

import lombok.Data;

@Data
public class AuditLogListRequest {

    private String accountId; //GUESS

    private String appCode; //GUESS

    private Integer current; //GUESS

    private String operatorName; //GUESS

    private Integer size; //GUESS

    private Integer status; //GUESS

    private String tenantId;
}
