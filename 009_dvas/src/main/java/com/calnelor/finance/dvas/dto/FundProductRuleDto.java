/*
 * Serializable DTO that links a product, a fund and a rule by their record IDs; Lombok @Data
 * generates the accessors, equals, hashCode and toString.
 */
package com.calnelor.finance.dvas.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class FundProductRuleDto implements Serializable {

    private static final long serialVersionUID = 7578305219348930435L;

    private Long productRecordId;

    private Long fundRecordId;

    private Long ruleRecordId;

}
