/*
 * Holds the company, tenant and product details for a pre-credit request, with Bean Validation
 * constraints that take effect only when a validator checks the object. Lombok @Data generates the
 * accessors, equals, hashCode and toString.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiParam;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class PreCreditInfoDto implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 6108277488619257884L;

    @NotNull(message = "公司id不能为空")
    private Long companyRecordId;

    @NotBlank(message = "公司名称不能为空")
    private String companyName;

    @NotBlank(message = "公司税号不能为空")
    private String taxNum;

    @NotNull(message = "租户id不能为空")
    private Long tenantId;

    /**
     * Has no constraint, so null or empty passes validation.
     */
    private String invitationCode;

    /**
     * 产品id
     */
    @ApiParam(value = "产品id", required = false)
    private Long productRecordId;

    /**
     * 产品Code
     */
    @NotBlank(message = "产品Code不能为空")
    private String productCode;

    /**
     * 产品名称
     */
    @ApiParam(value = "产品名称", required = false)
    private String productName;

    /**
     * 资金方id
     */
    private Long funderRecordId;

    /**
     * The credit bounds are unconstrained strings, and nothing here parses them or compares them.
     */
    private String preMinCredit;

    private String preMaxCredit;
}
