package com.calnelor.finance.dvas.dto.company;

import com.calnelor.finance.dvas.common.dto.CompanySearchDto;

/**
 * 第三方企业模糊搜索结果 (the fields of the common service's {@link CompanySearchDto})
 */
public class ThirdCompanySearchDto extends CompanySearchDto {
}
