/*
 * Looks up MortgageTransRelation rows. Two default methods build single-column equality filters
 * with LambdaQueryWrapper, and two abstract methods run mapped SQL that MyBatis binds by method
 * name.
 */
package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.dto.wilmar.operation.SdeAuditExportDto;
import com.calnelor.finance.dvas.entity.MortgageTransRelation;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * t_mortgage_trans与t_mortgage对应关系表 Mapper 接口
 * </p>
 */
public interface MortgageTransRelationMapper extends BaseMapper<MortgageTransRelation> {

    /**
     * Returns a list, so callers must handle zero or several relation rows for one mortgage record
     * id.
     */
    default List<MortgageTransRelation> queryMortgageRelationByMortgageId(Long mortgageRecordId) {
        LambdaQueryWrapper<MortgageTransRelation> qw = new LambdaQueryWrapper<MortgageTransRelation>()
                .eq(MortgageTransRelation::getMortgageRecordId, mortgageRecordId);
        return selectList(qw);
    }

    default List<MortgageTransRelation> selectListByTransNo(String transNo) {
        // Same pattern as queryMortgageRelationByMortgageId, but keyed by transNo.
        LambdaQueryWrapper<MortgageTransRelation> qw = new LambdaQueryWrapper<MortgageTransRelation>().eq(MortgageTransRelation::getTransNo, transNo);
        List<MortgageTransRelation> mortgageTransRelations = selectList(qw);
        return mortgageTransRelations;
    }

    /**
     * Takes payApplyNo despite its name, and returns a single String, which is null when no row
     * matches.
     */
    String queryProductCodeByTransNo(@Param("payApplyNo") String payApplyNo);

    /**
     * Builds SdeAuditExportDto rows for the given ids, which are bound as ids.
     */
    List<SdeAuditExportDto> queryAuditExportData(@Param("ids") List<Long> ids);
}
