/*
 * Serializable request holding a coordination type, a source and a purchaser tenant id, with
 * accessors, equals and hashCode generated by Lombok.
 */
package com.calnelor.finance.dvas.dto.coop;

import lombok.Data;

import java.io.Serializable;

@Data
public class CoopRelationRequestDto implements Serializable {

    private static final long serialVersionUID = 447208077614526322L;

    private String coordinationType;
    private String source;
    private Long purchaserTenantId;
}
