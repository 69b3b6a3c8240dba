package com.calnelor.finance.dvas.dto;

import lombok.Data;

@Data
public class LoanApplySendSMSForResponseDTO {

    private Long loanRecordId;

    private String mobile;
}
