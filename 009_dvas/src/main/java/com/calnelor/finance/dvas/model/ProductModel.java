/*
 * Lombok @Data holder for a financing product: its code, images, funder, amount range, rate,
 * status and several Integer flags.
 */
package com.calnelor.finance.dvas.model;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * 融资产品
 */
@Data
public class ProductModel {

    private Long recordId;

    private String name;

    private String productCode;

    private String introductImageUrl;

    private String adImageUrl;

    private String funderName;

    private Long funderRecordId;

    private Integer busModeRecordId;

    private Long centerConsumerRecordId;

    private Integer status;

    /**
     * minAmount and maxAmount are BigDecimal, so amounts keep exact decimal values instead of
     * rounding through a double.
     */
    private BigDecimal minAmount;

    private BigDecimal maxAmount;

    private BigDecimal rate;

    /**
     * The flag fields and isAudit are Integer, so each one may be null as well as holding a
     * number.
     */
    private Integer topFlag;

    private Integer mortgageFlag;

    private Integer applayAllCompFlag;

    private Integer applayAllAreaFlag;

    private Integer recommendFlag;

    private Integer publicFlag;

    private LocalDateTime createTime;

    private Integer isAudit;
}
