package com.calnelor.finance.dvas.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.entity.MortgageTransRelation;
import com.calnelor.finance.dvas.repository.MortgageTransRelationMapper;
import com.calnelor.finance.dvas.service.api.IMortgageTransRelationService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 债权流水关系表 服务实现类
 * </p>
 *
 */
@Service
public class MortgageTransRelationServiceImpl extends ServiceImpl<MortgageTransRelationMapper, MortgageTransRelation> implements IMortgageTransRelationService {

}
