/*
 * Stand-in for the ABC e-loan SDK's trade contract entry (com.abchina.ibank.uip), with the properties the
 * common service sets; sent as JSON by ABCApi.
 */
package com.abchina.ibank.uip.eloan.apply;

import lombok.Data;

import java.math.BigDecimal;
import java.util.List;
import com.abchina.ibank.uip.eloan.init.EntSpecialInfo;

@Data
public class TradeContDto {
    private String tradeContNo;
    private BigDecimal tradeContAmt;
    private String tradeContSignDate;
    private String tradeContEndDate;
    private String tradeContPurchaserName;
    private String tradeContSalerName;
    private List<EntSpecialInfo> specialInfos;
}
