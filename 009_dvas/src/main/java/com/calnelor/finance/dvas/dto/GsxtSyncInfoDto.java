/*
 * Status row for one customer: name, tax number, whether business registration data is synced, and
 * when.
 */
package com.calnelor.finance.dvas.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;

@Data
public class GsxtSyncInfoDto {

    @ApiModelProperty(value = "客户名称")
    private String name;

    @ApiModelProperty(value = "税号")
    private String taxNum;

    @ApiModelProperty(value = "企业工商信息同步状态 0:未同步 1.已同步", name = "企业工商信息同步状态")
    private Integer gsxtStatus;

    /**
     * Jackson reads and writes the sync time as text in this pattern instead of its default form.
     */
    @ApiModelProperty(value = "企业信息公示信息同步时间")
    @JsonFormat(pattern= "yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
    private LocalDateTime gsxtSyncTime;
}
