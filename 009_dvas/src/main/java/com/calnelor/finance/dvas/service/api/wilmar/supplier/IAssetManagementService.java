/*
 * Declares supplier asset-management operations. It covers a paged list, count and amount
 * statistics and an export, all scoped by CenterConsumerInfoDto and filtered by
 * AssetManagementRequest. It also covers batch signing, contract-URL generation, loan applications
 * sent from mortgage responses, agreement-signing checks, purchase-order lookup, handling of
 * expired transaction relations, agreement refusal, and the cash-discount agreement.
 */
package com.calnelor.finance.dvas.service.api.wilmar.supplier;

import com.alibaba.fastjson.JSONObject;
import com.calnelor.finance.dvas.api.mortgage.SignCashDiscountRequest;
import com.calnelor.finance.dvas.dto.CenterConsumerInfoDto;
import com.calnelor.finance.dvas.dto.abc.LoanApplyTradeContDto;
import com.calnelor.finance.dvas.dto.abc.MortgageResponse;
import com.calnelor.finance.dvas.dto.wilmar.operation.OperationAuditDto;
import com.calnelor.finance.dvas.dto.wilmar.supplier.AssetManagementRequest;
import com.calnelor.finance.dvas.dto.wilmar.supplier.AssetManagementResponse;
import com.calnelor.finance.dvas.dto.wilmar.supplier.AssetManagementStatisticsResponse;
import com.calnelor.finance.dvas.dto.wilmar.supplier.BatchSigningRequest;
import com.calnelor.finance.dvas.response.Result;

import java.util.List;

public interface IAssetManagementService {

    /**
     * Paging is passed as pageNo and pageSize, and the result is a plain List with no total
     * attached.
     */
    List<AssetManagementResponse> queryAssetManagementListPage(CenterConsumerInfoDto consumerInfo, Integer pageNo, Integer pageSize, AssetManagementRequest request);

    AssetManagementStatisticsResponse queryAssetManagementCount(CenterConsumerInfoDto consumerInfo, AssetManagementRequest request);

    AssetManagementStatisticsResponse queryAssetManagementAmount(CenterConsumerInfoDto consumerInfo, AssetManagementRequest request);

    Boolean exportAssetManagementList(CenterConsumerInfoDto consumerInfo, AssetManagementRequest request);

    /**
     * Returns a String for the batch-signing request; its meaning is set by the implementation.
     */
    String sendBatchSigning(CenterConsumerInfoDto consumerInfo, BatchSigningRequest request);

    /**
     * 生成合同签署链接
     *
     * @param operationAuditDtoList 审核列表数据
     */
    void createSignContractUrl(List<OperationAuditDto> operationAuditDtoList);

    /**
     * Takes no arguments; its MortgageResponse items have the type that sendAbcLoanApply accepts
     * one at a time.
     */
    List<MortgageResponse> queryMorgageContractSigned();

    Boolean sendAbcLoanApply(MortgageResponse operationAuditDto);

    /**
     * A JSONObject-driven variant that returns a Result of String, while sendAbcLoanApply returns
     * a Boolean.
     */
    Result<String> sendAbcLoanApplyTrans(JSONObject param);

    /**
     * The no-argument form has no company scope, whereas queryAgreementSiginByCompany takes an
     * explicit company id.
     */
    Boolean queryMortgageAgreementSigin();

    Boolean queryAgreementSiginByCompany(Long companyId);

    /**
     * Filters by order number and a start/end date string pair.
     */
    List<LoanApplyTradeContDto> queryPurchaseOrderInfo(String orderNo, String startDate, String endDate);

    /**
     * Returns transaction-relation ids, the same Long ids that dealWithMortgageTransRelationExpire
     * takes one at a time.
     */
    List<Long> queryMortgageTransRelationExpire();

    void dealWithMortgageTransRelationExpire(Long transId);

    /**
     * Takes a list of document number strings and reports the outcome as a Boolean.
     */
    Boolean refuseMortgageAgreement(List<String> document_Nos);

    /**
     * The no-argument batch counterpart of createSignContractUrl, which takes its audit list
     * explicitly.
     */
    void batchCreateSignContractUrl();

    /**
     * 签署折扣折让约定服务
     *
     * @param request 折扣折让协议信息
     */
    void signCashDiscountAgreement(SignCashDiscountRequest request);

    /**
     * 根据合同编号获取签署的折扣折让协议
     *
     * @param request 折扣折让协议信息
     */
    List<String> getCashDiscountAgreement(SignCashDiscountRequest request);
}
