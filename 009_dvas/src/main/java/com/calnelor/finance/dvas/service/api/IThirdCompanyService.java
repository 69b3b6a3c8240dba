package com.calnelor.finance.dvas.service.api;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.calnelor.finance.dvas.dto.company.ThirdCompanyInfoDto;
import com.calnelor.finance.dvas.dto.company.ThirdCompanySearchDto;

public interface IThirdCompanyService {
    /**
     * current and pageSize are primitive longs and cannot be null, unlike the String filters.
     */
    Page<ThirdCompanySearchDto> searchCompanyListByName(String searchKey, String taxCode, String creditCode, long current, long pageSize);


    ThirdCompanyInfoDto getCompanyInfoByCreditCode(String creditCode, String taxCode, String companyName);

}
