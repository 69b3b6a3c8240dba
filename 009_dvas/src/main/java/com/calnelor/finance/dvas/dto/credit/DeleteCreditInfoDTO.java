package com.calnelor.finance.dvas.dto.credit;

import lombok.Data;

@Data
public class DeleteCreditInfoDTO {

    private Long recordId; //GUESS
}
