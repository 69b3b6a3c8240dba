/*
 * Stand-in for the ABC e-loan SDK's receivable (bill) entry (com.abchina.ibank.uip), with the properties the
 * common service sets; sent as JSON by ABCApi.
 */
package com.abchina.ibank.uip.eloan.apply;

import lombok.Data;

import java.math.BigDecimal;
import java.util.List;
import com.abchina.ibank.uip.eloan.init.EntSpecialInfo;

@Data
public class BillDto {
    private String billNo;
    private String billType;
    private String billOpenEnt;
    private String parentBillEnt;
    private BigDecimal billAmt;
    private String billOpenDate;
    private String billEndDate;
    private List<EntSpecialInfo> entSpecialInfos;
    private List<TradeContDto> tradeContDtoList;
    private List<InvoiceDto> invoiceList;
}
