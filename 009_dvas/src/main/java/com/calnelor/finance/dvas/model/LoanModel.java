package com.calnelor.finance.dvas.model;

import java.time.LocalDate;
import lombok.Data;

@Data
public class LoanModel {

    private Long companyRecordId; //GUESS

    private String createBy; //GUESS

    private Long productRecordId; //GUESS

    private Long recordId; //GUESS

    private String taxNum; //GUESS

    private LocalDate amountEndDate;

    private LocalDate amountStartDate;

    private String auditCredit;

    private String contractNo;

    private String creditApplyNo;

    private String ext;

    private String financeApplyNo;

    private String loanBankAccount;

    private String productCode;

    private String repaymentType;

    private Integer status;
}
