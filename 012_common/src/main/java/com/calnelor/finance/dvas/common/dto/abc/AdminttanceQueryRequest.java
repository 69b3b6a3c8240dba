/*
 * Query input holding the core organization code, the supplier's credit code and a loan-term
 * field. All three are strings, and Lombok @Data supplies the accessors.
 */
package com.calnelor.finance.dvas.common.dto.abc;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.io.Serializable;

@Data
public class AdminttanceQueryRequest implements Serializable {


    private static final long serialVersionUID = -7298902058916793630L;

    @ApiModelProperty(value = "核心组织结构代码")
    private String coreOrgCode;

    @ApiModelProperty(value = "供应商社会信用代码证")
    private String orgCode;

    @ApiModelProperty(value = "贷款期限->预留")
    private String loanTerm;

}
