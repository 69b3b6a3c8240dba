package com.calnelor.finance.dvas.dto.abc;

import lombok.Data;

@Data
public class MortgageResponse {

    private Long companyRecordId; //GUESS

    private String productCode; //GUESS

    private String purchaserName; //GUESS

    private Long recordId; //GUESS

    private Long tenantRecordId; //GUESS
}
