/*
 * Lombok holder for an equity-penetration result: keyNo, name and the EquityThroughInfo entries
 * listed as its children.
 */
package com.calnelor.finance.dvas.common.accModel.qcc.equityThrough;

import lombok.Data;

import java.util.List;

/**
 * 股权穿透 返参
 */
@Data
public class EquityThroughResponseData {

    private String keyNo;

    private String name;

    private List<EquityThroughInfo> children;
}
