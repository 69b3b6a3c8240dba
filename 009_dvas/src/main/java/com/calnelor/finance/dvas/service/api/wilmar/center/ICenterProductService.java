package com.calnelor.finance.dvas.service.api.wilmar.center;

import com.calnelor.finance.dvas.dto.CenterConsumerInfoDto;
import com.calnelor.finance.dvas.dto.wilmar.center.CenterProductDto;
import com.calnelor.finance.dvas.dto.wilmar.center.CenterProductStatisticsResponse;
import com.calnelor.finance.dvas.dto.wilmar.center.MortgageDealWithDto;
import com.calnelor.finance.dvas.dto.wilmar.center.MortgagePendingPaymentDto;

import java.util.List;

/**
 * Core-enterprise product centre and home page. productType, statisticsDate, period and the chart
 * start and end times are all plain strings, so their accepted format is fixed by the
 * implementation, not by this interface.
 */
public interface ICenterProductService {

    /**
     * 查询核心企业产品列表
     * @param companyId
     * @return
     */
    List<CenterProductDto> queryCenterProductList(Long companyId);

    /**
     * 核心企业-产品中心-台账数统计
     * @param consumerInfo
     * @param productType
     * @return
     */
    CenterProductStatisticsResponse queryCenterProductStatistics(CenterConsumerInfoDto consumerInfo, String productType);

    /**
     * 核心企业-首页-台账数统计
     * @param consumerInfo
     * @param productType
     * @return
     */
    CenterProductStatisticsResponse queryCenterProductStatisticsByType(CenterConsumerInfoDto consumerInfo, String productType, String statisticsDate);

    /**
     * 核心企业-首页-押品待受理列表
     * @param consumerInfo
     * @param period
     * @return
     */
    List<MortgageDealWithDto> queryMortgageDealWithList(CenterConsumerInfoDto consumerInfo, String period);

    /**
     * 核心企业-首页-押品已申请回款
     * @param consumerInfo
     * @param startTime
     * @param endTime
     * @param period
     * @return
     */
    List<MortgagePendingPaymentDto> queryMortgagePendingPaymentChart(CenterConsumerInfoDto consumerInfo, String startTime, String endTime, String period);
}
