/*
 * Describes one audit decision for a claim, keyed by claim id, asset number and document number,
 * with a reason and the outcome given both as status 0/1 and as a flag.
 */
package com.calnelor.finance.dvas.dto.wilmar.operation;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
public class OperationAuditDto implements Serializable {
    private static final long serialVersionUID = 6775947510625556874L;

    @ApiModelProperty(value = "债权编号id")
    private Long mortgageRecordId;


    @ApiModelProperty(value = "资产编号")
    private String assertNo;


    @ApiModelProperty(value = "单据号")
    private String transNo;


    @ApiModelProperty(value = "审批状态: 0.审批拒绝 1.审批通过")
    private Integer status;


    /**
     * Nothing here ties this flag to status, so a caller setting one must set the other to match.
     */
    @ApiModelProperty(value = "审批通过标志： true.审批通过 false.审批拒绝")
    private Boolean statusFlag;


    @ApiModelProperty(value = "原因")
    private String reason;
}
