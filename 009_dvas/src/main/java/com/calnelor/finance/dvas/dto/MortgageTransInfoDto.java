package com.calnelor.finance.dvas.dto;

import java.math.BigDecimal;
import lombok.Data;

@Data
public class MortgageTransInfoDto {

    private BigDecimal actualAmount; //GUESS

    private BigDecimal actualFee; //GUESS

    private String actualPayDate; //GUESS

    private Long advancePayConfigId;

    private BigDecimal annualizedRate;

    private String funderName;

    private String payDate;

    private String planPayDate; //GUESS

    private String purchaserCompanyName;

    private String purchaserName;

    private Integer status;

    private String statusDesc;
}
