/*
 * Gives TaxDeclarationRow1 rows the generic MyBatis-Plus CRUD methods and nothing more.
 */
package com.calnelor.finance.dvas.repository.utter.report;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.utter.report.TaxDeclarationRow1;

public interface TaxDeclarationRow1Mapper extends BaseMapper<TaxDeclarationRow1> {

}
