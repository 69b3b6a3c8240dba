package com.calnelor.finance.dvas.dto;

import lombok.Data;

@Data
public class ApplyLoanContactsInfoDto {

    private String createBy;

    private String updateBy;

    private Long productId;

    private String productName;
}
