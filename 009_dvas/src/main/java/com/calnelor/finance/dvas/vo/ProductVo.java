package com.calnelor.finance.dvas.vo;

import lombok.Data;

@Data
public class ProductVo {

    private String code; //GUESS
}
