/*
 * Mapper for AutInvoiceSyncLog rows. Reads return whole entities, either one by Long id or a list
 * filtered by AutInvoiceSyncLogExample. Writes take an entity and report how many rows they
 * touched.
 */
package com.calnelor.phoenix.auth.repository.dao;

import com.calnelor.phoenix.auth.repository.model.AutInvoiceSyncLogEntity;
import com.calnelor.phoenix.auth.repository.model.AutInvoiceSyncLogExample;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * <p>
 * 发票同步历史记录表 查询发票的请求及返回结果日志 Mapper 接口
 * </p>
 *
 */
@Mapper
public interface AutInvoiceSyncLogDao extends BaseDao {
    int deleteByPrimaryKey(Long id);

    int insert(AutInvoiceSyncLogEntity record);

    int insertSelective(AutInvoiceSyncLogEntity record);

    List<AutInvoiceSyncLogEntity> selectByExample(AutInvoiceSyncLogExample example);

    AutInvoiceSyncLogEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(AutInvoiceSyncLogEntity record);

    int updateByPrimaryKey(AutInvoiceSyncLogEntity record);

    /**
     * Suits criteria that match at most one row, because MyBatis fails when a second row comes
     * back.
     */
    AutInvoiceSyncLogEntity selectOneByExample(AutInvoiceSyncLogExample example);
}
