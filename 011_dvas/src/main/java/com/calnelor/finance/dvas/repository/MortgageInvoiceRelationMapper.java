/*
 * Invoice queries run through the relation table, returning either invoice result DTOs, raw
 * relation rows or contract rows. Most queries take a mortgage record id; others take a tenant and
 * company or a settlement id.
 */
package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.api.contract.ContractRow;
import com.calnelor.finance.dvas.dto.InvoiceResultDto;
import com.calnelor.finance.dvas.entity.MortgageInvoiceRelation;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 发票和申请af 关联关系 Mapper 接口
 * </p>
 *
 */
public interface MortgageInvoiceRelationMapper extends BaseMapper<MortgageInvoiceRelation> {

    /**
     * isImage is a String that goes straight to the mapped SQL, so its accepted values are set
     * there.
     */
    List<InvoiceResultDto> queryInvoiceAssignmentClaimsList(@Param("mortgageRecordId") Long mortgageRecordId, @Param("isImage") String isImage);

    /**
     * 当前未提交发票池发票信息
     * @param tenantRecordId
     * @param companyRecordId
     * @return
     */
    List<InvoiceResultDto> queryToBeSubmittedInvoice(@Param("tenantRecordId") Long tenantRecordId, @Param("companyRecordId") Long companyRecordId);

    /**
     * This query selects by settlement id alone and takes no mortgage or tenant scope.
     */
    List<InvoiceResultDto> queryInvoicePoolList( @Param("settlementId") String settlementId);

    List<InvoiceResultDto> queryMortgageReceivableInvoice(@Param("mortgageRecordId") Long mortgageRecordId);

    /**
     * This batch form loads relations for many mortgages in one call instead of one query per id.
     */
    List<MortgageInvoiceRelation> queryMortgageInvoiceRelationListByMortgageRecordIds(@Param("mortgageRecordIdList") List<Long> mortgageRecordIdList);

    /**
     * Contract rows are built from the invoice relations of a single mortgage.
     */
    List<ContractRow> queryContractRow(@Param("mortgageRecordId") Long mortgageRecordId);

}
