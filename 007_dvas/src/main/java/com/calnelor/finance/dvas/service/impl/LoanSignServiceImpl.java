package com.calnelor.finance.dvas.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.entity.LoanSign;
import com.calnelor.finance.dvas.repository.LoanSignMapper;
import com.calnelor.finance.dvas.service.api.ILoanSignService;

import org.springframework.stereotype.Service;

/**
 * <p>
 *  服务实现类
 * </p>
 *
 */
@Service
public class LoanSignServiceImpl extends ServiceImpl<LoanSignMapper, LoanSign> implements ILoanSignService {

}
