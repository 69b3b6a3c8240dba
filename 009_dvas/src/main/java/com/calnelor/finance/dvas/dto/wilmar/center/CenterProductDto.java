/*
 * A core enterprise's product: code and name, funder id and name, business mode, BigDecimal amount
 * bounds and rate, status, audit-required flag and creation time.
 */
package com.calnelor.finance.dvas.dto.wilmar.center;

import io.swagger.annotations.ApiModelProperty;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * 核心企业产品
 */
@Data
public class CenterProductDto {

    @ApiModelProperty("记录id")
    private Long recordId;

    @ApiModelProperty("名称")
    private String name;

    @ApiModelProperty("产品编码")
    private String productCode;

    @ApiModelProperty("资金方名称")
    private String funderName;

    @ApiModelProperty("资金方id")
    private Long funderRecordId;

    /**
     * Typed Integer, although the RecordId suffix marks Long ids in the other fields.
     */
    @ApiModelProperty("业务模式")
    private Integer busModeRecordId;

    @ApiModelProperty("核心企业id")
    private Long centerConsumerRecordId;

    @ApiModelProperty("状态")
    private Integer status;

    /**
     * minAmount and maxAmount are independent values; nothing here checks that the minimum does
     * not exceed the maximum.
     */
    @ApiModelProperty("最低金额")
    private BigDecimal minAmount;

    @ApiModelProperty("最高金额")
    private BigDecimal maxAmount;

    @ApiModelProperty("利率")
    private BigDecimal rate;

    @ApiModelProperty("创建时间")
    private LocalDateTime createTime;

    @ApiModelProperty("是否需要运营审核")
    private Integer isAudit;
}
