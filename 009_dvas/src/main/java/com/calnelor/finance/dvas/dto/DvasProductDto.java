package com.calnelor.finance.dvas.dto;

import lombok.Data;

@Data
public class DvasProductDto {

    private Integer applayAllCompFlag; //GUESS

    private Long centerConsumerRecordId; //GUESS

    private String code; //GUESS

    private Long funderRecordId; //GUESS

    private String name; //GUESS

    private Long recordId; //GUESS
}
