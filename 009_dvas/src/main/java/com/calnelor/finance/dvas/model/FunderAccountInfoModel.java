package com.calnelor.finance.dvas.model;

import lombok.Data;

@Data
public class FunderAccountInfoModel {

    private String actiDeadLine; //GUESS

    private Long companyRecordId; //GUESS

    private Long funderRecordId; //GUESS

    private Long loanRecordId; //GUESS

    private String operatorId; //GUESS
}
