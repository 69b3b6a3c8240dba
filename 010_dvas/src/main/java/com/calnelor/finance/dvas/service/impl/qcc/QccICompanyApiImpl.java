/*
 * Implements ICompanyApi by building a string-keyed parameter map and sending it through
 * QccBusinessApi.get with an endpoint enum, a response class and a new empty CompanyContext. The
 * reply is then mapped to DTOs by the injected converter.
 */
package com.calnelor.finance.dvas.service.impl.qcc;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.calnelor.finance.dvas.accModel.qcc.basicDetailInfo.BasicDetailInfoResponse;
import com.calnelor.finance.dvas.accModel.qcc.searchPhone.SearchPhoneResponse;
import com.calnelor.finance.dvas.api.qcc.CompanyContext;
import com.calnelor.finance.dvas.api.qcc.QccBusinessApi;
import com.calnelor.finance.dvas.constant.qcc.QccApiEnum;
import com.calnelor.finance.dvas.convert.IQccDTOConvert;
import com.calnelor.finance.dvas.dto.company.ThirdCompanyInfoDto;
import com.calnelor.finance.dvas.dto.company.ThirdCompanySearchDto;
import com.calnelor.finance.dvas.service.api.ICompanyApi;
import com.calnelor.finance.dvas.utils.CompanyCode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@CompanyCode(value = "QCC",name = "企查查")
@Service
public class QccICompanyApiImpl implements ICompanyApi {

    @Autowired
    private QccBusinessApi qccBusinessApi;

    @Autowired
    private IQccDTOConvert convert;

    @Override
    public Page<ThirdCompanySearchDto> searchCompanyListByName(String keyWord,String sourceType, String businessCode, long size, long current) {

        Map<String, String> paraMap = new HashMap<>();
        paraMap.put("searchKey", keyWord);
        // Paging numbers are sent as strings; size 20 and current 1 become pageSize "20" and
        // pageIndex "1".
        paraMap.put("pageSize", String.valueOf(size));
        paraMap.put("pageIndex", String.valueOf(current));
        SearchPhoneResponse response = qccBusinessApi.get(QccApiEnum.FuzzySearch, paraMap, SearchPhoneResponse.class, new CompanyContext());

        // The returned page echoes the caller's current and size and takes its total from the
        // response's paging record count, narrowed to int.
        Page<ThirdCompanySearchDto> result = new Page<>(current, size, response.getPaging().getTotalRecords().intValue());
        // The result is passed as a raw List so it matches the converter's parameter without a
        // generic type check.
        result.setRecords(convert.toThirdCompanySearchDtos((List) response.getResult()));
        return result;

    }

    @Override
    public ThirdCompanyInfoDto getCompanyInfoByCreditCode(String creditCode,String sourceType, String businessCode) {
        Map<String, String> paraMap = new HashMap<>();
        // The credit code is sent under "keyword", not under the "searchKey" name used by the name
        // search.
        paraMap.put("keyword", creditCode);
        BasicDetailInfoResponse response = qccBusinessApi.get(QccApiEnum.BasicDetails, paraMap, BasicDetailInfoResponse.class, new CompanyContext());

        return convert.toThirdCompanyInfoDto(response.getResult());
    }
}
