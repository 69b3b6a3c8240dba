package com.calnelor.finance.dvas.repository.utter.report;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.utter.report.TaxDeclarationFree;

/**
 * <p>
 * 减、免税费 Mapper 接口
 * </p>
 *
 */
public interface TaxDeclarationFreeMapper extends BaseMapper<TaxDeclarationFree> {

}
