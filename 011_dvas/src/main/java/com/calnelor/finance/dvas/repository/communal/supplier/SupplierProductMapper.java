/*
 * Read-only product figures for suppliers: a product list per company, apply-pay and settlement
 * statistics per loan record id, and counts and sums per tax number. Each method runs SQL mapped
 * by its name, and every argument is bound under the name given in its @Param.
 */
package com.calnelor.finance.dvas.repository.communal.supplier;

import com.calnelor.finance.dvas.dto.communal.supplier.SupplierProductResponse;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * Does not extend BaseMapper, so it has no inherited CRUD and offers only these declared queries.
 * The statistics methods return each row as a map keyed by column name. The count and sum results
 * are boxed Integer and BigDecimal, so a null from the query reaches the caller unchanged.
 */
public interface SupplierProductMapper {

    /**
     * 查询首页、产品说明页
     * @param companyRecordId
     * @return
     */
    List<SupplierProductResponse> querySupplierProductList(@Param("companyRecordId") long companyRecordId);

    /**
     * 申请放款	放款数，额度（金额和张数）
     */
    List<Map<String, Object>> queryProductStatisticsApplyPay(@Param("loanRecordId") long loanRecordId);

    /**
     * 2结清	结清数，额度（金额和张数）
     */
    List<Map<String, Object>> queryProductStatisticsSettlement(@Param("loanRecordId") long loanRecordId);

    /**
     * 查询 放款待还款手续费费金额+金额
     */
    Integer queryRepaymentPayFeeCount(@Param("taxNum") String taxNum);

    /**
     * 查询 结清中
     */
    Integer queryFinanceApplyCount(@Param("taxNum") String taxNum);

    /**
     * 查询 放款待还款手续费 总金额
     */
    BigDecimal queryFinanceApplyAmount(@Param("taxNum") String taxNum);

    /**
     * 查询 放款待还款手续本金 总金额
     */
    BigDecimal queryFinanceRepaymentAmount(@Param("taxNum") String taxNum);

    /**
     * 查询 放款待还款手续利息 总金额
     */
    BigDecimal queryFinanceRepaymentInterest(@Param("taxNum") String taxNum);

    /**
     * 查询 放款待还款手续 费 总金额
     */
    BigDecimal queryFinanceRepaymentPayFee(@Param("taxNum") String taxNum);

}
