/*
 * Looks up companies through qccBusinessApi and turns the provider's response objects into the
 * shared DTO types with IQccDTOConvert. A fuzzy name search returns one page of matches, and a
 * lookup by unified social credit code returns one company's registration details. Each call
 * builds a String-to-String parameter map, passes it to qccBusinessApi.get with a QccApiEnum
 * endpoint, the expected response class and a new CompanyContext, and then converts only the
 * response's result part.
 */
package com.calnelor.finance.dvas.common.service.impl;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.calnelor.finance.dvas.common.accModel.qcc.basicDetailInfo.BasicDetailInfoResponse;
import com.calnelor.finance.dvas.common.accModel.qcc.searchPhone.SearchPhoneResponse;
import com.calnelor.finance.dvas.common.api.qcc.CompanyContext;
import com.calnelor.finance.dvas.common.api.qcc.QccBusinessApi;
import com.calnelor.finance.dvas.common.constant.qcc.QccApiEnum;
import com.calnelor.finance.dvas.common.convert.IQccDTOConvert;
import com.calnelor.finance.dvas.common.dto.CompanyInfoDto;
import com.calnelor.finance.dvas.common.dto.CompanySearchDto;
import com.calnelor.finance.dvas.common.enums.Message;
import com.calnelor.finance.dvas.common.exception.BusinessCheckException;
import com.calnelor.finance.dvas.common.service.ICompanyService;
import com.calnelor.finance.dvas.common.utils.CompanyCode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 该类内部数据均为接口方实体，需要统一转为OpenApi实体
 */
@Service
@CompanyCode(value = "QCC", name = "企查查")
public class QccCompanyApiImpl implements ICompanyService {

    private static final Logger log = LoggerFactory.getLogger(QccCompanyApiImpl.class);

    @Autowired
    private QccBusinessApi qccBusinessApi;

    @Autowired
    private IQccDTOConvert convert;


    /**
     * Fails before any remote call when the page reaches past record 1000. For example, size 50
     * and current 21 give 1050 and throw, while size 50 and current 20 give exactly 1000 and pass.
     */
    @Override
    public Page<CompanySearchDto> searchCompanyListByName(String keyWord, String sourceType, String businessCode, long size, long current) {
        log.info("==x==>根据公司名搜索公司>>>>>>>>start:数据来源[{}];业务编码[{}],搜索关键字[{}],页码[{},{}]", sourceType, businessCode, keyWord, current, size);
        if (size * current > 1000) {
            throw new BusinessCheckException(Message.PAGE_SIZE_CHECK_ERR);
        }

        // Page values go in as strings because the map holds only strings. current is sent
        // unchanged as pageIndex, with no offset applied.
        Map<String, String> paraMap = new HashMap<>();
        paraMap.put("searchKey", keyWord);
        paraMap.put("pageSize", String.valueOf(size));
        paraMap.put("pageIndex", String.valueOf(current));

        SearchPhoneResponse response = qccBusinessApi.get(QccApiEnum.FuzzySearch, paraMap, SearchPhoneResponse.class, new CompanyContext());

        // 封装分页page
        Page<CompanySearchDto> result = new Page<>(current, size, response.getPaging().getTotalRecords().intValue());
        // The page's total is the provider's paging totalRecords narrowed to int. Its records are
        // the converted result list, so the returned Page mirrors the provider's page and is not
        // re-sliced here.
        result.setRecords(convert.toThirdCompanySearchDtos(response.getResult()));
        return result;
    }

    /**
     * 工商信息
     * @param creditCode 统一社会信用代码
     * @param sourceType 数据来源
     * @param businessCode 业务编码
     * @return 工商信息
     */
    @Override
    public CompanyInfoDto getCompanyInfoByCreditCode(String creditCode, String sourceType, String businessCode) {
        log.info("==x==>根据税号查询工商信息>>>>>>>>start:数据来源[{}];业务编码[{}],统一社会信用代码[{}]", sourceType, businessCode, creditCode);
        // The credit code is sent under the key keyword to the BasicDetails endpoint.
        Map<String, String> paraMap = new HashMap<>();
        paraMap.put("keyword", creditCode);
        BasicDetailInfoResponse response = qccBusinessApi.get(QccApiEnum.BasicDetails, paraMap, BasicDetailInfoResponse.class, new CompanyContext());
        return convert.toThirdCompanyInfoDto(response.getResult());
    }



}
