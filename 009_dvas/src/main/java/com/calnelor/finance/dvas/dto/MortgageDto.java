package com.calnelor.finance.dvas.dto;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import lombok.Data;

@Data
public class MortgageDto {

    private BigDecimal amount; //GUESS

    private String assertNo; //GUESS

    private Long companyRecordId; //GUESS

    private Long loanRecordId; //GUESS

    private LocalDateTime payDate;

    private Long recordId; //GUESS

    private String settlementId; //GUESS

    private LocalDateTime updateTime; //GUESS
}
