/*
 * Carries a batch-sign request naming one supplier company and the claim ids to sign. Lombok
 * supplies the accessors, and the class is Serializable.
 */
package com.calnelor.finance.dvas.dto.wilmar.supplier;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

import javax.validation.constraints.NotBlank;

/**
 * 供应商资产管理批量签约的请求信息
 */
@Data
public class BatchSigningRequest implements Serializable {

    private static final long serialVersionUID = -5804034497533821001L;

    /**
     * Once bean validation runs, this rejects a null, empty or whitespace-only id. The id list has
     * no constraint, so it may be null or empty.
     */
    @NotBlank(message = "供应商公司id为空")
    @ApiModelProperty(value = "供应商ID")
    private String companyRecordId;

    @ApiModelProperty(value = "债权id集合")
    private List<String> mortgageRecordIds;
}
