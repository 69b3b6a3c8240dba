/*
 * Adds a message body string to the shared fields inherited from PytInterfaceBaseInfo. Because
 * callSuper is set, equals and hashCode also compare the inherited fields.
 */
package com.calnelor.finance.dvas.api.creditease.auditcredit;

import com.calnelor.finance.dvas.api.creditease.PytInterfaceBaseInfo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 宜信授信审批结果通知: 公共字段加报文
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PytAuditCreditInfo extends PytInterfaceBaseInfo {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("报文")
    private String message;
}
