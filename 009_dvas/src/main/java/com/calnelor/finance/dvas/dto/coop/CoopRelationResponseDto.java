/*
 * Serializable response pairing a seller and a purchaser under one coordination id and type, each
 * side given by company id, tenant id, tax value and tenant code; Lombok generates the accessors.
 */
package com.calnelor.finance.dvas.dto.coop;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import lombok.Data;

import java.io.Serializable;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class CoopRelationResponseDto  implements Serializable {
    private static final long serialVersionUID = -8763258348929962821L;

    private Long coordinationId;
    private Long sellerCompanyId;
    private Long sellerTenantId;
    private String sellerTax;
    private String sellerTenantCode;
    private Long purchaserCompanyId;
    private Long purchaserTenantId;
    private String purchaserTax;
    private String purchaserTenantCode;
    private String coordinationType;
}
