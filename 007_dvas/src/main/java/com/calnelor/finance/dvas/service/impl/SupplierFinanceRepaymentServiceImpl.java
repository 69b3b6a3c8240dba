/*
 * Reads the repayment rows of one loan application as response DTOs. The loan export calls it once
 * for each exported application to fill its detail sheet.
 */
package com.calnelor.finance.dvas.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.dto.staples.SupplierFinanceRepaymentRespDto;
import com.calnelor.finance.dvas.entity.SupplierFinanceRepayment;
import com.calnelor.finance.dvas.repository.SupplierFinanceRepaymentMapper;
import com.calnelor.finance.dvas.service.api.ISupplierFinanceRepaymentService;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * <p>
 *  服务实现类
 * </p>
 *
 */
@Service
public class SupplierFinanceRepaymentServiceImpl extends ServiceImpl<SupplierFinanceRepaymentMapper, SupplierFinanceRepayment> implements ISupplierFinanceRepaymentService {

    private static final Logger log = LoggerFactory.getLogger(SupplierFinanceRepaymentServiceImpl.class);

    @Resource
    private SupplierFinanceRepaymentMapper supplierFinanceRepaymentMapper;

    /**
     * Logs the code and returns SupplierFinanceRepaymentMapper.selectRepaymentList unchanged. The
     * code is not checked here, so a null or unknown value goes to the query as given.
     */
    @Override
    public List<SupplierFinanceRepaymentRespDto> queryRepaymentDetailList(String financeApplyCode) {
        log.info("【执行查询示例商城供应商还款明细列表】financeApplyCode:{}", financeApplyCode);
        List<SupplierFinanceRepaymentRespDto> list = supplierFinanceRepaymentMapper.selectRepaymentList(financeApplyCode);
        return list;
    }
}
