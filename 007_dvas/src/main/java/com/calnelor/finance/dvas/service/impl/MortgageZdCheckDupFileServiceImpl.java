package com.calnelor.finance.dvas.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.entity.MortgageZdCheckDupFile;
import com.calnelor.finance.dvas.repository.MortgageZdCheckDupFileMapper;
import com.calnelor.finance.dvas.service.api.IMortgageZdCheckDupFileService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 中登对账重复文件记录表 服务实现类
 * </p>
 *
 */
@Service
public class MortgageZdCheckDupFileServiceImpl extends ServiceImpl<MortgageZdCheckDupFileMapper, MortgageZdCheckDupFile> implements IMortgageZdCheckDupFileService {

}
