package com.calnelor.finance.dvas.dto;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import lombok.Data;

@Data
public class SettlementInfoDto {

    private BigDecimal alreadyMakeAmountWithTax;

    private BigDecimal amountWithTax;

    private LocalDateTime createTime; //GUESS

    private String ext3; //GUESS

    private String id; //GUESS

    private String invoiceType;

    private String purchaserName; //GUESS

    private String salesbillNo; //GUESS

    private String sellerName; //GUESS
}
