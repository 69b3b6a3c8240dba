package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.LoanAgreement;

/**
 * <p>
 *  融资三方协议（三方合同信息）表 Mapper 接口
 * </p>
 *
 */
public interface LoanAgreementMapper extends BaseMapper<LoanAgreement> {

}
