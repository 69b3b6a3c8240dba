package com.calnelor.finance.dvas.common.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 风报企业搜索结果
 */
@Data
public class CompanySearchResData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * total is a primitive long, so it defaults to 0 rather than null when never set.
     */
    private long total;
    private List<CompanySearchDto> hits;
}
