package com.calnelor.finance.dvas.vo;

import lombok.Data;

@Data
public class ProductManageListVo {

    private Integer current; //GUESS

    private Integer size; //GUESS
}
