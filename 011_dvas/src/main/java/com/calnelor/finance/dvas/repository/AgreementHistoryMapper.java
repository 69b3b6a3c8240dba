package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.AgreementHistory;

/**
 * <p>
  * agreement_history Mapper 接口
 * </p>
 *
 */
public interface AgreementHistoryMapper extends BaseMapper<AgreementHistory> {

}
