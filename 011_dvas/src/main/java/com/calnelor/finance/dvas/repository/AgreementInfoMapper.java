package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.AgreementInfo;

/**
 * <p>
 * 协议打印配置表 Mapper 接口
 * </p>
 *
 */
public interface AgreementInfoMapper extends BaseMapper<AgreementInfo> {

}
