/*
 * A core enterprise record naming the enterprise and its tax number, linked to a tenant by code
 * and id, with a numeric type.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 核心企业信息
 */
@Data
public class CenterConsumerInfoDto {

    @ApiModelProperty("核心企业名称")
    private String consumerName;

    @ApiModelProperty("记录id")
    private Long recordId;

    @ApiModelProperty("租户编码")
    private String tenantCode;

    @ApiModelProperty("租户id")
    private Long tenantRecordId;

    @ApiModelProperty("类型")
    private Integer type;

    @ApiModelProperty("税号")
    private String taxNum;
}
