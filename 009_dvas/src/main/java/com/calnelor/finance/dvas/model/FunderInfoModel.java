package com.calnelor.finance.dvas.model;

import lombok.Data;

@Data
public class FunderInfoModel {

    private String funderCode; //GUESS

    private Long recordId; //GUESS

    private String tenantCode; //GUESS

    private String tenantId;
}
