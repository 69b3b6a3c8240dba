package com.calnelor.finance.dvas.dto.staples;

import lombok.Data;

@Data
public class SupplierFinancingReqPageDto {

    private Integer current; //GUESS

    private String productCode; //GUESS

    private Integer size; //GUESS

    private String taxNum; //GUESS
}
