package com.calnelor.finance.dvas.service.api;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.calnelor.finance.dvas.dto.company.ThirdCompanyInfoDto;
import com.calnelor.finance.dvas.dto.company.ThirdCompanySearchDto;

/**
 * Company lookup from an external source. In searchCompanyListByName, size comes before current,
 * the reverse of the javadoc order.
 */
public interface ICompanyApi {

    /**
     * 查询企业列表根据企业名称
     * @param keyWord 匹配值
     * @param current 页号
     * @param size 每页条数
     */
    Page<ThirdCompanySearchDto> searchCompanyListByName(String keyWord, String sourceType, String businessId, long size, long current);
    /**
     * 根据信用代码查询企业信息
     * @param creditCode 查询码
     */
    ThirdCompanyInfoDto getCompanyInfoByCreditCode(String creditCode, String sourceType, String businessId);

}
