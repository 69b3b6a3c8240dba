/*
 * Mapper for AutPeriod rows through MyBatis. It offers delete, insert, select and update by Long
 * primary key, plus queries driven by an example object.
 */
package com.calnelor.phoenix.auth.repository.dao;

import com.calnelor.phoenix.auth.repository.model.AutPeriodEntity;
import com.calnelor.phoenix.auth.repository.model.AutPeriodExample;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * <p>
 * 期间表 Mapper 接口
 * </p>
 *
 */
@Mapper
public interface AutPeriodDao extends BaseDao {
    int deleteByPrimaryKey(Long id);

    int insert(AutPeriodEntity record);

    /**
     * Like insert, returns the count of rows written rather than any generated key.
     */
    int insertSelective(AutPeriodEntity record);

    List<AutPeriodEntity> selectByExample(AutPeriodExample example);

    AutPeriodEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(AutPeriodEntity record);

    int updateByPrimaryKey(AutPeriodEntity record);

    AutPeriodEntity selectOneByExample(AutPeriodExample example);
}
