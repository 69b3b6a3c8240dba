package com.calnelor.finance.dvas.dto.wilmar.center;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * 核心企业产品
 */
@Data
public class CenterProductDto {

    private Long recordId;

    private String name;

    private String productCode;

    private String funderName;

    private Long funderRecordId;

    private Integer busModeRecordId;

    private Long centerConsumerRecordId;

    private Integer status;

    private BigDecimal minAmount;

    private BigDecimal maxAmount;

    private BigDecimal rate;

    private LocalDateTime createTime;

    private Integer isAudit;
}
