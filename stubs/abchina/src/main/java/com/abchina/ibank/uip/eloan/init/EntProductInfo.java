/*
 * Stand-in for the ABC e-loan SDK's enterprise product information (com.abchina.ibank.uip), with the properties the
 * common service sets; sent as JSON by ABCApi.
 */
package com.abchina.ibank.uip.eloan.init;

import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

@Data
public class EntProductInfo {
    private String srcId;
    private String coopYear;
    private String registerAge;
    private String relWithCoreEnt;
    private BigDecimal transAmt;
    private String evaluation;
    private String entLevel;
    private List<EntSpecialInfo> entProdFileInfoList;
}
