/*
 * One audit log entry. It records who acted (user, account, operator) and in which app and tenant.
 * It also holds the data, operation and error messages, a status code and audit times.
 * AuditLogResponse extends it without adding fields.
 */
package com.calnelor.finance.dvas.dto.wilmar.operation;

import io.swagger.annotations.ApiModelProperty;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * 审计日志记录参数
 */
@Data
public class AuditLogRequest {

    @ApiModelProperty("用户名称")
    private String userName;

    @ApiModelProperty("记录id")
    private Long recordId;

    /**
     * accountId and tenantId are Long here, while the list query takes them as Strings, so filter
     * values must be converted.
     */
    @ApiModelProperty("账号id")
    private Long accountId;

    @ApiModelProperty("应用编码")
    private String appCode;

    @ApiModelProperty("数据信息")
    private String dataMsg;

    @ApiModelProperty("错误信息")
    private String errorMsg;

    @ApiModelProperty("操作信息")
    private String operatorMsg;

    @ApiModelProperty("操作人")
    private String operatorName;

    @ApiModelProperty("状态")
    private Integer status;

    @ApiModelProperty("租户id")
    private Long tenantId;

    @ApiModelProperty("租户名称")
    private String tenantName;

    @ApiModelProperty("创建人")
    private String createBy;

    @ApiModelProperty("创建时间")
    private LocalDateTime createTime;

    @ApiModelProperty("更新人")
    private String updateBy;

    @ApiModelProperty("更新时间")
    private LocalDateTime updateTime;
}
