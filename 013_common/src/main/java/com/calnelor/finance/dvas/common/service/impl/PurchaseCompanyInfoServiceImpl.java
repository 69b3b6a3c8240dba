/*
 * Refreshes stored buyer-company records with business-registration data fetched for each tax
 * number. updateCompany reads the tax numbers to refresh from the mapper and hands each one to a
 * shared thread pool. There doHandCompanyInfo fetches the data through QccCompanyApiImpl and
 * writes name, status, full JSON and timestamps onto every row with that tax number. updateCompany
 * returns once the tasks are submitted, without waiting for them or collecting their results.
 */
package com.calnelor.finance.dvas.common.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.common.dto.CompanyInfoDto;
import com.calnelor.finance.dvas.common.entity.PurchaseCompanyInfo;
import com.calnelor.finance.dvas.common.repository.PurchaseCompanyInfoMapper;
import com.calnelor.finance.dvas.common.service.IPurchaseCompanyInfoService;
import com.calnelor.finance.dvas.common.utils.ThreadPoolUtils;

import java.time.LocalDateTime;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * <p>
 * 购方企业表 服务实现类
 * </p>
 **/
@Service
public class PurchaseCompanyInfoServiceImpl extends ServiceImpl<PurchaseCompanyInfoMapper, PurchaseCompanyInfo> implements IPurchaseCompanyInfoService {

    private static final Logger log = LoggerFactory.getLogger(PurchaseCompanyInfoServiceImpl.class);

    @Resource
    private PurchaseCompanyInfoMapper purchaseCompanyInfoMapper;

    @Autowired
    private QccCompanyApiImpl qccCompanyApi;

    /**
     * 更新指定企业信息
     */
    @Override
    public void updateCompany() {
        log.info("[执行更新公司信息接口]");
        // 1. 获取匹配上的税号信息
        List<String> taxNums = purchaseCompanyInfoMapper.queryMatchTaxNum();
        // A null or empty list ends the run without touching the pool.
        if(CollectionUtils.isEmpty(taxNums))  {
            log.info("[无匹配税号,执行结束]");
            return;
        }
        // 2. 调用工商接口获取信息-多线程执行
        handCompanyInfo(taxNums);
    }

    /**
     * 多线程调用接口，处理企业信息
     * @param taxNums
     */
    private void handCompanyInfo(List<String> taxNums) {
        ThreadPoolExecutor poolExecutor = ThreadPoolUtils.getInstance();
        taxNums.stream().forEach(taxNum -> {
            // The Future and the boolean result of each task are discarded, so failures show up
            // only in the log.
            poolExecutor.submit(() -> doHandCompanyInfo(taxNum));
        });
    }

    /**
     * 调用接口获取工商信息
     */
    private boolean doHandCompanyInfo(String taxNum) {
        int size = 0;
        try {
            String sourceType = "QCC";
            String businessCode = "QCC";
            log.info("[当前税号] taxNum:{}", taxNum);
            // 企查查工商
            CompanyInfoDto companyInfoDto = qccCompanyApi.getCompanyInfoByCreditCode(taxNum, sourceType, businessCode);
            // A null reply skips the update for this tax number and leaves its rows as they were.
            if (companyInfoDto == null) {
                log.warn("[未获取到工商信息] taxNum:{}", taxNum);
                return false;
            }
            // 更新购方表
            LocalDateTime now = LocalDateTime.now();
            PurchaseCompanyInfo purchaseCompanyInfo = new PurchaseCompanyInfo();
            purchaseCompanyInfo.setThirdCompanyName(companyInfoDto.getName());
            purchaseCompanyInfo.setCallTime(now);
            purchaseCompanyInfo.setThirdCompanyInfo(JSON.toJSONString(companyInfoDto));
            purchaseCompanyInfo.setStatus(companyInfoDto.getStatus());
            purchaseCompanyInfo.setUpdateTime(now);
            LambdaQueryWrapper<PurchaseCompanyInfo> lqw = new LambdaQueryWrapper<PurchaseCompanyInfo>().eq(PurchaseCompanyInfo::getTaxNum, taxNum);
            // size is the number of rows changed; it stays zero when no row has this tax number,
            // and the method then returns false.
            size = purchaseCompanyInfoMapper.update(purchaseCompanyInfo, lqw);
        } catch (Exception e) {
            log.error("[处理企业信息异常] taxNum:{}", taxNum, e);
        }
        return  size > 0;
    }

}
