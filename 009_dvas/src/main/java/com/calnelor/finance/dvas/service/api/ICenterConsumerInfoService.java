/*
 * Lookups around center-consumer tenants and their companies: funder channels opened for a tenant,
 * consumer info by tenant or by company, company lists filtered by name, a sync trigger chosen by
 * an Integer type, a check on the current caller, and a login URL builder.
 */
package com.calnelor.finance.dvas.service.api;

import com.calnelor.finance.dvas.dto.CenterConsumerInfoDto;
import com.calnelor.finance.dvas.model.CenterConsumerInfoModel;
import com.calnelor.finance.dvas.model.CompanyInfoModel;
import com.calnelor.finance.dvas.model.FunderInfoModel;

import java.util.List;

public interface ICenterConsumerInfoService {

    /**
     * 查询当前登录用户已开通的融资渠道
     * @return
     */
    List<FunderInfoModel> queryFundList(Long tenantId);

    /**
     * 查询当前用户租户信息
     * @return
     */
    CenterConsumerInfoDto queryCenterConsumerInfoByTenantId(Long tenantId);

    /**
     * 查询当前用户可签发发票的公司
     * @return
     */
    List<CompanyInfoModel> queryProviderList(Long tenantId, String companyName);

    CenterConsumerInfoDto queryCenterConsumerInfo(Long companyId);

    Boolean syncCenterConsumerInfo(Integer type);

    /**
     * Takes no arguments, so the caller it checks must come from context outside the parameters.
     */
    Boolean verifyIsCenterConsumer();

    /**
     * The parameter is a tenant id, and the result is a list, not a single record.
     */
    List<CenterConsumerInfoDto> queryCenterConsumerInfoByCompanyId(Long tenantId);

    /**
     * Declares a checked Exception, so every caller must catch or propagate it.
     */
    String getCmsLoginUrl(Long companyId, Integer sso) throws Exception;

    List<CenterConsumerInfoModel> queryCenterConsumerList();

    List<CompanyInfoModel> queryAllCompanyList(Long tenantId, String companyName);

}
