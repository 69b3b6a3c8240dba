package com.calnelor.finance.dvas.dto;

import java.time.LocalDate;
import lombok.Data;

@Data
public class LoanDto {

    private LocalDate amountEndDate;

    private LocalDate amountStartDate;

    private String applyCredit;

    private String auditCredit;

    private String contractDataUrl;

    private String contractNo;

    private String createBy; //GUESS

    private String creditApplyNo;

    private Integer duration;

    private String ext;

    private String failCause;

    private String financeAmount;

    private String financeApplyNo;

    private String invitationCode;

    private String loanBankAccount;

    private String preMaxCredit;

    private String preMinCredit;

    private String repaymentType;

    private LocalDate syncDate;

    private String taxNum;

    private Long tenantRecordId;

    private String updateBy; //GUESS

    private Long companyRecordId;

    private Long productRecordId;

    private String productName;

    private Integer status;
}
