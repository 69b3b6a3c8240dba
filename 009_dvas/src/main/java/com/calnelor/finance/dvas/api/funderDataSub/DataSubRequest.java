/*
 * Filter and paging criteria for listing data subscriptions, with Lombok's @Data supplying the
 * accessors. Unlike the add request, it carries no validation constraints and is not Serializable.
 */
package com.calnelor.finance.dvas.api.funderDataSub;

import com.calnelor.finance.dvas.service.impl.TransferValue;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @Description: 数据订阅请求类
 */
@Data
public class DataSubRequest {

    /**
     * Paging starts at 1 with 10 rows a page when the caller leaves these unset, but an explicit
     * null from a setter replaces the default.
     */
    @ApiModelProperty(value = "当前页")
    private Integer current = 1;

    @ApiModelProperty(value = "页大小")
    private Integer size = 10;

    @ApiModelProperty(value = "资方名称")
    private String funderName;

    @ApiModelProperty(value = "客户名称")
    private String name;

    @ApiModelProperty(value = "税号")
    private String taxNum;

    /**
     * Time bounds stay as strings, and nothing here checks them against the documented pattern.
     */
    @ApiModelProperty(value = "注册开始时间 yyyy-MM-dd HH:mm:ss")
    private String startCreateTime;

    @ApiModelProperty(value = "注册结束时间 yyyy-MM-dd HH:mm:ss")
    private String endCreateTime;

    @ApiModelProperty(value = "数据订阅状态 0:关闭，1:成功")
    private Integer subStatus;

    @ApiModelProperty(value = "底账服务状态 0:失败，1:成功")
    private Integer serviceStatus;

    @ApiModelProperty(value = "激活状态 0:未激活，1:激活")
    @TransferValue(method = "")
    private Integer activeStatus;

    @ApiModelProperty(value = "企业工商信息同步状态 0:未同步 1.已同步")
    private Integer gsxtStatus;

    /**
     * Five push states, 0 to 4, are documented, but nothing enforces that range.
     */
    @ApiModelProperty(value = "推送状态 0：准备推送 1：推送中 2：推送成功 3：推送失败  4: 补偿推送")
    private Integer pullStatus;

    @ApiModelProperty(value = "工商系统同步-开始时间 yyyy-MM-dd HH:mm:ss")
    private String gsxtSyncStartTime;

    @ApiModelProperty(value = "工商系统同步-结束时间 yyyy-MM-dd HH:mm:ss")
    private String gsxtSyncEndTime;
}
