package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.OpenAccountSh;

/**
 * <p>
 * 开户信息 Mapper 接口
 * </p>
 *
 */
public interface OpenAccountShMapper extends BaseMapper<OpenAccountSh> {

}
