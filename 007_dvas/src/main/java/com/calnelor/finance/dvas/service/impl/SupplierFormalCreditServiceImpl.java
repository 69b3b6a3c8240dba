package com.calnelor.finance.dvas.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.entity.SupplierFormalCredit;
import com.calnelor.finance.dvas.repository.SupplierFormalCreditMapper;
import com.calnelor.finance.dvas.service.api.ISupplierFormalCreditService;

import org.springframework.stereotype.Service;

/**
 * <p>
 *  服务实现类
 * </p>
 *
 */
@Service
public class SupplierFormalCreditServiceImpl extends ServiceImpl<SupplierFormalCreditMapper, SupplierFormalCredit> implements ISupplierFormalCreditService {

}
