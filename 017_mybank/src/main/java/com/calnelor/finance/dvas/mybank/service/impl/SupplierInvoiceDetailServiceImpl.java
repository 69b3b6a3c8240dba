/*
 * Answers a lookup by tax number: it checks that the number is whitelisted under the configured
 * product code, then returns its invoice detail rows and monthly sums for the 24 full months
 * before the current one. Each call records an invoke log row with the channel code, the tax
 * number and whether it was whitelisted. A number that is not whitelisted gets an empty map. For a
 * whitelisted one, the map holds the key "supplierInvoiceDetail", with every amountTax set to
 * zero, and the key "supplierInvoiceSum". The log row is inserted only after the queries, so an
 * exception in them leaves no log.
 */
package com.calnelor.finance.dvas.mybank.service.impl;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.google.common.collect.Maps;
import com.calnelor.finance.dvas.mybank.entity.ProductWhiteList;
import com.calnelor.finance.dvas.mybank.entity.SupplierInvoiceDetail;
import com.calnelor.finance.dvas.mybank.entity.SupplierInvoiceInvokeLog;
import com.calnelor.finance.dvas.mybank.entity.SupplierInvoiceSum;
import com.calnelor.finance.dvas.mybank.enums.ProductWhiteExists;
import com.calnelor.finance.dvas.mybank.repository.ProductWhiteListMapper;
import com.calnelor.finance.dvas.mybank.repository.SupplierInvoiceDetailMapper;
import com.calnelor.finance.dvas.mybank.repository.SupplierInvoiceInvokeLogMapper;
import com.calnelor.finance.dvas.mybank.repository.SupplierInvoiceSumMapper;
import com.calnelor.finance.dvas.mybank.service.api.ISupplierInvoiceDetailService;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * <p>
 * 网商开票销售明细表 服务实现类
 * </p>
 *
 */
@Service
public class SupplierInvoiceDetailServiceImpl extends ServiceImpl<SupplierInvoiceDetailMapper, SupplierInvoiceDetail> implements ISupplierInvoiceDetailService {

    @Autowired
    private ProductWhiteListMapper productWhiteListMapper;
    @Autowired
    private SupplierInvoiceDetailMapper supplierInvoiceDetailMapper;
    @Autowired
    private SupplierInvoiceSumMapper supplierInvoiceSumMapper;
    @Autowired
    private SupplierInvoiceInvokeLogMapper supplierInvoiceInvokeLogMapper;
    @Value("${invoice.productCode}")
    private String productCode;
    /**
     * Row cap passed to the detail query as a string.
     */
    @Value("${invoice.limit}")
    private Integer limit;

    @DS("m1")
    @Override
    public Map<String, Object> getSupplierInvoiceDetailByTaxNum(String taxNum, String channelCode) {
        Map<String, Object> map = Maps.newHashMap();

        SupplierInvoiceInvokeLog supplierInvoiceInvokeLog = builtSupplierInvoiceInvokeLog(taxNum, channelCode);
        // 根据taxNum查看是否在白名单
        ProductWhiteList productWhiteList = productWhiteListMapper.queryProductWhiteByProductCodeAndTaxNum(productCode, taxNum);
        // Logged with whitelist flag NO and returned as an empty map, with neither map key
        // present.
        if(productWhiteList == null){
            // 不在白名单，列表为空
            supplierInvoiceInvokeLog.setWhiteExists(ProductWhiteExists.NO.getCode());
            supplierInvoiceInvokeLogMapper.insert(supplierInvoiceInvokeLog);
            return map;
        }
        supplierInvoiceInvokeLog.setWhiteExists(ProductWhiteExists.YES.getCode());
        supplierInvoiceInvokeLog.setName(productWhiteList.getCompanyName());

        // 获取当前时间的前第24个月第一天
        LocalDate now = LocalDate.now();
        // If now falls in March of year Y, the window starts on 1 March of Y-2 and ends on the
        // last day of February of Y, which is exactly 24 whole months.
        LocalDate startLocalDate = now.minusMonths(24).with(TemporalAdjusters.firstDayOfMonth());
        String startDate = startLocalDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        // 获取当前时间上个月最后一天
        LocalDate endLocalDate = now.minusMonths(1).with(TemporalAdjusters.lastDayOfMonth());
        String endDate = endLocalDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        // 在白名单列表，查询明细表
        List<SupplierInvoiceDetail> supplierInvoiceDetailList = supplierInvoiceDetailMapper.getSupplierInvoiceDetailByTaxNum(taxNum,
                startDate, endDate, limit.toString());
        if(!CollectionUtils.isEmpty(supplierInvoiceDetailList)){
            // A single zero value with scale 4 is shared by all rows, so the returned details
            // never expose a tax amount.
            BigDecimal resetAmountTax = new BigDecimal("0.0000");
            supplierInvoiceDetailList.forEach(supplierInvoiceDetail -> supplierInvoiceDetail.setAmountTax(resetAmountTax));
        }
        map.put("supplierInvoiceDetail", supplierInvoiceDetailList);

        // 符合条件的供应商汇总表, 过滤月份，只获取前24个月的数据
        int startMonth = startLocalDate.getMonthValue();
        int startYear = startLocalDate.getYear();

        // Sums are fetched with only the start year as a bound; the month-level cut is applied in
        // memory below.
        List<SupplierInvoiceSum> supplierInvoiceSumList = supplierInvoiceSumMapper.getSupplierInvoiceSumByTaxNum(taxNum, String.valueOf(startYear));
        // && binds tighter than ||, so a row is kept if it is in the start year at or after the
        // start month, or in any later year. With a start of March Y-2, month 2 of Y-2 is dropped
        // while month 3 of Y-2 and month 1 of Y-1 are kept. Non-numeric year or month strings
        // throw NumberFormatException.
        List<SupplierInvoiceSum> filterSupplierInvoiceSumList = supplierInvoiceSumList.stream().filter(supplierInvoiceSum -> Integer.parseInt(supplierInvoiceSum.getMonth()) >= startMonth
                && supplierInvoiceSum.getYear().equalsIgnoreCase(String.valueOf(startYear)) || Integer.parseInt(supplierInvoiceSum.getYear()) > startYear
        ).collect(Collectors.toList());

        // 过滤当前月份数据
        int currentYear = now.getYear();
        int currentMonth = now.getMonthValue();
        // Rows for the current year and month are removed, since that month is incomplete and
        // outside the window that ends last month.
        filterSupplierInvoiceSumList = filterSupplierInvoiceSumList.stream().filter(sum -> Integer.valueOf(sum.getYear()) != currentYear || Integer.valueOf(sum.getMonth()) != currentMonth).collect(Collectors.toList());
        map.put("supplierInvoiceSum", filterSupplierInvoiceSumList);

        // Inserted after the name and the whitelist flag are set, so the log records the company
        // name for whitelisted calls.
        supplierInvoiceInvokeLogMapper.insert(supplierInvoiceInvokeLog);

        return map;
    }

    /**
     * 构建网商调用记录
     * @param taxNum
     * @param channelCode
     */
    public SupplierInvoiceInvokeLog builtSupplierInvoiceInvokeLog(String taxNum, String channelCode){
        // The create and update fields both get the current time and "sys" as the actor. The
        // whitelist flag and the name are left for the caller to set.
        SupplierInvoiceInvokeLog supplierInvoiceInvokeLog = new SupplierInvoiceInvokeLog();
        supplierInvoiceInvokeLog.setChannelCode(channelCode);
        supplierInvoiceInvokeLog.setTaxNum(taxNum);

        supplierInvoiceInvokeLog.setCreateTime(LocalDateTime.now());
        supplierInvoiceInvokeLog.setCreateBy("sys");
        supplierInvoiceInvokeLog.setUpdateTime(LocalDateTime.now());
        supplierInvoiceInvokeLog.setUpdateBy("sys");
        return supplierInvoiceInvokeLog;
    }
}
