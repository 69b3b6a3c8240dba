package com.calnelor.finance.dvas.dto.wilmar.operation;

import lombok.Data;

@Data
public class AuditLogRequest {

    private String userName; //GUESS
}
