/*
 * Mapper for AutDrawBack rows. Callers pass an AutDrawBackEntity to write and an
 * AutDrawBackExample to filter reads, while single-row operations go by Long primary key.
 */
package com.calnelor.phoenix.auth.repository.dao;

import com.calnelor.phoenix.auth.repository.model.AutDrawBackEntity;
import com.calnelor.phoenix.auth.repository.model.AutDrawBackExample;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * <p>
 * 抵扣回退记录表  Mapper 接口
 * </p>
 *
 */
@Mapper
public interface AutDrawBackDao extends BaseDao {
    /**
     * Returns the number of rows deleted, so 0 means no row had that id.
     */
    int deleteByPrimaryKey(Long id);

    int insert(AutDrawBackEntity record);

    int insertSelective(AutDrawBackEntity record);

    List<AutDrawBackEntity> selectByExample(AutDrawBackExample example);

    AutDrawBackEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(AutDrawBackEntity record);

    int updateByPrimaryKey(AutDrawBackEntity record);

    AutDrawBackEntity selectOneByExample(AutDrawBackExample example);
}
