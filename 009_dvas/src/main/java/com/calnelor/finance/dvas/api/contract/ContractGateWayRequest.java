/*
 * Lombok @Data payload for a contract gateway call, naming template, company, signer and status,
 * with nested ContractParameters.
 */
package com.calnelor.finance.dvas.api.contract;

import lombok.Data;

@Data
public class ContractGateWayRequest {

    private String contractTemplateCode;

    private String taxNo;

    private String companyName;

    private String signedBy;

    private Integer signStatus;

    private String contractCode;

    private ContractParameters parameters;
}
