/*
 * Declares body-less queries over the advance payment config table; MyBatis runs each method's
 * mapped statement, which reads the filter fields under the parameter name filter.
 */
package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.calnelor.finance.dvas.dto.advancepayment.AdvancePaymentConfigDto;
import com.calnelor.finance.dvas.dto.advancepayment.PaymentConfigFilterDto;
import com.calnelor.finance.dvas.entity.AdvancePaymentConfig;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
  * 先开票配置表 Mapper 接口
 * </p>
 *
 */
public interface AdvancePaymentConfigMapper extends BaseMapper<AdvancePaymentConfig> {
    /**
     * The page argument carries the current page number and size, and the returned IPage holds
     * that page's matched DTO rows.
     */
    IPage<AdvancePaymentConfigDto> selectPagePayment(Page<AdvancePaymentConfigDto> page,@Param(value = "filter") PaymentConfigFilterDto dto);

    List<AdvancePaymentConfig> queryActiveStatusList(@Param(value = "filter") PaymentConfigFilterDto dto);
}
