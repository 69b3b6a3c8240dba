package com.calnelor.finance.dvas.model;

import lombok.Data;

/**
 * 资金方信息
 */
@Data
public class FunderInfoModel {

    private String funderCode;

    private Long recordId;

    private String tenantCode;

    private String tenantId;

    private String fileSecretKey;

    private String funderName;

    private Integer status;
}
