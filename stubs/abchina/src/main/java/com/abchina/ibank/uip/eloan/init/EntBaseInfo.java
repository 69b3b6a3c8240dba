/*
 * Stand-in for the ABC e-loan SDK's enterprise base information (com.abchina.ibank.uip), with the properties the
 * common service sets; sent as JSON by ABCApi.
 */
package com.abchina.ibank.uip.eloan.init;

import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

@Data
public class EntBaseInfo {
    private String entChineseFullName;
    private String entChineseName;
    private String orgCode;
    private String registerCur;
    private BigDecimal registerCap;
    private String busiLicense;
    private String registerDate;
    private String registerAddr;
    private String corpName;
    private String corpCertType;
    private String corpCertNo;
    private String corpCellNo;
    private String ownName;
    private String ownCertType;
    private String ownCertNo;
    private String ownCellNo;
    private String coreOrgCode;
    private String coreEntName;
    private String rvrName;
    private String rvrCertType;
    private String rvrCertNo;
    private String rvrCellNo;
    private String contactAddr;
    private String entCellNo;
    private String entPostCode;
    private String entFaxNo;
    private String entEmail;
    private List<EntSpecialInfo> spcList;
}
