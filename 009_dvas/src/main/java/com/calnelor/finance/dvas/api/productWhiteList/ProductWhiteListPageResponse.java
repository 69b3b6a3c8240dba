/*
 * One product whitelist record linking a company, by id, name and tax number, to a product code,
 * with an enable status and creation time.
 */
package com.calnelor.finance.dvas.api.productWhiteList;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModelProperty;

import java.time.LocalDateTime;

import lombok.Data;

/**
 * 客户融资管理记录 (产品白名单)
 */
@Data
public class ProductWhiteListPageResponse {

    /**
     * Written to JSON as a string so that long ids keep full precision in JavaScript clients.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty("记录id")
    private Long recordId;

    /**
     * Uses the same string serialization as recordId, for the same reason.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty("公司id")
    private Long companyRecordId;

    @ApiModelProperty("公司名称")
    private String companyName;

    @ApiModelProperty("税号")
    private String taxNum;

    @ApiModelProperty("产品编码")
    private String productCode;

    @ApiModelProperty("状态 0:停用 1:启用")
    private Integer status;

    @ApiModelProperty("创建时间")
    private LocalDateTime createTime;
}
