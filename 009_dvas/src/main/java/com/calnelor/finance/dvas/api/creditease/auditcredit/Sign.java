package com.calnelor.finance.dvas.api.creditease.auditcredit;

import lombok.Data;

@Data
public class Sign {

    private String idCardNO; //GUESS

    private String name; //GUESS

    private String phone; //GUESS

    private String type;
}
