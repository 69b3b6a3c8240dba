/*
 * Extra mapper for AutTaxInvoice rows. checkRepeatInvoice takes a list of string-keyed maps and
 * returns matching entities. getCompanyTaxNoAndMaxTime returns string maps, and countByExample
 * counts rows by criteria.
 */
package com.calnelor.phoenix.auth.repository.daoext;

import com.calnelor.phoenix.auth.repository.model.AutTaxInvoiceEntity;
import com.calnelor.phoenix.auth.repository.model.AutTaxInvoiceExample;
import com.calnelor.xplatdata.base.BaseDaoExt;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

/**
 * <p>
 * 从税务搞同步来的发票	 Mapper 接口
 * </p>
 *
 */
@Mapper
public interface AutTaxInvoiceDaoExt extends BaseDaoExt {


    List<AutTaxInvoiceEntity> checkRepeatInvoice(List<Map<String, String>> list);

    List<Map<String, String>> getCompanyTaxNoAndMaxTime();

	Integer countByExample(AutTaxInvoiceExample autTaxInvoiceExample);
}
