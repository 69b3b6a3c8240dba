/*
 * Dropdown option with label and value, nesting sub-options in children.
 */
package com.calnelor.finance.dvas.model;

import java.util.List;

import lombok.Data;

/**
 * 下拉选项
 */
@Data
public class CommonInfoModel {

    private String label;

    private String value;

    private List<CommonInfoModel> children;
}
