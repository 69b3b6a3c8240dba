/*
 * Declares one mapper query that returns a company's signed mortgage agreements by company record
 * id, bound by MyBatis through its @Param name.
 */
package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.MortgageAgreement;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface MortgageAgreementMapper extends BaseMapper<MortgageAgreement> {


    /**查询已经签署完成的协议
     * @param companyRecordId
     * @return
     */
    List<MortgageAgreement> queryAgreementSiginByCompany(@Param("companyRecordId") Long companyRecordId);
}
