/*
 * Area tree node: id, code, name and nested child areas in children.
 */
package com.calnelor.finance.dvas.model;

import java.util.List;

import lombok.Data;

/**
 * 省市区
 */
@Data
public class CommonAreaModel {

    private Long recordId;

    private String code;

    private String district;

    private List<CommonAreaModel> children;
}
