package com.calnelor.finance.dvas.dto;

import lombok.Data;

@Data
public class MortgageZdFileDto {

    private String fileName; //GUESS

    private String fileUrl; //GUESS

    private String uploadTime;
}
