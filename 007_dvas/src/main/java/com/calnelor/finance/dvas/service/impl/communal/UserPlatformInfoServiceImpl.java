package com.calnelor.finance.dvas.service.impl.communal;

import com.calnelor.finance.dvas.service.api.communal.IUserPlatformInfoService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 用户关闭对应的平台公告服务实现类
 * </p>
 *
 */
@Service
public class UserPlatformInfoServiceImpl implements IUserPlatformInfoService {
}
