/*
 * Holds one company search hit as text fields plus an untyped originalName list; it is the element
 * type of CompanySearchResData.hits.
 */
package com.calnelor.finance.dvas.common.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 第三方企业模糊搜索结果
 */
@Data
public class CompanySearchDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String no;
    private String creditCode;
    private String belongOrg;
    private String startDate;
    private String status;
    private List<Object> originalName;
}
