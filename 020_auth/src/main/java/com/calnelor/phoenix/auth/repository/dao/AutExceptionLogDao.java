/*
 * Mapper for AutExceptionLog rows with an implementation supplied by MyBatis. Each write returns
 * an affected-row count rather than the record.
 */
package com.calnelor.phoenix.auth.repository.dao;

import com.calnelor.phoenix.auth.repository.model.AutExceptionLogEntity;
import com.calnelor.phoenix.auth.repository.model.AutExceptionLogExample;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface AutExceptionLogDao extends BaseDao {
    int deleteByPrimaryKey(Long id);

    int insert(AutExceptionLogEntity record);

    int insertSelective(AutExceptionLogEntity record);

    /**
     * Returns an empty list, not null, when the example matches nothing, and MyBatis fills one
     * entity per result row.
     */
    List<AutExceptionLogEntity> selectByExample(AutExceptionLogExample example);

    AutExceptionLogEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(AutExceptionLogEntity record);

    int updateByPrimaryKey(AutExceptionLogEntity record);

    AutExceptionLogEntity selectOneByExample(AutExceptionLogExample example);
}
