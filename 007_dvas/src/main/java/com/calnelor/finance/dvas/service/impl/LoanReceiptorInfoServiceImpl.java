package com.calnelor.finance.dvas.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.entity.LoanReceiptorInfo;
import com.calnelor.finance.dvas.repository.LoanReceiptorInfoMapper;
import com.calnelor.finance.dvas.service.api.ILoanReceiptorInfoService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 收款方信息 服务实现类
 * </p>
 *
 */
@Service
public class LoanReceiptorInfoServiceImpl extends ServiceImpl<LoanReceiptorInfoMapper, LoanReceiptorInfo> implements ILoanReceiptorInfoService {

}
