package com.calnelor.finance.dvas.dto;

import lombok.Data;

@Data
public class MortgageOperateLogDto {

    private Integer status; //GUESS

    private String operateBy;
}
