/*
 * Financing contact record linking an application number to a product by id and name, with its own
 * record id and creation and update audit fields.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * 融资联系人信息
 */
@Data
public class ApplyLoanContactsInfoDto {

    @ApiModelProperty("创建人")
    private String createBy;

    @ApiModelProperty("更新人")
    private String updateBy;

    @ApiModelProperty("产品id")
    private Long productId;

    @ApiModelProperty("产品名称")
    private String productName;

    @ApiModelProperty("记录id")
    private Long recordId;

    @ApiModelProperty("申请编号")
    private String applyNo;

    @ApiModelProperty("创建时间")
    private LocalDateTime createTime;

    @ApiModelProperty("更新时间")
    private LocalDateTime updateTime;
}
