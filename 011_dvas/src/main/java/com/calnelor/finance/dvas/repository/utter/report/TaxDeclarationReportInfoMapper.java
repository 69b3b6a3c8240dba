package com.calnelor.finance.dvas.repository.utter.report;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.utter.report.TaxDeclarationReportInfo;

/**
 * <p>
 * 报告期报表填报信息 Mapper 接口
 * </p>
 *
 */
public interface TaxDeclarationReportInfoMapper extends BaseMapper<TaxDeclarationReportInfo> {

}
