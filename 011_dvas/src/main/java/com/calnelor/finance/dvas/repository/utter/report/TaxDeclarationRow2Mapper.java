package com.calnelor.finance.dvas.repository.utter.report;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.utter.report.TaxDeclarationRow2;

/**
 * <p>
 *  Mapper 接口
 * </p>
 *
 */
public interface TaxDeclarationRow2Mapper extends BaseMapper<TaxDeclarationRow2> {

}
