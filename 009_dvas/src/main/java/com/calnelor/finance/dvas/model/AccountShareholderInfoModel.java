package com.calnelor.finance.dvas.model;

import lombok.Data;

@Data
public class AccountShareholderInfoModel {

    private String certificateExpireDate;

    private String certificateNumber;

    private Integer certificateType; //GUESS

    private String nation; //GUESS

    private String nationDesc;
}
