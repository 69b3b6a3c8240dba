package com.calnelor.finance.dvas.model;

import lombok.Data;

@Data
public class CommonModel {

    private String desc;

    private Integer status;
}
