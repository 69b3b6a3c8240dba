package com.calnelor.finance.dvas.dto.company;

import com.calnelor.finance.dvas.common.dto.CompanyInfoDto;

/**
 * 第三方企业工商信息 (the fields of the common service's {@link CompanyInfoDto})
 */
public class ThirdCompanyInfoDto extends CompanyInfoDto {
}
