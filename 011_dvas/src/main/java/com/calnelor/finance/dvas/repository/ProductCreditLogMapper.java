package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.ProductCreditLog;

/**
 * <p>
 * 参与者授信额度记录 Mapper 接口
 * </p>
 *
 */
public interface ProductCreditLogMapper extends BaseMapper<ProductCreditLog> {

}
