package com.calnelor.finance.dvas.dto;

import lombok.Data;

@Data
public class CenterConsumerInfoDto {

    private String consumerName; //GUESS

    private Long recordId; //GUESS

    private String tenantCode; //GUESS

    private Long tenantRecordId; //GUESS

    private Integer type;
}
