/*
 * Reads and writes loan records by company, product and tenant, and reads related refund plans,
 * refund results, contract-sync candidates and funder account details. Simple filters are default
 * methods over MyBatis-Plus wrappers. The joins and status-driven selections are bodiless methods
 * bound by their @Param names.
 */
package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.dto.ForLendLoanDto;
import com.calnelor.finance.dvas.dto.HadLendProductInfo;
import com.calnelor.finance.dvas.dto.RefundPlanDto;
import com.calnelor.finance.dvas.dto.RefundResultDto;
import com.calnelor.finance.dvas.entity.Loan;
import com.calnelor.finance.dvas.enums.LoanStatusEnum;
import com.calnelor.finance.dvas.enums.LoanStepEnum;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 借据 Mapper 接口
 * </p>
 *
 */
public interface LoanMapper extends BaseMapper<Loan> {

    /**
     * The model argument is passed through to the mapped query along with the company id.
     */
    List<ForLendLoanDto> selectForLendLoanList(@Param("companyId") Long companyId, @Param("model") Integer model);

    List<HadLendProductInfo> queryCompanyHadLendLoan(@Param("companyId") Long companyId,@Param("model") Integer model);

    List<RefundPlanDto> selectRefundPlanList(@Param("loanRecordId") Long loanRecordId);

    List<RefundResultDto> selectRefundResultList(@Param("loanRecordId") Long loanRecordId);

    /**
     * 查询企业是否有借据
     * @param taxNum
     * @param productRecordId
     * @return
     */
    Integer queryCompanyHadLoanRecord(@Param("taxNum") String taxNum, @Param("productRecordId") Long productRecordId);

    /**
     * Counts loans for the company and product pair; a positive result shows the company already
     * holds a loan for that product.
     */
    default int countLoanByCompanyIdAndProductId(Long companyRecordId,Long productRecordId) {
        LambdaQueryWrapper<Loan> queryWrapper = new LambdaQueryWrapper<Loan>()
            .eq(Loan::getCompanyRecordId,companyRecordId)
            .eq(Loan::getProductRecordId,productRecordId);
        int count = selectCount(queryWrapper);
        return count;
    }

    /**
     * Returns null when the pair has no loan.
     */
    default Loan queryLoanByCompanyIdAndProductId(Long companyRecordId,Long productRecordId) {
        Loan loan = null;
        LambdaQueryWrapper<Loan> queryWrapper = new LambdaQueryWrapper<Loan>()
            .eq(Loan::getCompanyRecordId,companyRecordId)
            .eq(Loan::getProductRecordId,productRecordId);
        List<Loan> list = selectList(queryWrapper);
        // Only the first row is kept; with no ORDER BY, which row that is when several exist
        // depends on the database.
        if(list.size()>0){
            loan=list.get(0);
        }
        return loan;
    }

    /**
     * 根据产品id查询借据列表
     * @param productRecordIdList 产品id列表
     * @return
     */
    List<Loan> queryLoanListByProductRecordId(@Param("productRecordIdList")List<Long> productRecordIdList);

    /**
     * 根据租户id查询借据列表
     * @param tenantRecordId 租户id
     * @return
     */
    List<Loan> queryLoanListByTenantRecordId(@Param("tenantRecordId")Long tenantRecordId);

    /**
     * 根据产品id与租户id查询借据列表
     * @param tenantRecordId 租户id
     * @param productRecordId 产品id
     * @return
     */
    default List<Loan> queryLoanListByTenantIdAndProduct(Long tenantRecordId,Long productRecordId) {
        LambdaQueryWrapper<Loan> queryWrapper = new LambdaQueryWrapper<Loan>()
            .eq(Loan::getProductRecordId,productRecordId)
            .eq(Loan::getTenantRecordId,tenantRecordId);
        return this.selectList(queryWrapper);
    }

    /**
     * Adds two conditions to queryLoanListByTenantIdAndProduct: the step must be at or beyond the
     * SIGN_COMPLETE code, and the status must equal SUCCESS. The step check depends on later steps
     * having larger codes.
     */
    default List<Loan> queryLoanListByTenantIdAndProductAbc(Long tenantRecordId,Long productRecordId) {
        LambdaQueryWrapper<Loan> queryWrapper = new LambdaQueryWrapper<Loan>()
            .eq(Loan::getProductRecordId,productRecordId)
            .eq(Loan::getTenantRecordId,tenantRecordId)
            .ge(Loan::getStep,LoanStepEnum.SIGN_COMPLETE.getCode())
            .eq(Loan::getStatus,LoanStatusEnum.SUCCESS.getCode());
        return this.selectList(queryWrapper);
    }

    /**
     * 查询借据，根据借据状态
     * @param listContractStatus
     * @param limit
     * @return
     */
    List<Loan> queryLoanListForApplyContract(@Param("listContractStatus") List<Integer> listContractStatus, @Param("limit") Integer limit);
    /**
     * 查询借据，根据借据状态
     * @param syncDate
     * @param productRecordIdList
     * @param contractStatus
     * @return
     */
    List<Loan> queryLoanListForSync(@Param("syncDate") Date syncDate, @Param("productRecordIdList") List<Long> productRecordIdList, @Param("contractStatus") Integer contractStatus);

    /**
     * 使用消费方相关唯一key，查询该企业下结果
     *
     * @param centerConsumerRecordId 消费方businessKey
     * @param companyRecordId        融资企业相关id
     * @param productCode            消费方产品code
     * @return
     */
    List<Loan> queryLoanInfoByCenterConsumerRecordId(@Param("centerConsumerRecordId") Long centerConsumerRecordId, @Param("companyRecordId") Long companyRecordId, @Param("productCode") String productCode);

    /**
     * 根据借据id,找到对应的资方账户ID
     * @param loanRecordId
     * @return
     */
    Long selectFundRecordIdByLoanId(@Param("loanRecordId") Long loanRecordId);

    /**
     * 查询对公账号
     * @param loanRecordId
     * @return
     */
    String queryPubAccountNo(@Param("loanRecordId") Long loanRecordId);

    /**
     * 查询资方简称
     * @param loanRecordId
     * @return
     */
    String queryFunderNameById(@Param("loanRecordId") Long loanRecordId);




    /**
     * Delegates to BaseMapper.insert and returns the number of rows inserted.
     */
    default int  insertLoan(Loan loan){
        return this.insert(loan);
    }
    /**
     * csp影像文件转换：查询需要转化的借据记录
     * @param productRecordId
     * @return
     */
    List<Loan> queryAdminttanceTask(@Param("productRecordId") Long productRecordId);

}
