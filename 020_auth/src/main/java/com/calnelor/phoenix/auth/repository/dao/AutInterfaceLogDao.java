/*
 * Mapper for AutInterfaceLog rows. It pairs the entity for writes with an example object for
 * criteria-based reads.
 */
package com.calnelor.phoenix.auth.repository.dao;

import com.calnelor.phoenix.auth.repository.model.AutInterfaceLogEntity;
import com.calnelor.phoenix.auth.repository.model.AutInterfaceLogExample;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface AutInterfaceLogDao extends BaseDao {
    int deleteByPrimaryKey(Long id);
    int insert(AutInterfaceLogEntity record);
    int insertSelective(AutInterfaceLogEntity record);
    List<AutInterfaceLogEntity> selectByExample(AutInterfaceLogExample example);
    /**
     * Yields null when no row has the given id, so callers must check the result before using it.
     */
    AutInterfaceLogEntity selectByPrimaryKey(Long id);
    int updateByPrimaryKeySelective(AutInterfaceLogEntity record);
    int updateByPrimaryKey(AutInterfaceLogEntity record);
    AutInterfaceLogEntity selectOneByExample(AutInterfaceLogExample example);
}
