package com.calnelor.finance.dvas.dto.credit;

import lombok.Data;

@Data
public class DeleteLoanApplyLendingDTO {

    private Long recordId; //GUESS
}
