/*
 * Logs one status notification sent for a funder and tax number. It holds the target url, notice
 * type, raw request and response bodies, an extension field, and the record id and audit fields.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;
import java.util.Date;
import lombok.Data;

/**
 * 状态通知记录
 */
@Data
public class StatusNoticeLogDto {

    @ApiModelProperty("扩展字段")
    private String ext;

    @ApiModelProperty("资金方id")
    private Long funderRecordId;

    @ApiModelProperty("通知类型")
    private Integer noticeType;

    @ApiModelProperty("请求报文")
    private String requestBody;

    @ApiModelProperty("响应报文")
    private String responseBody;

    @ApiModelProperty("税号")
    private String taxNum;

    @ApiModelProperty("地址")
    private String url;

    @ApiModelProperty("记录id")
    private Long recordId;

    @ApiModelProperty("创建人")
    private String createBy;

    /**
     * Uses java.util.Date, unlike the LocalDateTime audit times in the other DTOs, so copying
     * between them needs a conversion.
     */
    @ApiModelProperty("创建时间")
    private Date createTime;

    @ApiModelProperty("更新人")
    private String updateBy;

    @ApiModelProperty("更新时间")
    private Date updateTime;
}
