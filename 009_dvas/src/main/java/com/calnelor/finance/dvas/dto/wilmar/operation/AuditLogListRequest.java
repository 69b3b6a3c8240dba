/*
 * Paging and filter input for the audit log list: account, app code, operator, status and tenant,
 * with page number and size.
 */
package com.calnelor.finance.dvas.dto.wilmar.operation;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 审计日志分页查询参数
 */
@Data
public class AuditLogListRequest {

    /**
     * accountId and tenantId are Strings here but Long in AuditLogRequest.
     */
    @ApiModelProperty("账号id")
    private String accountId;

    @ApiModelProperty("应用编码")
    private String appCode;

    @ApiModelProperty("当前页")
    private Integer current;

    @ApiModelProperty("操作人")
    private String operatorName;

    @ApiModelProperty("每页条数")
    private Integer size;

    @ApiModelProperty("状态")
    private Integer status;

    @ApiModelProperty("租户id")
    private String tenantId;
}
