package com.calnelor.finance.dvas.service.impl.communal;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.entity.NoticeCenterRef;
import com.calnelor.finance.dvas.repository.communal.NoticeCenterRefMapper;
import com.calnelor.finance.dvas.service.api.communal.INoticeCenterRefService;

import org.springframework.stereotype.Service;

/**
 * <p>
 *     通知公告和核心企业关联关系服务实现类
 * </p>
 *
 */
@Service
public class NoticeCenterRefServiceImpl extends ServiceImpl<NoticeCenterRefMapper, NoticeCenterRef> implements INoticeCenterRefService {

}
