/*
 * A shareholder for account opening: certificate type, number and expiry date, and nationality
 * with its description.
 */
package com.calnelor.finance.dvas.model;

import lombok.Data;

/**
 * 开户股东信息
 */
@Data
public class AccountShareholderInfoModel {

    private String certificateExpireDate;

    private String certificateNumber;

    private String certificateType;

    private String nation;

    private String nationDesc;
}
