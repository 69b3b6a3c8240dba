/*
 * Extra mapper for AutInvoiceTask rows. It has bulk writes over a list of ids, an update taking a
 * whole entity, and a count by example criteria. The void writes report no row count to callers.
 */
package com.calnelor.phoenix.auth.repository.daoext;

import com.calnelor.phoenix.auth.repository.model.AutInvoiceTaskEntity;
import com.calnelor.phoenix.auth.repository.model.AutInvoiceTaskExample;
import com.calnelor.xplatdata.base.BaseDaoExt;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * <p>
 * 自动勾选任务表 Mapper 对外的扩 接口
 * </p>
 *
 */
@Mapper
public interface AutInvoiceTaskDaoExt extends BaseDaoExt {


    void updateJmsSatusByIds(List<Long> ids);

    void resetJmsStatusByIds(List<Long> ids);

    void updateByTaskId(AutInvoiceTaskEntity autInvoiceTaskEntity);

	Integer countByExample(AutInvoiceTaskExample autInvoiceTaskExample);
}
