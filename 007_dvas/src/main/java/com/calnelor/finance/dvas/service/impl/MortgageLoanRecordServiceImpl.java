package com.calnelor.finance.dvas.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.entity.MortgageLoanRecord;
import com.calnelor.finance.dvas.repository.MortgageLoanRecordMapper;
import com.calnelor.finance.dvas.service.api.IMortgageLoanRecordService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 放款记录表 服务实现类
 * </p>
 *
 */
@Service
public class MortgageLoanRecordServiceImpl extends ServiceImpl<MortgageLoanRecordMapper, MortgageLoanRecord> implements IMortgageLoanRecordService {

}
