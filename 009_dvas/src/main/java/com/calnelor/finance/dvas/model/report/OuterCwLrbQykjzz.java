/*
 * Declares the same thirteen fields, names and types as FinancialStatementsModel, with accessors
 * supplied by Lombok.
 */
package com.calnelor.finance.dvas.model.report;

import lombok.Data;

/**
 * The generated equals and hashCode compare every field, so instances holding equal values are
 * equal.
 */
@Data
public class OuterCwLrbQykjzz {

    private String zqlxBj;

    private String bqje;

    private String ssqq;

    private String xgrq;

    private String lrrq;

    private String hxh;

    private String sbrq;

    private String sqje;

    private String uuid;

    private String ssqz;

    private String hmc;

    private String zlbscjuuid;

    private Integer type;

}
