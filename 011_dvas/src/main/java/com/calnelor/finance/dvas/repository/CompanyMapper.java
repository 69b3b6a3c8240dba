package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.Company;

/**
 * <p>
  * 结算主体表 Mapper 接口
 * </p>
 *
 */
public interface CompanyMapper extends BaseMapper<Company> {

}
