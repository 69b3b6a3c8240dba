package com.calnelor.finance.dvas.common.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.common.entity.CcbRequestLog;
import com.calnelor.finance.dvas.common.repository.CcbRequestLogMapper;
import com.calnelor.finance.dvas.common.service.ICcbRequestLogService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 服务实现类
 * </p>
 **/
@Service
public class CcbRequestLogServiceImpl extends ServiceImpl<CcbRequestLogMapper, CcbRequestLog> implements ICcbRequestLogService {

}
