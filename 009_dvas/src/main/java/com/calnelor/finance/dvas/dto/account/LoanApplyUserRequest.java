package com.calnelor.finance.dvas.dto.account;

import lombok.Data;

@Data
public class LoanApplyUserRequest {

    private String certificateNo; //GUESS

    private String certificateType;

    private String mobile; //GUESS

    private String name; //GUESS

    private Integer type; //GUESS
}
