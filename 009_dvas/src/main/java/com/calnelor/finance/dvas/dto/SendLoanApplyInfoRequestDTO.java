package com.calnelor.finance.dvas.dto;

import lombok.Data;

@Data
public class SendLoanApplyInfoRequestDTO {

    private Long companyRecordId; //GUESS

    private String funderCode; //GUESS

    private Long funderRecordId;

    private String validateCode; //GUESS
}
