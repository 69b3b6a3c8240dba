/*
 * Links a company (id, name, tax number) to a product code as one whitelist entry, with status,
 * delete flag, tenant id and creator and updater audit fields.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * 产品白名单
 */
@Data
public class ProductWhiteListDto {

    @ApiModelProperty("记录id")
    private Long recordId;

    @ApiModelProperty("公司id")
    private Long companyRecordId;

    @ApiModelProperty("产品编码")
    private String productCode;

    @ApiModelProperty("公司名称")
    private String companyName;

    /**
     * Integer delete flag. DeleteFlagEnum defines 0 as normal and 1 as deleted, and it is matched
     * by value, not by enum type.
     */
    @ApiModelProperty("删除标识")
    private Integer deleteFlag;

    @ApiModelProperty("状态")
    private Integer status;

    @ApiModelProperty("税号")
    private String taxNum;

    @ApiModelProperty("租户id")
    private Long tenantRecordId;

    @ApiModelProperty("创建人")
    private String createBy;

    @ApiModelProperty("创建时间")
    private LocalDateTime createTime;

    @ApiModelProperty("更新人")
    private String updateBy;

    @ApiModelProperty("更新时间")
    private LocalDateTime updateTime;
}
