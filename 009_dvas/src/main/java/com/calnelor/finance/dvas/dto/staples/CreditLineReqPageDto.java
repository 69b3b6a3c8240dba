package com.calnelor.finance.dvas.dto.staples;

import lombok.Data;

@Data
public class CreditLineReqPageDto {

    private Integer current; //GUESS

    private Integer size; //GUESS
}
