package com.calnelor.finance.dvas.model;

import lombok.Data;

@Data
public class CommonInfoModel {

    private String label;

    private String value;
}
