/*
 * Mapper for AutTaxInvoice rows that keeps the per-row and example-based operations.
 * AutTaxInvoiceDaoExt adds further queries and counting on the same entity type.
 */
package com.calnelor.phoenix.auth.repository.dao;

import com.calnelor.phoenix.auth.repository.model.AutTaxInvoiceEntity;
import com.calnelor.phoenix.auth.repository.model.AutTaxInvoiceExample;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * <p>
 * 从税务搞同步来的发票，原数据 Mapper 接口
 * </p>
 *
 */
@Mapper
public interface AutTaxInvoiceDao extends BaseDao {
    int deleteByPrimaryKey(Long id);

    int insert(AutTaxInvoiceEntity record);

    int insertSelective(AutTaxInvoiceEntity record);

    /**
     * Returns an empty list when nothing matches the example.
     */
    List<AutTaxInvoiceEntity> selectByExample(AutTaxInvoiceExample example);

    AutTaxInvoiceEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(AutTaxInvoiceEntity record);

    int updateByPrimaryKey(AutTaxInvoiceEntity record);

    AutTaxInvoiceEntity selectOneByExample(AutTaxInvoiceExample example);
}
