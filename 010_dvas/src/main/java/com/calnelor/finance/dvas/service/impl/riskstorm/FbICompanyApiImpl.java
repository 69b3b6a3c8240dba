/*
 * Adapts an external company-data API to the ICompanyApi interface. Each method builds a parameter
 * map and calls businessApi.get with an endpoint enum, a field mapping constant and a target
 * class. It then rewrites any former names from plain values into objects holding a name and an
 * empty changeDate. Search results are wrapped in a MyBatis-Plus page built from the requested
 * page number, the page size and the total the API reports.
 */
package com.calnelor.finance.dvas.service.impl.riskstorm;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONUtil;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.calnelor.finance.dvas.accModel.riskstorm.CompanySearchResData;
import com.calnelor.finance.dvas.api.riskstorm.RiskStormBusinessApi;
import com.calnelor.finance.dvas.constant.riskstorm.RiskStormApiEnum;
import com.calnelor.finance.dvas.constant.riskstorm.RiskStormConstant;
import com.calnelor.finance.dvas.dto.company.ThirdCompanyInfoDto;
import com.calnelor.finance.dvas.dto.company.ThirdCompanySearchDto;
import com.calnelor.finance.dvas.service.api.ICompanyApi;
import com.calnelor.finance.dvas.utils.CompanyCode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@CompanyCode(value = "FB", name = "风报")
@Service
public class FbICompanyApiImpl implements ICompanyApi {
    @Autowired
    RiskStormBusinessApi businessApi;


    @Override
    public Page<ThirdCompanySearchDto> searchCompanyListByName(String keyWord, String sourceType, String businessCode, long size, long current) {
        Map<String, Object> paraMap = new HashMap();
        paraMap.put("keyword", keyWord);
        paraMap.put("size", size);
        // Converts the 1-based page number into a row offset, so current 3 with size 10 asks for
        // rows from 20.
        paraMap.put("from", (current - 1) * size);
        CompanySearchResData company = businessApi.get(RiskStormApiEnum.COMPANY_SEARCH,
                paraMap, RiskStormConstant.COMPANY_SEARCH_MAP, CompanySearchResData.class);



        // 适配历史曾用名
        company.getHits().stream().filter(s -> CollUtil.isNotEmpty(s.getOriginalName())).forEach(m -> {
            // Each former-name value becomes a JSON object {changeDate: "", name:
            // String.valueOf(value)}. The raw List cast lets these objects replace the list's
            // original element type. The filter leaves hits with null or empty former-name lists
            // unchanged.
            m.setOriginalName((List) m.getOriginalName().stream()
                    .map(t -> JSONUtil.createObj().set("changeDate", "").set("name", String.valueOf(t)))
                    .collect(Collectors.toList()));
        });

        // The total comes from the API response, and the hits become the page records as returned,
        // without further slicing.
        Page<ThirdCompanySearchDto> result = new Page<>(current, size, company.getTotal());
        result.setRecords(company.getHits());
        return result;
    }

    @Override
    public ThirdCompanyInfoDto getCompanyInfoByCreditCode(String creditCode, String sourceType, String businessCode) {

        Map<String, Object> paraMap = new HashMap();
        paraMap.put("creditCode", creditCode);
        ThirdCompanyInfoDto companyDto = businessApi.get(RiskStormApiEnum.COMPANY_DETAIL, paraMap, RiskStormConstant.COMPANY_DETAIL_MAP, ThirdCompanyInfoDto.class);

        // 适配历史曾用名
        if(CollUtil.isNotEmpty(companyDto.getOriginalName())) {
            // This is the same former-name conversion as in search; a null or empty list skips it
            // and the field keeps its value.
            companyDto.setOriginalName((List) companyDto.getOriginalName().stream()
                    .map(t -> JSONUtil.createObj().set("changeDate", "").set("name", String.valueOf(t)))
                    .collect(Collectors.toList()));
        }

        return companyDto;
    }



}
