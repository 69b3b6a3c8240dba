/*
 * MyBatis builds this interface's implementation at runtime and binds each method to a mapped
 * statement for summary rows. Rows are addressed either by a Long id or by an example criteria
 * object.
 */
package com.calnelor.phoenix.auth.repository.dao;

import com.calnelor.phoenix.auth.repository.model.AutCompanySummaryEntity;
import com.calnelor.phoenix.auth.repository.model.AutCompanySummaryExample;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * <p>
 * 统计客户维度的抵扣汇总数据 Mapper 接口
 * </p>
 *
 */
@Mapper
public interface AutCompanySummaryDao extends BaseDao {
    int deleteByPrimaryKey(Long id);

    int insert(AutCompanySummaryEntity record);

    int insertSelective(AutCompanySummaryEntity record);

    List<AutCompanySummaryEntity> selectByExample(AutCompanySummaryExample example);

    AutCompanySummaryEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(AutCompanySummaryEntity record);

    int updateByPrimaryKey(AutCompanySummaryEntity record);

    /**
     * MyBatis returns null when no row matches and throws when more than one row comes back.
     */
    AutCompanySummaryEntity selectOneByExample(AutCompanySummaryExample example);
}
