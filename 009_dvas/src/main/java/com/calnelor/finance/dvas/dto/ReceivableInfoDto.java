/*
 * Serializable holder for a mortgage record id, its only field.
 */
package com.calnelor.finance.dvas.dto;

import lombok.Data;

import java.io.Serializable;

@Data
public class ReceivableInfoDto implements Serializable{

    private static final long serialVersionUID = 1067247413285151243L;
    /**
     * Boxed Long, so it is null when unset.
     */
    private Long mortgageRecordId;
}
