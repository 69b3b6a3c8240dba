/*
 * Queries a remote company-data HTTP service, both for fuzzy name searches and for credit-code
 * lookups, and maps the JSON replies onto DTOs. Both public methods build a parameter map and pass
 * it to get. That method adds host and API key, fills the endpoint's path template and logs the
 * call with the key masked. It then records the call through QccBusinessApi, rejects non-200
 * replies, renames fields in the raw JSON and parses the result. Each caller then rewrites plain
 * former-name entries into objects that have a name and an empty changeDate.
 */
package com.calnelor.finance.dvas.common.service.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.date.TimeInterval;
import cn.hutool.core.util.StrUtil;
import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;
import cn.hutool.json.JSONUtil;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.calnelor.finance.dvas.common.api.qcc.CompanyContext;
import com.calnelor.finance.dvas.common.api.qcc.QccBusinessApi;
import com.calnelor.finance.dvas.common.config.riskstorm.RiskStormConfig;
import com.calnelor.finance.dvas.common.constant.riskstorm.CompanySourceTypeEnum;
import com.calnelor.finance.dvas.common.constant.riskstorm.RiskStormApiEnum;
import com.calnelor.finance.dvas.common.constant.riskstorm.RiskStormConstant;
import com.calnelor.finance.dvas.common.dto.CompanyInfoDto;
import com.calnelor.finance.dvas.common.dto.CompanySearchDto;
import com.calnelor.finance.dvas.common.dto.CompanySearchResData;
import com.calnelor.finance.dvas.common.enums.Message;
import com.calnelor.finance.dvas.common.exception.BusinessCheckException;
import com.calnelor.finance.dvas.common.service.ICompanyService;
import com.calnelor.finance.dvas.common.utils.CompanyCode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@CompanyCode(value = "FB", name = "企查查")
public class FbCompanyApiImpl implements ICompanyService {

    private static final Logger log = LoggerFactory.getLogger(FbCompanyApiImpl.class);

    @Autowired
    private RiskStormConfig config;
    @Autowired
    private QccBusinessApi qccBusinessApi;

    /**
     * 根据公司名模糊查询公司Api，最大页数限制1000条
     *
     * @param keyWord      检索的关键字
     * @param sourceType   数据来源（用于记录请求日志）
     * @param businessCode 业务码
     * @param size         条数
     * @param current      页码
     * @return
     */
    @Override
    public Page<CompanySearchDto> searchCompanyListByName(String keyWord, String sourceType, String businessCode, long size, long current) {
        log.info("==x==>根据公司名搜索公司>>>>>>>>start:数据来源[{}];业务编码[{}],搜索关键字[{}],页码[{},{}]",
                sourceType, businessCode, keyWord, current, size);
        // Caps paging depth at 1000 rows before any remote call. Size 20 with page 50 gives 1000
        // and passes; page 51 gives 1020 and is rejected.
        if (size * current > 1000) {
            throw new BusinessCheckException(Message.PAGE_SIZE_CHECK_ERR);
        }
        Map<String, Object> paraMap = new HashMap<>();
        paraMap.put("keyword", keyWord);
        paraMap.put("size", size);
        // The remote API takes a row offset, not a page number, so page 3 of size 20 becomes from
        // = 40.
        paraMap.put("from", (current - 1) * size);
        CompanySearchResData company = get(RiskStormApiEnum.COMPANY_SEARCH, paraMap, RiskStormConstant.COMPANY_SEARCH_MAP, CompanySearchResData.class);
        // An empty hit list is reported as an error, not returned as an empty page.
        if (CollUtil.isEmpty(company.getHits())) {
            throw new BusinessCheckException(Message.SEARCH_NO_RESULT);
        }
        // Each non-empty originalName list is replaced in place with JSON objects {changeDate: "",
        // name: value}, the same shape the credit-code lookup produces.
        company.getHits().stream().filter(s -> CollUtil.isNotEmpty(s.getOriginalName())).forEach(m -> m.setOriginalName((List) m.getOriginalName().stream().map(t -> {
            return JSONUtil.createObj().set("changeDate", "").set("name", String.valueOf(t));
        }).collect(Collectors.toList())));
        // The page total comes from the total the remote service reports, not from the number of
        // hits on this page.
        Page<CompanySearchDto> result = new Page<>(current, size, company.getTotal());
        result.setRecords(company.getHits());
        return result;
    }

    /**
     * 根据统一社会信用代码/注册号获取工商信息
     *
     * @param creditCode
     * @param sourceType   数据来源（用于记录请求日志）
     * @param businessCode 业务编码
     * @return
     */
    @Override
    public CompanyInfoDto getCompanyInfoByCreditCode(String creditCode, String sourceType, String businessCode) {
        log.info("==x==>根据税号查询工商信息>>>>>>>>start:数据来源[{}];业务编码[{}],统一社会信用代码[{}]", sourceType, businessCode, creditCode);
        Map<String, Object> paraMap = new HashMap<>();
        paraMap.put("creditCode", creditCode);
        // Unlike the search, this makes no empty-result check; whatever object the JSON parses to
        // is returned.
        CompanyInfoDto companyDto = get(RiskStormApiEnum.COMPANY_DETAIL, paraMap, RiskStormConstant.COMPANY_DETAIL_MAP, CompanyInfoDto.class);
        if (CollUtil.isNotEmpty(companyDto.getOriginalName())) {
            companyDto.setOriginalName((List) companyDto.getOriginalName().stream().map(t -> {
                return JSONUtil.createObj().set("changeDate", "").set("name", String.valueOf(t));
            }).collect(Collectors.toList()));
        }
        return companyDto;
    }

    /**
     * 调用风报接口获取接口数据
     *
     * @param apiEnum
     * @param paramMap
     * @param transMap
     * @param resClass
     * @param <T>
     * @return
     */
    private <T> T get(RiskStormApiEnum apiEnum, Map<String, Object> paramMap, Map<String, String> transMap, Class<T> resClass) {
        // Writes host and apikey into the caller's map, so each call needs its own map. The path
        // template's named placeholders are then filled from that map.
        paramMap.put("host", config.getHttpUrl());
        paramMap.put("apikey", config.getApikey());
        //拼接接口URL
        String url = StrUtil.format(apiEnum.getPath(), paramMap, false);
        // 日志中隐藏apikey
        Map<String, Object> logParamMap = new HashMap<>(paramMap);
        // The masked copy is used both for the log line and for the recorded request, so both show
        // ****** in place of the key.
        logParamMap.put("apikey", "******");
        log.info(StrUtil.format("==xc==>[风报]-{} 接口Url:{}", apiEnum.getDesc(), StrUtil.format(apiEnum.getPath(), logParamMap, false)));
        TimeInterval timer = DateUtil.timer();
        // Blocking GET with a 20-second timeout. A timeout or connection error is thrown by the
        // HTTP client before the status is logged or the call is recorded.
        HttpResponse response = HttpRequest.get(url).timeout(20000).execute();
        log.info(StrUtil.format("==xc==>[风报]-{} 接口请求结果状态码:{}", apiEnum.getDesc(), response.getStatus()));
        String resStr = response.body();
        //记录接口调用日志
        qccBusinessApi.recordLog(CompanySourceTypeEnum.FB, apiEnum.getCode(), apiEnum.getDesc(), logParamMap.toString(), resStr, new CompanyContext(), String.valueOf(response.getStatus()), timer.interval());
        // The call is recorded before the status check, so failed requests are logged too. Any
        // non-200 status becomes the same no-result error that an empty search gives.
        if (response.getStatus() != 200) {
            //接口异常
            log.warn("[调用服务响应失败-调用[风报]接口响应失败] response:{}", resStr);
            throw new BusinessCheckException(Message.SEARCH_NO_RESULT);
        }
        // replaceAll treats each key as a regular expression. The keys are applied in the map's
        // iteration order over the whole body, renaming response fields before the body is bound
        // to resClass.
        for (Map.Entry<String, String> entry : transMap.entrySet()) {
            resStr = resStr.replaceAll(entry.getKey(), entry.getValue());
        }
        return JSONUtil.toBean(resStr, resClass);
    }
}
