package com.calnelor.finance.dvas.dto;

import lombok.Data;

@Data
public class ProductWhiteListDto {

    private Long recordId; //GUESS

    private Long companyRecordId;

    private String productCode;
}
