package com.calnelor.finance.dvas.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.entity.MortgageInvoiceRelation;
import com.calnelor.finance.dvas.repository.MortgageInvoiceRelationMapper;
import com.calnelor.finance.dvas.service.api.IMortgageInvoiceRelationService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 发票关系表 服务实现类
 * </p>
 *
 */
@Service
public class MortgageInvoiceRelationServiceImpl extends ServiceImpl<MortgageInvoiceRelationMapper, MortgageInvoiceRelation> implements IMortgageInvoiceRelationService {

}
