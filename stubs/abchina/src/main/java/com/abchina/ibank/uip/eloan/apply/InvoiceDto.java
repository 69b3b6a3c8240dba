/*
 * Stand-in for the ABC e-loan SDK's invoice entry (com.abchina.ibank.uip), with the properties the
 * common service sets; sent as JSON by ABCApi.
 */
package com.abchina.ibank.uip.eloan.apply;

import lombok.Data;

import java.math.BigDecimal;
import java.util.List;
import com.abchina.ibank.uip.eloan.init.EntSpecialInfo;

@Data
public class InvoiceDto {
    private String invoId;
    private String invoNo;
    private String invoOpenDate;
    private BigDecimal invoNoTaxAmt;
    private BigDecimal invoTaxAmt;
    private String invoPurchaserName;
    private String invoSalesName;
    private String checkCode;
    private List<EntSpecialInfo> specialInfos;
}
