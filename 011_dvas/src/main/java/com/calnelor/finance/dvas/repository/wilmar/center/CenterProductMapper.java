package com.calnelor.finance.dvas.repository.wilmar.center;

import com.calnelor.finance.dvas.dto.wilmar.center.MortgageDealWithDto;
import com.calnelor.finance.dvas.dto.wilmar.center.MortgagePendingPaymentDto;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * This does not extend BaseMapper, so every method needs a mapped statement. tenantRecordId is a
 * primitive long, so a caller passing a null Long fails on unboxing before any query runs. The
 * Java parameter financingProductCode reaches the SQL as productCode, and that is the name the
 * statements must use. Methods that take taxNoList narrow results to those tax numbers. The
 * finance apply, credit, repayment and supplier queries have no tax number parameter. The
 * statistics methods return one map per row, keyed by the column names or aliases the SQL selects,
 * so renaming a column changes the keys callers read. beginDate and endDate are passed as strings,
 * so their format must match what the SQL compares against.
 */
public interface CenterProductMapper {

    /**
     * 根据产品标识查询数量
     * @param tenantRecordId
     * @param financingProductCode
     * @return
     */
    List<Map<String,Object>> queryProductStatisticsCount(@Param("tenantRecordId")long tenantRecordId,@Param("productCode")String financingProductCode,@Param("taxNoList") List<String> taxNoList);

    /**
     * 根据产品标识查询金额
     * @param tenantRecordId
     * @param financingProductCode
     * @return
     */
    List<Map<String,Object>> queryProductStatisticsAmount(@Param("tenantRecordId")long tenantRecordId,@Param("productCode")String financingProductCode,@Param("taxNoList") List<String> taxNoList);

    /**
     * 根据产品标识查询结算金额
     * @param tenantRecordId
     * @param financingProductCode
     * @return
     */
    List<Map<String,Object>> queryProductStatisticsSettlementAmount(@Param("tenantRecordId")long tenantRecordId,@Param("productCode")String financingProductCode,@Param("taxNoList") List<String> taxNoList);

    /**
     * 根据产品标识查询逾期金额
     * @param tenantRecordId
     * @param financingProductCode
     * @return
     */
    BigDecimal queryProductStatisticsDelayAmount(@Param("tenantRecordId")long tenantRecordId,@Param("productCode")String financingProductCode,@Param("taxNoList") List<String> taxNoList);

    /**
     * 融资成单
     * @param tenantRecordId
     * @param financingProductCode
     * @return
     */
    List<MortgageDealWithDto> queryMortgageDealWithList(@Param("tenantRecordId")long tenantRecordId,@Param("productCode")String financingProductCode,@Param("taxNoList") List<String> taxNoList);

    /**
     * 融资成单
     * @param tenantRecordId
     * @param financingProductCode
     * @return
     */
    List<MortgageDealWithDto> queryFinanceApplyDealWithList(@Param("tenantRecordId")long tenantRecordId,@Param("productCode")String financingProductCode);


    /**
     * 质押融资待放款图表
     * @param tenantRecordId
     * @param financingProductCode
     * @return
     */
    List<MortgagePendingPaymentDto> queryMortgagePendingPaymentChart(@Param("tenantRecordId")long tenantRecordId,@Param("productCode")String financingProductCode,@Param("status")Integer status,@Param("taxNoList") List<String> taxNoList);


    /**
     *
     * @param tenantRecordId
     * @param financingProductCode
     * @param beginDate
     * @param endDate
     * @return
     */
    List<MortgagePendingPaymentDto> querySupplierFinanceApplyChart(@Param("tenantRecordId")long tenantRecordId,@Param("productCode")String financingProductCode,@Param("beginDate")String beginDate,@Param("endDate")String endDate);


    /**
     * 查询供应商授信数量
     * @param tenantRecordId
     * @param financingProductCode
     * @return
     */
    Integer querySupplierCreditCount(@Param("tenantRecordId")long tenantRecordId,@Param("productCode")String financingProductCode);

    /**
     *
     * @param tenantRecordId
     * @param financingProductCode
     * @return
     */
    BigDecimal queryPreCreditAmount(@Param("tenantRecordId")long tenantRecordId,@Param("productCode")String financingProductCode);


    /**
     *
     * @param tenantRecordId
     * @param financingProductCode
     * @return
     */
    BigDecimal queryFormalCreditAmount(@Param("tenantRecordId")long tenantRecordId,@Param("productCode")String financingProductCode);

    /**
     *
     * @param tenantRecordId
     * @param financingProductCode
     * @return
     */
    BigDecimal queryFinanceCreditAmount(@Param("tenantRecordId")long tenantRecordId,@Param("productCode")String financingProductCode);

    /**
     *
     * @param tenantRecordId
     * @param financingProductCode
     * @return
     */
    Integer querySupplierFinanceCount(@Param("tenantRecordId")long tenantRecordId,@Param("productCode")String financingProductCode);

    /**
     *
     * @param tenantRecordId
     * @param financingProductCode
     * @return
     */
    BigDecimal queryRepaymentAmount(@Param("tenantRecordId")long tenantRecordId,@Param("productCode")String financingProductCode);
}
