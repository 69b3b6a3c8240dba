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
     * @param keyWord
     * @param sourceType
     * @return
     */
    Page<CompanySearchDto> searchCompanyListByName(String keyWord, String sourceType, String businessCode, long size, long current);

    /**
     * 根据信用代码获取企业信息
     * @param creditCode
     * @param sourceType
     * @param businessCode
     * @return
     */
    CompanyInfoDto getCompanyInfoByCreditCode(String creditCode, String sourceType,String businessCode);
}
