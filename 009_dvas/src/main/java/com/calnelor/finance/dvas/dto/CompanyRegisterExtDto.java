/*
 * Serializable holder for a company's corporate account number, bank code and bank name, with
 * Lombok-generated accessors.
 */
package com.calnelor.finance.dvas.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * 公司对公账户信息
 */
@Data
public class CompanyRegisterExtDto implements Serializable{

    private static final long serialVersionUID = -1671054898661212676L;

    private String pubAccountNo;

    private String bankNo;

    private String bankName;

}
