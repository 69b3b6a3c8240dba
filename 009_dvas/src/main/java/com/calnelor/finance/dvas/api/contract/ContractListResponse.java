package com.calnelor.finance.dvas.api.contract;

import lombok.Data;

@Data
public class ContractListResponse {

    private String agreementUrl;

    private String code;

    private Integer esignRoute;

    private String fileUrl;

    private String name;

    private Integer status;

    private String companyName;

    private String taxNum;
}
