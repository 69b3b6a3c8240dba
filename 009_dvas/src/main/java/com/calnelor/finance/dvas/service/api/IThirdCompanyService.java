package com.calnelor.finance.dvas.service.api;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.calnelor.finance.dvas.dto.company.ThirdCompanyInfoDto;
import com.calnelor.finance.dvas.dto.company.ThirdCompanySearchDto;

public interface IThirdCompanyService {
    /**
     * size and current are primitive longs and cannot be null, unlike the String filters.
     */
    Page<ThirdCompanySearchDto> searchCompanyListByName(String keyWord, String sourceType, String businessCode, long size, long current);


    ThirdCompanyInfoDto getCompanyInfoByCreditCode(String creditCode, String sourceType, String businessCode);

}
