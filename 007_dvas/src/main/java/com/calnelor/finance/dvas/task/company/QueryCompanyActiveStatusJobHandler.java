/*
 * Checks the activation status of companies and records the ones now active. Tax numbers come from
 * the job parameter as a comma-separated list or, when it is empty, from the service's list of
 * companies not yet active. Each tax number is paired with its tenant id in a
 * CompanyActiveParamDto and queried through MiddleStationInterfaceHelper. A true answer updates
 * the stored active status. Failures are caught per company, so the rest of the batch still runs.
 */
package com.calnelor.finance.dvas.task.company;

import com.alibaba.fastjson.JSON;
import com.calnelor.finance.dvas.dto.CompanyActiveParamDto;
import com.calnelor.finance.dvas.service.api.ICompanyInfoService;
import com.calnelor.finance.dvas.util.MiddleStationInterfaceHelper;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.IJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@JobHandler("queryCompanyActiveStatusJobHandler")
@Component
public class QueryCompanyActiveStatusJobHandler extends IJobHandler {

    private static final Logger log = LoggerFactory.getLogger(QueryCompanyActiveStatusJobHandler.class);

    @Autowired
    private ICompanyInfoService companyInfoService;

    @Autowired
    private MiddleStationInterfaceHelper middleStationInterfaceHelper;

    @Override
    public ReturnT<String> execute(String s) throws Exception {
        log.info("[执行查询公司激活状态] s:{}", s);
        List<String> taxNums = new ArrayList<>();
        // An empty parameter means a sweep of every company the service reports as not yet active;
        // otherwise only the listed tax numbers are checked, so "T1,T2" gives two checks.
        if (StringUtils.isEmpty(s)) {
            taxNums = companyInfoService.queryUnActiveCompanyTaxNum();
        } else {
            taxNums = Arrays.asList(s.split(","));
        }

        List<CompanyActiveParamDto> companyActiveParams = buildCompanyActiveParam(taxNums);
        companyActiveParams.stream().forEach(param -> {
            try {
                handActiveStatus(param);
            } catch (Exception e) {
                log.warn("[处理激活状态异常] e: {}, param:{}", e, JSON.toJSONString(param));
            }
        });

        return ReturnT.SUCCESS;
    }

    public boolean handActiveStatus(CompanyActiveParamDto param) {
        // The remote answer is returned whether or not an update happened; a false answer leaves
        // the stored status unchanged.
        Boolean boo = middleStationInterfaceHelper.queryActiveStatus(param.getTaxNum(), param.getTenantId());
        log.info("[查询激活状态] 是否激活: {}, param:{}", boo, JSON.toJSONString(param));
        if (boo) {
            Boolean b = companyInfoService.updateCompanyInfoActiveStatus(param);
            log.info("[更新激活状态完成] b:{}", b);
        }
        return boo;
    }

    public List<CompanyActiveParamDto> buildCompanyActiveParam(List<String> taxNums) {
        List<CompanyActiveParamDto> list = taxNums.stream().map(taxNum -> {
            CompanyActiveParamDto param = new CompanyActiveParamDto();
            param.setTaxNum(taxNum);
            // The tenant lookup runs once per tax number, one service call each, and all of them
            // finish before any status query starts. The id is stored exactly as returned.
            Long tenantId = companyInfoService.queryTenantIdByTaxNum(taxNum);
            param.setTenantId(tenantId);
            return param;
        }).collect(Collectors.toList());
        return list;
    }


}
