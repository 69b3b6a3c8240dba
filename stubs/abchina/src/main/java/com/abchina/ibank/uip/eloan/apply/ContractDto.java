/*
 * Stand-in for the ABC e-loan SDK's pre-signed loan contract (com.abchina.ibank.uip), with the properties the
 * common service sets; sent as JSON by ABCApi.
 */
package com.abchina.ibank.uip.eloan.apply;

import lombok.Data;


@Data
public class ContractDto {
    private String loanContNo;
    private String signFlag;
    private String noticeDebtor;
    private String signStatus;
    private String loanContContent;
    private String replaceCollectAgr;
    private String signer;
    private String signerIdentNo;
    private String signTime;
    private String address;
    private String dn;
    private String originData;
}
