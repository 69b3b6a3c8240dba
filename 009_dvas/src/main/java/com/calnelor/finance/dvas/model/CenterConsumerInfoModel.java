package com.calnelor.finance.dvas.model;

import lombok.Data;

/**
 * 核心企业信息
 */
@Data
public class CenterConsumerInfoModel {

    private Long recordId;

    private Integer type;

    private String consumerName;

    private String taxNum;

    private String tenantCode;

    private Long tenantRecordId;
}
