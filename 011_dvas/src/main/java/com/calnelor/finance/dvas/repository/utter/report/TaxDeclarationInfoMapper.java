package com.calnelor.finance.dvas.repository.utter.report;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.utter.report.TaxDeclarationInfo;

/**
 * <p>
 * 纳税申报信息 Mapper 接口
 * </p>
 *
 */
public interface TaxDeclarationInfoMapper extends BaseMapper<TaxDeclarationInfo> {

}
