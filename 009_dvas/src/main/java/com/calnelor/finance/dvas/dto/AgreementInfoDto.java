package com.calnelor.finance.dvas.dto;

import lombok.Data;

@Data
public class AgreementInfoDto {

    private String code; //GUESS

    private Long fileId;

    private String fileUrl; //GUESS

    private String name; //GUESS
}
