/*
 * Carries the claim ids whose signing is refused. Unlike the batch-sign request, it names no
 * supplier and declares no validation.
 */
package com.calnelor.finance.dvas.dto.wilmar.supplier;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 供应商资产管理拒绝签约的请求信息
 */
@Data
public class RefuseSigningRequest implements Serializable {

    private static final long serialVersionUID = -5804034497533821001L;

    @ApiModelProperty(value = "债权id集合")
    private List<String> mortgageRecordIds;

}
