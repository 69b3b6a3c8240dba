/*
 * Base mapper for AutInvoiceTask rows with per-id and example-based operations.
 * AutInvoiceTaskDaoExt adds bulk writes and counting over the same entity type.
 */
package com.calnelor.phoenix.auth.repository.dao;

import com.calnelor.phoenix.auth.repository.model.AutInvoiceTaskEntity;
import com.calnelor.phoenix.auth.repository.model.AutInvoiceTaskExample;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * <p>
 * 自动勾选任务表 Mapper 接口
 * </p>
 *
 */
@Mapper
public interface AutInvoiceTaskDao extends BaseDao {
    int deleteByPrimaryKey(Long id);

    int insert(AutInvoiceTaskEntity record);

    int insertSelective(AutInvoiceTaskEntity record);

    List<AutInvoiceTaskEntity> selectByExample(AutInvoiceTaskExample example);

    AutInvoiceTaskEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(AutInvoiceTaskEntity record);

    /**
     * Returns the affected-row count, so 0 means nothing was updated.
     */
    int updateByPrimaryKey(AutInvoiceTaskEntity record);

    AutInvoiceTaskEntity selectOneByExample(AutInvoiceTaskExample example);
}
