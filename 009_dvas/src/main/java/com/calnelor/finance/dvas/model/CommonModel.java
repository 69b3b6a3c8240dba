/*
 * Status option: an Integer status with its description.
 */
package com.calnelor.finance.dvas.model;

import lombok.Data;

/**
 * 状态选项
 */
@Data
public class CommonModel {

    private String desc;

    private Integer status;
}
