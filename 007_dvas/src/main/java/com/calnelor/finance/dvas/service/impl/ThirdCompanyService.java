/*
 * Routes company search and credit-code lookups to an ICompanyApi bean chosen by source type. On
 * each Spring context refresh, every bean annotated with CompanyCode is put into a static map
 * under that annotation's value. Both query methods validate the source type, and search also
 * checks the paging window, before delegating to the bean under that key. The map stays null until
 * the first refresh event has run.
 */
package com.calnelor.finance.dvas.service.impl;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.calnelor.finance.dvas.constant.riskstorm.CompanySourceTypeEnum;
import com.calnelor.finance.dvas.dto.company.ThirdCompanyInfoDto;
import com.calnelor.finance.dvas.dto.company.ThirdCompanySearchDto;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.exception.BusinessCheckException;
import com.calnelor.finance.dvas.service.api.ICompanyApi;
import com.calnelor.finance.dvas.service.api.IThirdCompanyService;
import com.calnelor.finance.dvas.utils.CompanyCode;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.stereotype.Service;

@Service
public class ThirdCompanyService implements IThirdCompanyService, ApplicationListener<ContextRefreshedEvent> {
    private static final Logger log = LoggerFactory.getLogger(ThirdCompanyService.class);

    /**
     * Static, so it is shared across instances. It is filled only in onApplicationEvent. If two
     * beans carry the same CompanyCode value, the one iterated later wins.
     */
    private static Map<String, ICompanyApi> thirdCompanyMap = null;

    @Override
    public void onApplicationEvent(ContextRefreshedEvent contextRefreshedEvent) {
        ApplicationContext applicationContext = contextRefreshedEvent.getApplicationContext();

        Map<String, Object> beansWithAnnotation = applicationContext.getBeansWithAnnotation(CompanyCode.class);
        // Each refresh builds a new map that replaces the previous one instead of merging into it.
        thirdCompanyMap = new HashMap<>();
        beansWithAnnotation.forEach((key, value) -> {
            // The annotation is read from the bean's runtime class. The bean is then cast to
            // ICompanyApi, so any CompanyCode bean must implement that interface or the cast
            // throws ClassCastException.
            CompanyCode company = value.getClass().getAnnotation(CompanyCode.class);
            String bizType = company.value();
            thirdCompanyMap.put(bizType, (ICompanyApi) value);
        });

    }

    /**
     * 根据公司名搜索公司
     */
    @Override
    public Page<ThirdCompanySearchDto> searchCompanyListByName(String keyWord, String sourceType, String businessCode, long size, long current) {
        log.info("==x==>根据公司名搜索公司>>>>>>>>start:数据来源[{}];业务编码[{}],搜索关键字[{}],页码[{},{}]", sourceType, businessCode, keyWord, current, size);
        // A negative result from getValueByCode rejects the source type before the map is
        // consulted.
        if (CompanySourceTypeEnum.getValueByCode(sourceType) < 0) {
            throw new BusinessCheckException(Message.COMPANY_SOURCE_TYPE_CHECK_ERR);
        }
        // Limits how deep paging can reach. For example, size 20 with current 50 gives 1000 and
        // passes, but current 51 gives 1020 and is rejected.
        if (size * current > 1000) {
            throw new BusinessCheckException(Message.PAGE_SIZE_CHECK_ERR);
        }
        // The raw sourceType string is the map key, so it must match some bean's CompanyCode value
        // exactly.
        return thirdCompanyMap.get(sourceType).searchCompanyListByName(keyWord, sourceType, businessCode, size, current);
    }

    /**
     * 根据 统一社会信用代码 获取工商信息
     */
    @Override
    public ThirdCompanyInfoDto getCompanyInfoByCreditCode(String creditCode, String sourceType, String businessCode) {
        log.info("==x==>根据税号查询工商信息>>>>>>>>start:数据来源[{}];业务编码[{}],统一社会信用代码[{}]", sourceType, businessCode, creditCode);
        if (CompanySourceTypeEnum.getValueByCode(sourceType) < 0) {
            throw new BusinessCheckException(Message.COMPANY_SOURCE_TYPE_CHECK_ERR);
        }
        return thirdCompanyMap.get(sourceType).getCompanyInfoByCreditCode(creditCode, sourceType, businessCode);
    }
}
