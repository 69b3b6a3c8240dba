package com.calnelor.finance.dvas.model;

import java.time.LocalDate;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * 融资记录
 */
@Data
public class LoanModel {

    private Long companyRecordId;

    private String createBy;

    private Long productRecordId;

    private Long recordId;

    private String taxNum;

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

    private Long tenantRecordId;

    private String productName;

    private Integer step;

    private String failCause;

    private String contractDataUrl;

    private String preMinCredit;

    private String preMaxCredit;

    private String financeAmount;

    private String applyCredit;

    private String invitationCode;

    private Integer duration;

    private LocalDateTime createTime;

    private LocalDateTime updateTime;

    private String updateBy;

    private LocalDate syncDate;

    private Integer contractStatus;

    private BigDecimal execRate;

    private String loanBankName;
}
