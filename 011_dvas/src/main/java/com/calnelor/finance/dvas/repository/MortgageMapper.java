/*
 * Data access for Mortgage rows through MyBatis-Plus: BaseMapper supplies generic CRUD, and each
 * abstract method here is bound by name to a mapped statement that reads its arguments under their
 * @Param names, so a renamed method or parameter fails only at run time. Many list queries have a
 * count, tab or id-only companion with nearly the same filters (settlement number, company, asset
 * number, date and amount ranges, tenant, product code, tax numbers), and the two drift apart if a
 * filter is added to only one. Paging arrives as current/size arguments, as a MyBatis-Plus IPage
 * argument, or not at all. One default method builds its conditions in Java with a
 * LambdaQueryWrapper.
 */
package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.calnelor.finance.dvas.dto.CenterMortRepaymentStatusDto;
import com.calnelor.finance.dvas.dto.LoanSupplierDto;
import com.calnelor.finance.dvas.dto.MortgageDto;
import com.calnelor.finance.dvas.dto.MortgageInfoDto;
import com.calnelor.finance.dvas.dto.MortgageLoanInfoDto;
import com.calnelor.finance.dvas.dto.MortgageSupplierDto;
import com.calnelor.finance.dvas.dto.OperateAuditParamDto;
import com.calnelor.finance.dvas.dto.OperateAuditRespDto;
import com.calnelor.finance.dvas.dto.PayableClaimsDto;
import com.calnelor.finance.dvas.dto.SettlementAssignmentClaimsDto;
import com.calnelor.finance.dvas.dto.SettlementResultDto;
import com.calnelor.finance.dvas.dto.wilmar.operation.AuditAbcParamDto;
import com.calnelor.finance.dvas.dto.wilmar.operation.AuditAbcResponseDto;
import com.calnelor.finance.dvas.dto.wilmar.operation.AuditResponseDto;
import com.calnelor.finance.dvas.dto.wilmar.operation.TransInfoDto;
import com.calnelor.finance.dvas.entity.Mortgage;
import com.calnelor.finance.dvas.enums.DeleteFlagEnum;
import com.calnelor.finance.dvas.excel.entity.PaymentManage;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 保理费用 Mapper 接口
 * </p>
 *
 */
public interface MortgageMapper extends BaseMapper<Mortgage> {

    /**
     * The int result is MyBatis's affected-row count for the mapped update. It comes back 0 when
     * no row meets the statement's conditions on recordId and preStatus, so a caller that relies
     * on the change must check the count rather than assume success.
     */
    int updateStatusByIdApprove(@Param("status")Integer status,
                                @Param("recordId")Long recordId,
                                @Param("preStatus")Integer preStatus,
                                @Param("updateBy") String updateBy);

    /**
     * Takes a single status value, not a list. The status that is matched is whatever the caller
     * supplies, because nothing in the signature fixes it.
     */
    public List<Mortgage> queryMortgageListByCapitalAuditingPass(@Param("status") Integer status);

    /**
     * List form of the status filter, bound as listStatus. The mapped SQL must iterate the list
     * under that exact name, and a mismatch only shows up when the query runs.
     */
    List<Mortgage> queryMortgageListByStatus(@Param("listStatus") List<Integer> listStatus);

    /**
     * 查询应收账款列表
     *
     * @param status                状态
     * @param settlementNo          结算单编号
     * @param companyRecordId       公司
     * @param assertNo              资产编号
     * @param startPaymentDate      起始付款日期
     * @param endPaymentDate        截止付款日期
     * @param minMortgageAmount     起始保理金额
     * @param maxMortgageAmount     截止保理金额
     * @param current               页码
     * @param size                  每页条数
     * @param noRepaymentStatus     回款状态/未回款
     * @param repaymentStatus       回款状态/已回款
     * @param tenantRecordId        当前登录租户id
     * @return 应收账款列表
     */
    List<PayableClaimsDto> queryPayableClaimsList(@Param("status") Integer status,
                                                  @Param("settlementNo") String settlementNo,
                                                  @Param("companyRecordId") Long companyRecordId,
                                                  @Param("assertNo") String assertNo,
                                                  @Param("startPaymentDate") String startPaymentDate,
                                                  @Param("endPaymentDate") String endPaymentDate,
                                                  @Param("minMortgageAmount") String minMortgageAmount,
                                                  @Param("maxMortgageAmount") String maxMortgageAmount,
                                                  @Param("current") Integer current,
                                                  @Param("size") Integer size,
                                                  @Param("noRepaymentStatus") List<Integer> noRepaymentStatus,
                                                  @Param("repaymentStatus") List<Integer> repaymentStatus,
                                                  @Param("tenantRecordId") Long tenantRecordId,
                                                  @Param("productCode") String productCode,
                                                  @Param("planPayDateStart") String planPayDateStart,
                                                  @Param("planPayDateEnd") String planPayDateEnd,
                                                  @Param("transNo") String transNo,
                                                  @Param("taxNoList") List<String> taxNoList,
                                                  @Param("transSettlementNo") String transSettlementNo,
                                                  @Param("payApplyNo") String payApplyNo);
    /**
     * 融资发放列表条件查询
     *
     * @param current                页
     * @param size                   大小
     * @param tenantRecordId
     * @param purchaserTaxNo
     * @param settlementNo
     * @param companyRecordId
     * @param assertNo
     * @param status
     * @param startPaymentDate
     * @param endPaymentDate
     * @param minMortgageAmount
     * @param maxMortgageAmount
     * @param pendingStatus
     * @param passStatus
     * @param rejectStatus
     * @param taxNoList
     * @return {@link List}<{@link MortgageInfoDto}>
     */
    public List<MortgageInfoDto> queryMortgageList(@Param("current") Integer current,
                                                  @Param("size") Integer size,
                                                   @Param("tenantRecordId") Long tenantRecordId,
                                                   @Param("productCode") String productCode,
                                                   @Param("purchaserTaxNo") String purchaserTaxNo,
                                                   @Param("planPayDateStart") String planPayDateStart,
                                                   @Param("planPayDateEnd") String planPayDateEnd,
                                                   @Param("transNo") String transNo,
                                                   @Param("settlementNo") String settlementNo,
                                                   @Param("companyRecordId") Long companyRecordId,
                                                   @Param("assertNo") String assertNo,
                                                   @Param("status") Integer status,
                                                   @Param("startPaymentDate") String startPaymentDate,
                                                   @Param("endPaymentDate") String endPaymentDate,
                                                   @Param("minMortgageAmount") String minMortgageAmount,
                                                   @Param("maxMortgageAmount") String maxMortgageAmount,
                                                   @Param("pendingStatus") List<Integer> pendingStatus,
                                                   @Param("passStatus") List<Integer> passStatus,
                                                   @Param("rejectStatus") List<Integer> rejectStatus,
                                                   @Param("taxNoList") List<String> taxNoList,
                                                   @Param("transSettlementNo") String transSettlementNo,
                                                   @Param("payApplyNo") String payApplyNo);


    /**
     * @param tenantRecordId        租户id
     * @param settlementNo          结算单编号
     * @param companyRecordId       公司抬头id
     * @param assertNo              资产编号
     * @param status                审核状态
     * @param startPaymentDate      起始付款日期
     * @param endPaymentDate        截止付款日期
     * @param minMortgageAmount     起始保理金额
     * @param maxMortgageAmount     截止保理金额
     * @param pendingStatus         待处理
     * @param passStatus            审核通过
     * @param rejectStatus          审核驳回
     * @return 融资发放列表查询
     */
    int queryMortgageListCount(@Param("tenantRecordId") Long tenantRecordId,
                               @Param("settlementNo") String settlementNo,
                               @Param("companyRecordId") Long companyRecordId,
                               @Param("assertNo") String assertNo,
                               @Param("status") Integer status,
                               @Param("startPaymentDate") String startPaymentDate,
                               @Param("endPaymentDate") String endPaymentDate,
                               @Param("minMortgageAmount") String minMortgageAmount,
                               @Param("maxMortgageAmount") String maxMortgageAmount,
                               @Param("pendingStatus") List<Integer> pendingStatus,
                               @Param("passStatus") List<Integer> passStatus,
                               @Param("rejectStatus") List<Integer> rejectStatus,
                               @Param("productCode") String productCode,
                               @Param("planPayDateStart") String planPayDateStart,
                               @Param("planPayDateEnd") String planPayDateEnd,
                               @Param("transNo") String transNo,
                               @Param("taxNoList") List<String> taxNoList,
                               @Param("transSettlementNo") String transSettlementNo,
                               @Param("payApplyNo") String payApplyNo);

    /**
     * 查询保理费用信息
     * @param mortgageRecordId 保理费用主键
     * @return 保理费用信息实体
     */
    MortgageInfoDto queryMortgageInfo(@Param("mortgageRecordId") Long mortgageRecordId);

     /**
      * Batch form of queryMortgageInfo. The id list is bound under the singular name
      * mortgageRecordId, and rows come back as Mortgage entities rather than MortgageInfoDto.
      */
     List<Mortgage> queryMortgageInfoList(@Param("mortgageRecordId")List<Long> mortgageRecordId);


    /**
     * endPayDate is declared before startPayDate. Both are Date, so a caller that passes the
     * window in start-then-end order swaps the two bounds with no compile error.
     */
    List<Mortgage> queryMortgageInfosByCenterConsumerTenantId(@Param("tenantRecordId") Long tenantRecordId, @Param("endPayDate") Date endPayDate, @Param("startPayDate") Date startPayDate, @Param("listStatus") List<Integer> listStatus);

    /**
     * The same parameter order applies here, with the end date before the start date. Rows come
     * back as column-keyed maps, so the keys are whatever labels the mapped SQL gives its columns
     * and the values arrive as Object, which callers must read by those exact keys and cast.
     */
    List<Map<String, Object>> queryMaturityMortgageProduct(@Param("tenantRecordId") Long tenantRecordId, @Param("endPayDate") Date endPayDate, @Param("startPayDate") Date startPayDate,  @Param("listStatus") List<Integer> listStatus, @Param("taxNoList") List<String> taxNoList);

    /**
     * Narrows by productCode and a list of tax numbers on top of the tenant and the status list,
     * and returns full Mortgage entities.
     */
    public List<Mortgage> queryMortgageInfosByCenterProductCode(@Param("tenantRecordId") Long tenantRecordId, @Param("productCode") String productCode, @Param("listStatus") List<Integer> listStatus, @Param("taxNoList") List<String> taxNoList);

    /**
     * Single-row select: MyBatis returns null when nothing matches and throws
     * TooManyResultsException when the asset number matches more than one row.
     */
    Mortgage getMortgageByAssertNo(@Param("assertNo") String assertNo);

    /**
     * Keyed by recordId, not by an asset number, despite its name. The same single-row rules as
     * getMortgageByAssertNo apply: null when nothing matches, and an exception when more than one
     * row matches.
     */
    Mortgage getMortgageByAssertNoForUpdate(@Param("recordId") Long recordId);

    /**
     * 查询融资发放状态汇总 导出使用
     *
     * @param settlementNo      结算单编号
     * @param companyRecordId   公司
     * @param assertNo          资产编号
     * @param startPaymentDate  开始付款时间
     * @param endPaymentDate    结束付款时间
     * @param minMortgageAmount 起始保理金额
     * @param maxMortgageAmount 最高保理金额
     * @param tenantRecordId    租户记录id
     * @return {@link List}<{@link Mortgage}>
     */
    List<Mortgage> queryMortgageStatusInfo( @Param("settlementNo") String settlementNo,
                                            @Param("companyRecordId") Long companyRecordId,
                                            @Param("assertNo") String assertNo,
                                            @Param("startPaymentDate") String startPaymentDate,
                                            @Param("endPaymentDate") String endPaymentDate,
                                            @Param("minMortgageAmount") String minMortgageAmount,
                                            @Param("maxMortgageAmount") String maxMortgageAmount,
                                            @Param("tenantRecordId") Long tenantRecordId,
                                            @Param("productCode") String productCode,
                                            @Param("planPayDateStart") String planPayDateStart,
                                            @Param("planPayDateEnd") String planPayDateEnd,
                                            @Param("transNo") String transNo,
                                            @Param("taxNoList") List<String> taxNoList,
                                            @Param("transSettlementNo") String transSettlementNo,
                                            @Param("payApplyNo") String payApplyNo);


    /**
     * Takes the filters of queryMortgageStatusInfo unchanged, plus payableAllStatus, and returns
     * CenterMortRepaymentStatusDto rows instead of entities. A filter added to one of the two and
     * not the other makes them select different rows. Amount bounds travel as String, as in the
     * other list queries here.
     */
    List<CenterMortRepaymentStatusDto> selectableTabInfo(@Param("settlementNo") String settlementNo, @Param("companyRecordId") Long companyRecordId,
                                                         @Param("assertNo") String assertNo, @Param("startPaymentDate") String startPaymentDate,
                                                         @Param("endPaymentDate") String endPaymentDate, @Param("minMortgageAmount") String minMortgageAmount,
                                                         @Param("maxMortgageAmount") String maxMortgageAmount, @Param("tenantRecordId") Long tenantRecordId,
                                                         @Param("productCode") String productCode,
                                                         @Param("planPayDateStart") String planPayDateStart,
                                                         @Param("planPayDateEnd") String planPayDateEnd,
                                                         @Param("transNo") String transNo,
                                                         @Param("payableAllStatus") List<Integer> payableAllStatus,
                                                         @Param("taxNoList") List<String> taxNoList,
                                                         @Param("transSettlementNo") String transSettlementNo,
                                                         @Param("payApplyNo") String payApplyNo);

    List<MortgageDto> getMortgageListPage(MortgageDto mortgageDto);
    /**
     * @param settlementIdList
     * @return {@link List}<{@link SettlementResultDto}>
     */
    List<SettlementResultDto> getSettlementAmount(@Param("settlementIdList") List<String> settlementIdList);

    /**
     * The amount ranges here are BigDecimal, unlike the String bounds elsewhere in this mapper,
     * and they come in two pairs: available amount and mortgage amount. Step and status filters
     * arrive as two separate Integer lists, and there is no IPage or current/size argument.
     */
    List<MortgageInfoDto> queryMortgageSupplierListPage(
            @Param("stepIdList") List<Integer> stepIdList,
            @Param("statusIdList") List<Integer> statusIdList,
            @Param("tenantRecordId") Long tenantRecordId,
            @Param("companyRecordId") Long companyRecordId,
            @Param("settlementNo") String settlementNo,
            @Param("assertNo") String assertNo,
            @Param("transNo") String transNo,
            @Param("payDateStart") String payDateStart,
            @Param("payDateEnd") String payDateEnd,
            @Param("planPayDateStart") String planPayDateStart,
            @Param("planPayDateEnd") String planPayDateEnd,
            @Param("productCode") String productCode,
            @Param("availableAmountStart") BigDecimal availableAmountStart,
            @Param("availableAmountEnd") BigDecimal availableAmountEnd,
            @Param("mortgageAmountStart") BigDecimal mortgageAmountStart,
            @Param("mortgageAmountEnd") BigDecimal mortgageAmountEnd,
            @Param("transSettlementNo") String transSettlementNo,
            @Param("payApplyNo") String payApplyNo);

    /**
     * Replaces the stepIdList and statusIdList pair of queryMortgageSupplierListPage with
     * statusIdMapList, a list of maps whose keys must match the names the mapped SQL reads from
     * each entry. productCode comes last here.
     */
    List<MortgageInfoDto> queryMortgageSupplierListProductPage(
            @Param("tenantRecordId") Long tenantRecordId,
            @Param("companyRecordId") Long companyRecordId,
            @Param("settlementNo") String settlementNo,
            @Param("assertNo") String assertNo,
            @Param("transNo") String transNo,
            @Param("payDateStart") String payDateStart,
            @Param("payDateEnd") String payDateEnd,
            @Param("planPayDateStart") String planPayDateStart,
            @Param("planPayDateEnd") String planPayDateEnd,
            @Param("availableAmountStart") BigDecimal availableAmountStart,
            @Param("availableAmountEnd") BigDecimal availableAmountEnd,
            @Param("mortgageAmountStart") BigDecimal mortgageAmountStart,
            @Param("mortgageAmountEnd") BigDecimal mortgageAmountEnd,
            @Param("transSettlementNo") String transSettlementNo,
            @Param("payApplyNo") String payApplyNo,
            @Param("statusIdMapList") List<Map<String, Object>> statusIdMapList,
            @Param("productCode") String productCode);

    /**
     * Returns one MortgageSupplierDto rather than a list. Its date range uses applyPayDateStart
     * and applyPayDateEnd where the supplier list queries use planPayDateStart and planPayDateEnd,
     * and it has no transSettlementNo or payApplyNo filter.
     */
    public MortgageSupplierDto queryMortgageSupplierCount(
            @Param("tenantRecordId") Long tenantRecordId,
            @Param("companyRecordId") Long companyRecordId,
            @Param("settlementNo") String settlementNo,
            @Param("assertNo") String assertNo,
            @Param("transNo") String transNo,
            @Param("payDateStart") String payDateStart,
            @Param("payDateEnd") String payDateEnd,
            @Param("applyPayDateStart") String applyPayDateStart,
            @Param("applyPayDateEnd") String applyPayDateEnd,
            @Param("productCode") String productCode,
            @Param("availableAmountStart") BigDecimal availableAmountStart,
            @Param("availableAmountEnd") BigDecimal availableAmountEnd,
            @Param("mortgageAmountStart") BigDecimal mortgageAmountStart,
            @Param("mortgageAmountEnd") BigDecimal mortgageAmountEnd);

    /**
     * Takes the same parameters as queryMortgageSupplierCount plus transSettlementNo and
     * payApplyNo, so the two can return different figures for one request when those extra filters
     * are set.
     */
    public MortgageSupplierDto queryPaymentMortgageSupplierCount(
            @Param("tenantRecordId") Long tenantRecordId,
            @Param("companyRecordId") Long companyRecordId,
            @Param("settlementNo") String settlementNo,
            @Param("assertNo") String assertNo,
            @Param("transNo") String transNo,
            @Param("payDateStart") String payDateStart,
            @Param("payDateEnd") String payDateEnd,
            @Param("applyPayDateStart") String applyPayDateStart,
            @Param("applyPayDateEnd") String applyPayDateEnd,
            @Param("productCode") String productCode,
            @Param("availableAmountStart") BigDecimal availableAmountStart,
            @Param("availableAmountEnd") BigDecimal availableAmountEnd,
            @Param("mortgageAmountStart") BigDecimal mortgageAmountStart,
            @Param("mortgageAmountEnd") BigDecimal mortgageAmountEnd,
            @Param("transSettlementNo") String transSettlementNo,
            @Param("payApplyNo") String payApplyNo);

    /**
     * Filters by tenant and company only. As a single-object select, it returns null rather than
     * an empty DTO if the statement yields no row.
     */
    MortgageSupplierDto queryMortgageSupplierAmount(@Param("tenantRecordId") Long tenantRecordId, @Param("companyRecordId") Long companyRecordId);

    /**
     * Adds productCode to the two filters of queryMortgageSupplierAmount.
     */
    MortgageSupplierDto queryPaymentMortgageSupplierAmount(@Param("tenantRecordId") Long tenantRecordId,
                                                           @Param("companyRecordId") Long companyRecordId,
                                                           @Param("productCode") String productCode);

    /**
     * isImage is a String, not a Boolean, so the caller must pass the exact text the mapped SQL
     * compares against.
     */
    List<SettlementAssignmentClaimsDto> querySettlementAssignmentClaimsList(@Param("tenantRecordId") Long tenantRecordId, @Param("isImage") String isImage, @Param("companyRecordId") Long companyRecordId, @Param("productCode") String productCode);

    /**
     * 查询单个模式下的应收账款
     * @param tenantRecordId 租户id
     * @param companyRecordId 公司记录id
     * @return List<SettlementAssignmentClaimsDto>
     */
    List<SettlementAssignmentClaimsDto> queryMortgageTransClaimsList(@Param("tenantRecordId") Long tenantRecordId,
                                                                     @Param("companyRecordId") Long companyRecordId,
                                                                     @Param("productCode") String productCode);

    /**
     * Filters by tenant and company only, without the productCode that
     * querySettlementAssignmentClaimsList and queryMortgageTransClaimsList take.
     */
    List<SettlementAssignmentClaimsDto> queryToBeSubmittedSettlement(@Param("tenantRecordId") Long tenantRecordId, @Param("companyRecordId") Long companyRecordId);

    /**
     * Returns the same DTO type as the settlement-claims lists, but for one record. The result is
     * null when the id matches nothing, and TooManyResultsException is thrown if it matches
     * several rows.
     */
    SettlementAssignmentClaimsDto queryMortgageReceivableInfo(@Param("mortgageRecordId") Long mortgageRecordId);

    /**
     * mortgageLoanStatus is a primitive int, so it can never be null and is always bound.
     * statusList is a separate list filter.
     */
    List<MortgageLoanInfoDto> queryNoPlanMortgageRecord(@Param("statusList") List<Integer> statusList,@Param("mortgageLoanStatus") int mortgageLoanStatus);

    /**
     * @return {@link List }<{@link MortgageLoanInfoDto }>
     */
    List<MortgageLoanInfoDto> queryNoPayInfoMortgageRecord();

    /**
     * 查询应收账款列表
     *
     * @param status                                         状态
     * @param settlementNo                                   结算单编号
     * @param companyRecordId                                公司
     * @param assertNo                                       资产编号
     * @param startPaymentDate                               起始付款日期
     * @param endPaymentDate                                 截止付款日期
     * @param minMortgageAmount                              起始保理金额
     * @param maxMortgageAmount                              截止保理金额
     * @param noRepaymentStatus                              未回款
     * @param repaymentStatus                                回款
     * @param tenantRecordId                                 租户记录id
     * @param productCode
     * @param transNo
     * @param taxNoList
     * @param transSettlementNo
     * @param payApplyNo
     * @return int
     */
    int queryPayableClaimsCount(@Param("status") Integer status, @Param("settlementNo") String settlementNo,
                                @Param("companyRecordId") Long companyRecordId,
                                @Param("assertNo") String assertNo,
                                @Param("startPaymentDate") String startPaymentDate,
                                @Param("endPaymentDate") String endPaymentDate,
                                @Param("minMortgageAmount") String minMortgageAmount,
                                @Param("maxMortgageAmount") String maxMortgageAmount,
                                @Param("noRepaymentStatus") List<Integer> noRepaymentStatus,
                                @Param("repaymentStatus") List<Integer> repaymentStatus,
                                @Param("payableAllStatus") List<Integer> payableAllStatus,
                                @Param("tenantRecordId") Long tenantRecordId,
                                @Param("productCode") String productCode,
                                @Param("planPayDateStart") String planPayDateStart,
                                @Param("planPayDateEnd") String planPayDateEnd,
                                @Param("transNo") String transNo,
                                @Param("taxNoList") List<String> taxNoList,
                                @Param("transSettlementNo") String transSettlementNo,
                                @Param("payApplyNo") String payApplyNo);

    /**
     * Counts Mortgage rows for a loan using conditions built in Java, with no mapped SQL.
     * loanRecordId is a primitive long, so a null id cannot reach the query. Example: a loan with
     * three rows (status 0; status 2; status 2 without the NORMAL delete flag) counts 1.
     */
    default  Integer queryMortgageCountByLoan(long loanRecordId){
        // The three conditions are ANDed: the loan id must match, the status must differ from 0,
        // and the delete flag must equal DeleteFlagEnum.NORMAL's flag, so rows flagged any other
        // way are left out of the count.
        LambdaQueryWrapper<Mortgage> queryWrapper=new LambdaQueryWrapper<Mortgage>()
                .eq(Mortgage::getLoanRecordId,loanRecordId)
                .ne(Mortgage::getStatus,0)
                .eq(Mortgage::getDeleteFlag,DeleteFlagEnum.NORMAL.getFlag());
        // selectCount is inherited from BaseMapper and runs a COUNT over the Mortgage table with
        // the wrapper's conditions.
        Integer count= selectCount(queryWrapper);
        return count;
    }

    /**
     * 操作审核列表
     *
     * @param page                           分页
     * @param audit                          审核dto
     * @param opAuditPendingStatus           开通待审核状态
     * @param opAuditPassStatus              开通审核结束状态
     * @param opAuditRejectStatus            开通驳回状态
     * @return {@link List}<{@link OperateAuditRespDto}>
     */
    List<OperateAuditRespDto> queryOperateList(IPage<OperateAuditRespDto> page,
                                               @Param("audit") OperateAuditParamDto audit,
                                               @Param("opAllStatus") List<Integer> opAllStatus,
                                               @Param("opAuditPendingStatus") Integer opAuditPendingStatus,
                                               @Param("opAuditPassStatus") List<Integer> opAuditPassStatus,
                                               @Param("opAuditRejectStatus") List<Integer> opAuditRejectStatus);

    /**
     * 操作审核列表导出
     *
     * @param limitSize                       限制大小
     * @param mortgageRecordIds               主键id集合
     * @param audit                           审核dto
     * @param opAuditPendingStatus            选择审查待审核状态
     * @param opAuditPassStatus               开通检查通过状态
     * @param opAuditRejectStatus             开通审核拒绝状态
     * @return {@link List }<{@link Mortgage }>
     */
    List<Mortgage> queryOperateListExport(@Param("limitSize") Integer limitSize,List<Long> mortgageRecordIds,
                                       @Param("audit") OperateAuditParamDto audit,
                                       @Param("opAllStatus") List<Integer> opAllStatus,
                                       @Param("opAuditPendingStatus") Integer opAuditPendingStatus,
                                       @Param("opAuditPassStatus") List<Integer> opAuditPassStatus,
                                       @Param("opAuditRejectStatus") List<Integer> opAuditRejectStatus);

    /**
     * 获取审核页面tab栏数据
     *
     * @param audit        审核dto
     * @param opAllStatus  开通所有状态
     * @return {@link List<CenterMortRepaymentStatusDto>}
     */
    List<CenterMortRepaymentStatusDto> queryAuditTabInfo(@Param("audit") OperateAuditParamDto audit,
                                                         @Param("opAllStatus") List<Integer> opAllStatus);

/**
 * 获取借据下保理信息数量和金额
 * @param loanRecordId 借据id
 * @return LoanSupplierDto
 */
    LoanSupplierDto getLoanSupplierStatistics(@Param("loanRecordId") Long loanRecordId, @Param("companyRecordId") Long companyRecordId);

/**
 * 获取提前还款供应商信息
 * @param loanRecordId 借据id
 * @return LoanSupplierDto
 */
    LoanSupplierDto getAdvanceLoanSupplier(@Param("loanRecordId") Long loanRecordId, @Param("companyRecordId") Long companyRecordId);

    /**
     * 查询待处理逾期付款金额
     * @param productCode 产品CODE
     * @param statusList 状态
     * @param tenantRecordId 消费者租户id
     * @return List<BigDecimal>
     */
    List<BigDecimal> queryOverdueAmount(@Param("productCode") String productCode,@Param("statusList") List<Integer> statusList,@Param("tenantRecordId") Long tenantRecordId);

    /**
     * Returns an int count filtered by configLevel, tenant and a single tax number bound as
     * taxNum, a different name from the taxNoList lists used elsewhere.
     */
    int queryPendingApproveCount(@Param("configLevel") Integer configLevel,@Param("tenantRecordId")Long tenantRecordId,@Param("taxNum")String taxNum);

    /**
     * Produces PaymentManage rows, the Excel export entity, for the given ids, rather than
     * Mortgage entities.
     */
    List<PaymentManage> queryMortgageExportData(@Param("mortgageRecordIds") List<Long> mortgageRecordIds);

    List<TransInfoDto> queryTransInfoListByMortgageId(IPage<TransInfoDto> page,
                                                      @Param("mortgageRecordIds") List<Long> mortgageRecordIds);


    /**
     * The audit DTO is bound as audit, so the mapped SQL reads its fields through audit.property
     * paths. Five status lists are passed alongside: pending, pass, bank pass, reject and all.
     */
    List<AuditResponseDto> queryAuditListPage(IPage<AuditResponseDto> page,
                                              @Param("audit") OperateAuditParamDto audit,
                                              @Param("sdeAuditPendingStatus") List<Integer> sdeAuditPendingStatus,
                                              @Param("sdeAuditPassStatus") List<Integer> sdeAuditPassStatus,
                                              @Param("sdeAuditPassBankStatus") List<Integer> sdeAuditPassBankStatus,
                                              @Param("sdeAuditRejectStatus") List<Integer> sdeAuditRejectStatus,
                                              @Param("sdeAuditAll") List<Integer> sdeAuditAll);

    /**
     * Takes AuditAbcParamDto, a different parameter type from the other audit queries, bound as
     * audit, plus a separate productCode. There is no paging argument.
     */
    List<AuditAbcResponseDto> queryAuditAbcList(@Param("audit") AuditAbcParamDto audit, @Param("productCode") String productCode);


    /**
     * Takes the same audit DTO and five status lists as queryAuditListPage, but without the page,
     * and returns only Long ids. A filter changed in one and not the other makes the two select
     * different rows.
     */
    List<Long> queryAuditList(@Param("audit") OperateAuditParamDto audit,
                              @Param("sdeAuditPendingStatus") List<Integer> sdeAuditPendingStatus,
                              @Param("sdeAuditPassStatus") List<Integer> sdeAuditPassStatus,
                              @Param("sdeAuditPassBankStatus") List<Integer> sdeAuditPassBankStatus,
                              @Param("sdeAuditRejectStatus") List<Integer> sdeAuditRejectStatus,
                              @Param("sdeAuditAll") List<Integer> sdeAuditAll);

    /**
     * @param statusExt
     * @return {@link List}<{@link Mortgage}>
     */
    List<Mortgage> queryMortgageAndTransRelationList(@Param("statusExt") Integer statusExt,@Param("deleteFlag") Integer deleteFlag,@Param("productCode") String productCode);


    /**
     * Returns Mortgage rows, not a number, for the given list of product codes.
     */
    List<Mortgage> queryAccountsPayableCountEmail(@Param("productCodeList") List<String> productCodeList);
}
