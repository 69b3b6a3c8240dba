package com.calnelor.finance.dvas.model;

import lombok.Data;

/**
 * 下拉选项
 */
@Data
public class CommonInfoModel {

    private String label;

    private String value;
}
