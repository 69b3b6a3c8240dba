package com.calnelor.finance.dvas.dto.credit;

import lombok.Data;

@Data
public class CreditProductInfoDTO {

    private String productCode;

    private String productName;

    private String companyName;
}
