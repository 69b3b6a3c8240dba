/*
 * Mapper for withdrawal applications, adding one lookup by company and funder ids.
 */
package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.Withdraw;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 用款申请 Mapper 接口
 * </p>
 *
 */
public interface WithdrawMapper extends BaseMapper<Withdraw> {

    Withdraw queryWithdrawByCompanyRecordIdAndFunderRecordId(@Param("companyRecordId") Long companyRecordId, @Param("funderRecordId") Long funderRecordId);

}
