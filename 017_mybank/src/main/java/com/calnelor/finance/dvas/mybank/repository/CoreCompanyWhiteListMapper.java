package com.calnelor.finance.dvas.mybank.repository;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.mybank.entity.CoreCompanyWhiteList;

/**
 * <p>
 * 核心企业白名单表 Mapper 接口
 * </p>
 */
public interface CoreCompanyWhiteListMapper extends BaseMapper<CoreCompanyWhiteList> {

}
