package com.calnelor.finance.dvas.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.entity.OpenAccountSh;
import com.calnelor.finance.dvas.repository.OpenAccountShMapper;
import com.calnelor.finance.dvas.service.api.IOpenAccountShService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 上海公司对公开户信息 服务实现类
 * </p>
 *
 */
@Service
public class OpenAccountShServiceImpl extends ServiceImpl<OpenAccountShMapper, OpenAccountSh> implements IOpenAccountShService {

}
