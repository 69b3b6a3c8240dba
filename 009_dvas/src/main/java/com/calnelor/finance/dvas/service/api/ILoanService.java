/*
 * Declares loan-record operations built around LoanModel and LoanDto. Inputs are PreCreditInfoDto,
 * CreditInfoDto, LoanDto or LoanContractInfoVo objects, or Long ids and String product codes.
 * Results are Booleans, Integers, records or lists. Most lookups are keyed by companyId or by a
 * loan record id.
 */
package com.calnelor.finance.dvas.service.api;

import com.calnelor.finance.dvas.dto.CreditInfoDto;
import com.calnelor.finance.dvas.dto.ForLendLoanDto;
import com.calnelor.finance.dvas.dto.HadLendProductInfo;
import com.calnelor.finance.dvas.dto.LoanDto;
import com.calnelor.finance.dvas.dto.LoanSupplierDto;
import com.calnelor.finance.dvas.dto.PreCreditInfoDto;
import com.calnelor.finance.dvas.model.LoanModel;
import com.calnelor.finance.dvas.model.LoanSignModel;
import com.calnelor.finance.dvas.vo.LoanContractInfoVo;

import java.util.Date;
import java.util.List;

public interface ILoanService {

    /**
     * 创建贷款预授信记录
     * @param data
     * @return
     */
    Boolean createPreCredit(PreCreditInfoDto data);

    /**
     * 申请贷款
     * @param data
     * @return
     */
    Boolean applyCredit(CreditInfoDto data);

    /**
     * 通过企业id查询授信信息
     * @param companyId
     * @return
     */
    LoanModel getPreCredit(Long companyId);

    /**
     * Returns void, so a caller gets no result from it; it takes the same PreCreditInfoDto as
     * createPreCredit and updatePreCreditAmount.
     */
    void notifyPushInvoiceDataAsync(PreCreditInfoDto data);

    /**
     * 取消预授信或授信申请
     * @param loanRecordId
     * @return
     */
    LoanModel cancelLoan(Long loanRecordId);

    /**
     * 查询签约列表
     * @param companyId
     * @return
     */
    List<LoanSignModel> querySignFlow(Long companyId);

    /**
     * 按公司Id查询当前发债产品列表
     * @param companyId
     * @return
     */
    List<ForLendLoanDto> queryCompanyForLendLoan(Long companyId);

    /**
     * 查询公司的放款列表，包括放款、放款中、完潜的数据
     * @param companyId
     * @return
     */
    List<HadLendProductInfo> queryCompanyHadLendLoan(Long companyId);

    Boolean updatePreCreditAmount(PreCreditInfoDto preCreditInfo);

    /**
     * step and status are adjacent Integers, so swapping them still compiles; keep the order id,
     * step, status.
     */
    Integer updateStep(Long id, Integer step, Integer status);

    Integer queryLoanListByTenantRecordId(Long id);

    /**
     * Filters by a java.util.Date syncTime and an Integer type; each LoanModel in the result has
     * the type that updateSyncInfo accepts.
     */
    List<LoanModel> queryLoanListForSync(Date syncTime, Integer type);

    Boolean updateSyncInfo(final LoanModel loanModel);

    Boolean reapplyCredit(Long recordId);

    /**
     * getLoanSupplier and getLoanSupplierStatistics share the (companyId, productCode) signature
     * and the List<LoanSupplierDto> result, so a call can switch between them without changing
     * arguments.
     */
    List<LoanSupplierDto> getLoanSupplier(Long companyId,String productCode);

    List<LoanSupplierDto> getLoanSupplierStatistics(Long companyId,String productCode);

    String queryFunderNameById(Long funderId);

    LoanModel queryLoanByRecordId(Long loanRecordId);

    /**
     * IProductService declares the same signature: updateLoanContractInfo(LoanContractInfoVo)
     * returning Boolean.
     */
    Boolean updateLoanContractInfo(LoanContractInfoVo vo);

    /**
     * add loan ,  relate with asset pool
     * @param loanDto
     * @return
     */
    Boolean addAssetPoolApply(LoanDto loanDto);

    /**
     * Takes the same (companyId, productId) Long pair as queryLoanByCompanyIdAndProductId; this
     * one answers with a Boolean and that one with the LoanDto.
     */
    Boolean existApplyRecord(Long companyId, Long productId);

    LoanDto queryLoanByCompanyIdAndProductId(Long companyId, Long productId);

    Integer updateAssetPoolLoanStep(Long loanRecordId, Integer step);


    /**
     * Takes a String productCode, whereas existApplyRecord identifies the product by a Long
     * productId.
     */
    Integer queryLoanListByTenantIdAndProduct(Long companyId, String productCode);
}
