package com.calnelor.finance.dvas.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.entity.MortgageInvoiceRecord;
import com.calnelor.finance.dvas.repository.MortgageInvoiceRecordMapper;
import com.calnelor.finance.dvas.service.api.IMortgageInvoiceRecordService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 发票记录表 服务实现类
 * </p>
 *
 */
@Service
public class MortgageInvoiceRecordServiceImpl extends ServiceImpl<MortgageInvoiceRecordMapper, MortgageInvoiceRecord> implements IMortgageInvoiceRecordService {

}
