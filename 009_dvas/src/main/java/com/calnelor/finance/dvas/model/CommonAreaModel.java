package com.calnelor.finance.dvas.model;

import lombok.Data;

/**
 * 省市区
 */
@Data
public class CommonAreaModel {

    private Long recordId;

    private String code;

    private String district;
}
