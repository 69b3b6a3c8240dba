/*
 * Request body for a batch approval: one status and remark apply to every transfer record id in
 * the list, and Lombok @Data generates the accessors.
 */
package com.calnelor.finance.dvas.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * @description 核心企业债权审批
 */
@Data
@ApiModel(value = "核心企业债权审批")
public class MortgageApproveDTORequest {

    @ApiModelProperty(value = "债权转让记录表Id", required = true, position = 1)
    private List<Long> recordIdList;
    @ApiModelProperty(value = "审批状态-2-核心企业确权通过;3-核心企业确权退回;10-运营审核通过;11-运营审核退回", required = true, position = 1)
    private Integer status;
    @ApiModelProperty(value = "审批备注", required = true, position = 1)
    private String failCause;

}
