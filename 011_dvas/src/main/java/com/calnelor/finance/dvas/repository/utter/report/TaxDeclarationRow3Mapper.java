package com.calnelor.finance.dvas.repository.utter.report;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.utter.report.TaxDeclarationRow3;

/**
 * <p>
 *  Mapper 接口
 * </p>
 *
 */
public interface TaxDeclarationRow3Mapper extends BaseMapper<TaxDeclarationRow3> {

}
