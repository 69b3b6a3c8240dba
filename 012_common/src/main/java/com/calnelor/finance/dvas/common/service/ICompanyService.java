package com.calnelor.finance.dvas.common.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.calnelor.finance.dvas.common.dto.CompanyInfoDto;
import com.calnelor.finance.dvas.common.dto.CompanySearchDto;

/**
 * pageNum and pageSize are primitive longs and cannot be null; keyword and type have no
 * description in the method comments.
 */
public interface ICompanyService {
    /**
     * 模糊查询企业
     * @param companyName
     * @param creditCode
     * @return
     */
    Page<CompanySearchDto> searchCompanyListByName(String companyName, String creditCode, String keyword, long pageNum, long pageSize);

    /**
     * 根据信用代码获取企业信息
     * @param creditCode
     * @param companyName
     * @param type
     * @return
     */
    CompanyInfoDto getCompanyInfoByCreditCode(String creditCode, String companyName,String type);
}
