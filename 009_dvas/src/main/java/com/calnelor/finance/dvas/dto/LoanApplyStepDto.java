/*
 * Reports where an account-opening application stands: the supplier company record, the signed
 * funder and the product, each by code and id, and a status code. Company and funder ids serialize
 * to JSON as strings.
 */
package com.calnelor.finance.dvas.dto;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 开户申请步骤 返回dto
 */
@Data
public class LoanApplyStepDto {

    @ApiModelProperty(value = "供应商客户信息表id")
    @JsonSerialize(using= ToStringSerializer.class)
    private Long companyRecordId;

    @ApiModelProperty(value = "资方Code")
    private String funderCode;

    @ApiModelProperty(value = "签约资方ID")
    @JsonSerialize(using= ToStringSerializer.class)
    private Long funderRecordId;

    @ApiModelProperty(value = "产品Code")
    private String productCode;

    @ApiModelProperty(value = "产品ID")
    private Long productRecordId;

    /**
     * Codes 1 to 10 run from company information upload to signing complete; 5 marks rejected
     * account documents.
     */
    @ApiModelProperty(value = "开户申请状态 1:企业信息上传 2:办理信息补充 3:开户资料待审核 4:开户资料审核通过5:开户资料审核拒绝 6:待打款激活验证 7:打款激活成功 8:合同申请中 9:待签约 10:签约完成")
    private Integer accountStatus;

}
