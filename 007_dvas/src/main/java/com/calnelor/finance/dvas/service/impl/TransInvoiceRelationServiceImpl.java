package com.calnelor.finance.dvas.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.entity.TransInvoiceRelation;
import com.calnelor.finance.dvas.repository.TransInvoiceRelationMapper;
import com.calnelor.finance.dvas.service.api.ITransInvoiceRelationService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 服务实现类
 * </p>
 */
@Service
public class TransInvoiceRelationServiceImpl extends ServiceImpl<TransInvoiceRelationMapper, TransInvoiceRelation> implements ITransInvoiceRelationService {

}
