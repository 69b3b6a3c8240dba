package com.calnelor.finance.dvas.dto;

import lombok.Data;

@Data
public class FunderInfoDto {

    private String funderCode; //GUESS

    private String funderName; //GUESS

    private Long recordId; //GUESS
}
