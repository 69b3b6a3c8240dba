/*
 * Declares credit and loan operations: the funder list, paged queries of credit info and loan
 * lending, their exports, repayment lookup, imports from uploaded files, deletions, and asset
 * report generation. Paged queries take a separate PageParam and return a MyBatis-Plus Page.
 */
package com.calnelor.finance.dvas.service.api.credit;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.calnelor.finance.dvas.dto.credit.CreditInfoDTO;
import com.calnelor.finance.dvas.dto.credit.CreditProductInfoDTO;
import com.calnelor.finance.dvas.dto.credit.DeleteCreditInfoDTO;
import com.calnelor.finance.dvas.dto.credit.DeleteLoanApplyLendingDTO;
import com.calnelor.finance.dvas.dto.credit.LoanApplyLendingDTO;
import com.calnelor.finance.dvas.dto.credit.LoanApplyRepayDTO;
import com.calnelor.finance.dvas.dto.credit.PageParam;
import com.calnelor.finance.dvas.dto.credit.QueryCreditInfoDTO;
import com.calnelor.finance.dvas.dto.credit.QueryLoanApplyLendingDTO;
import com.calnelor.finance.dvas.dto.credit.QueryLoanApplyRepayDTO;

import java.util.List;

import org.springframework.web.multipart.MultipartFile;

public interface ICreditService {

    List<CreditProductInfoDTO> funderList();

    /**
     * Filter criteria and paging are passed separately, so the same QueryCreditInfoDTO can also
     * drive exportCreditInfo, which takes no PageParam.
     */
    Page<CreditInfoDTO> queryCreditInfo(QueryCreditInfoDTO param, PageParam pageParam);

    /**
     * Returns a String rather than rows; the contents of that string are set by the
     * implementation.
     */
    String exportCreditInfo(QueryCreditInfoDTO param);

    /**
     * Follows the same pattern as queryCreditInfo: the criteria are in QueryLoanApplyLendingDTO
     * and the paging is in PageParam.
     */
    Page<LoanApplyLendingDTO> queryLoanApplyLending(QueryLoanApplyLendingDTO param, PageParam pageParam);

    String queryLoanApplyLendingExport(QueryLoanApplyLendingDTO param);

    /**
     * Unlike the credit and lending queries, this takes no PageParam and returns a plain List.
     */
    List<LoanApplyRepayDTO> queryLoanApplyRepay(QueryLoanApplyRepayDTO param);

    /**
     * Takes the uploaded content as a Spring MultipartFile and reports the outcome only as a
     * Boolean.
     */
    Boolean importCredit(MultipartFile file);

    Boolean importLending(MultipartFile file);

    Boolean deleteCreditInfo(DeleteCreditInfoDTO param);

    Boolean deleteLoanApplyLending(DeleteLoanApplyLendingDTO param);

    /**
     * 生成资产报告
     *
     * @return
     */
    Boolean generationAssetReport();
}
