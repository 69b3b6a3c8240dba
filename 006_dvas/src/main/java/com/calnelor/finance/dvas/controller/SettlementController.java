/*
 * Serves read-only GET queries under /v1/settlement for settlement pools, invoice pools, claim
 * lists, and supplier reverse-factoring lists and totals. Each handler logs its inputs, calls one
 * ISettlementService method, logs the result as JSON and wraps it with
 * DvasResponseService.success. Any exception thrown inside a handler body is caught and returned
 * through fail with the exception message. Five of the seven handlers first look up the core
 * enterprise with ICenterConsumerInfoService by tenantRecordId. The pool query passes that whole
 * record to the service, while the claim and supplier queries swap tenantRecordId for the record's
 * own id.
 */
package com.calnelor.finance.dvas.controller;

import com.alibaba.fastjson.JSON;
import com.calnelor.finance.dvas.api.notice.PageBean;
import com.calnelor.finance.dvas.dto.CenterConsumerInfoDto;
import com.calnelor.finance.dvas.dto.InvoiceResultDto;
import com.calnelor.finance.dvas.dto.MortgageInfoDto;
import com.calnelor.finance.dvas.dto.MortgageSupplierDto;
import com.calnelor.finance.dvas.dto.SettlementAssignmentClaimsDto;
import com.calnelor.finance.dvas.dto.SettlementResultDto;
import com.calnelor.finance.dvas.response.DvasResponseService;
import com.calnelor.finance.dvas.response.Resp;
import com.calnelor.finance.dvas.service.api.ICenterConsumerInfoService;
import com.calnelor.finance.dvas.service.api.ISettlementService;
import com.calnelor.tenant.security.core.context.UserInfoHolder;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;

import io.geewit.web.utils.JsonUtils;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.math.BigDecimal;
import java.util.List;

import javax.validation.constraints.NotNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 债权查询
 */
@RestController
@RequestMapping("/v1/settlement")
@Api(tags = "债权查询")
@Validated
public class SettlementController {

	private static final Logger log = LoggerFactory.getLogger(SettlementController.class);

	/**
	 * Builds every response of this controller: success carrying the query result, or fail
	 * carrying an error message.
	 */
	@Autowired
	private DvasResponseService dvasResponseService;

	/**
	 * Runs all settlement, invoice and claim queries; each handler here is a thin wrapper around
	 * one of its methods.
	 */
	@Autowired
	private ISettlementService settlementService;

	/**
	 * Turns the incoming tenantRecordId into a core-enterprise record before the queries that need
	 * it.
	 */
	@Autowired
	private ICenterConsumerInfoService centerConsumerInfoService;

	/**
	 * 结算单池查询
	 * 
	 * @param settlementId
	 * @param settlementNo
	 * @param isCheck
	 * @param amountWithTaxStart
	 * @param amountWithTaxEnd
	 * @param financingAvailableAmountStart
	 * @param financingAvailableAmountEnd
	 * @param createTimeStart
	 * @param createTimeEnd
	 * @param tenantRecordId
	 * @param companyRecordId
	 * @return
	 */
	@GetMapping("/list/settlement/pool")
	@ApiOperation(value = "结算单池查询", notes = "结算单池查询")
	public ResponseEntity<Resp> getSettlementPoolList(
			@ApiParam("结算单id") @RequestParam(value = "settlementId", required = false) Long settlementId,
			@ApiParam("结算单号") @RequestParam(value = "settlementNo", required = false) String settlementNo,
			@ApiParam("勾选状态") @RequestParam(value = "isCheck", required = false) String isCheck,
			@ApiParam("价税合计最小金额") @RequestParam(value = "amountWithTaxStart", required = false) BigDecimal amountWithTaxStart,
			@ApiParam("价税合计最大金额") @RequestParam(value = "amountWithTaxEnd", required = false) BigDecimal amountWithTaxEnd,
			@ApiParam("可融资金额最小金额") @RequestParam(value = "financingAvailableAmountStart", required = false) BigDecimal financingAvailableAmountStart,
			@ApiParam("可融资金额最大金额") @RequestParam(value = "financingAvailableAmountEnd", required = false) BigDecimal financingAvailableAmountEnd,
			@ApiParam("开始时间(YYYY-MM-DD)") @RequestParam(value = "createTimeStart", required = false) String createTimeStart,
			@ApiParam("结束时间(YYYY-MM-DD)") @RequestParam(value = "createTimeEnd", required = false) String createTimeEnd,
			@NotNull(message = "核心企业id为空") @ApiParam("核心企业id") @RequestParam("tenantRecordId") Long tenantRecordId,
			@NotNull(message = "供应商公司id为空") @ApiParam("供应商公司id") @RequestParam("companyRecordId") Long companyRecordId) {
		// A missing tenantRecordId or companyRecordId is rejected before this body runs, both by
		// @RequestParam and by the @NotNull checks that the @Validated class enables, so that
		// rejection does not go through the catch below.
		try {
			log.info("[结算单池查询参数]getSettlementPoolList:{},{},{},{},{},{},{},{},{},{},{}", settlementId, settlementNo,
					isCheck, amountWithTaxStart, amountWithTaxEnd, financingAvailableAmountStart,
					financingAvailableAmountEnd, createTimeStart, createTimeEnd, tenantRecordId, companyRecordId);
			// The tenant id comes from the logged-in user, not from the request. It stays null
			// when UserInfoHolder has no user, and null is then passed on to the service as is.
			Long tenantId = null;
			IAuthorizedUser authorizedUser = UserInfoHolder.get();
			// This runs before the null check, so a request without a user logs the serialised
			// null.
			log.info("[结算单池查询登入人的信息]getSettlementPoolList:{}", JsonUtils.toJson(authorizedUser));
			if (null != authorizedUser) {
				tenantId = authorizedUser.getTenantId();
			}
			// Unlike the claim handlers, this one hands the whole looked-up record to the service.
			// The raw tenantRecordId from the request serves only as the lookup key.
			CenterConsumerInfoDto centerConsumerInfoDto = centerConsumerInfoService
					.queryCenterConsumerInfo(tenantRecordId);
			// Arguments are positional and must match the service signature: the login tenant id
			// first, then the filters as received (each optional and possibly null), then the
			// looked-up record and the supplier id.
			List<SettlementResultDto> settlementPoolList = settlementService.getSettlementPoolList(tenantId,
					settlementId, settlementNo, isCheck, amountWithTaxStart, amountWithTaxEnd,
					financingAvailableAmountStart, financingAvailableAmountEnd, createTimeStart, createTimeEnd,
					centerConsumerInfoDto, companyRecordId);
			log.info("[结算单池查询结果返回]getSettlementPoolList:{}", JSON.toJSON(settlementPoolList));
			return dvasResponseService.success(settlementPoolList);
		} catch (Exception e) {
			// Only the exception's string form is joined into the message, so the log shows its
			// class and message but no stack trace.
			log.error("[结算单池查询异常]getSettlementPoolList:" + e);
			// getMessage can be null, for example for a NullPointerException, and is then passed
			// to fail as null.
			return dvasResponseService.fail(e.getMessage());
		}
	}

	/**
	 * 发票池查询
	 * 
	 * @param settlementId
	 * @param isCheck
	 * @return
	 */
	@GetMapping("/list/invoice/pool")
	@ApiOperation(value = "发票池查询", notes = "发票池查询")
	public ResponseEntity<Resp> getInvoicePoolList(
			@ApiParam("结算单id") @RequestParam(value = "settlementId", required = true) String settlementId,
			@ApiParam("勾选状态") @RequestParam(value = "isCheck", required = false) String isCheck) {
		// No core-enterprise lookup happens here. The settlement id arrives as a String, unlike
		// the Long id of the pool query, and goes to the service unchanged together with isCheck,
		// which is null when omitted.
		try {
			log.info("[发票池查询参数]getInvoicePoolList:{}", settlementId);
			List<InvoiceResultDto> invoicePoolList = settlementService.getInvoicePoolList(settlementId, isCheck);
			log.info("[发票池查询结果返回]getInvoicePoolList:{}", JSON.toJSON(invoicePoolList));
			return dvasResponseService.success(invoicePoolList);
		} catch (Exception e) {
			log.error("[发票池查询异常]getInvoicePoolList:" + e);
			return dvasResponseService.fail(e.getMessage());
		}
	}

	/**
	 * 债权列表结算单查询
	 * 
	 * @param tenantRecordId
	 * @param isImage
	 * @param companyRecordId
	 * @return
	 */
	@GetMapping("/list/mortgage")
	@ApiOperation(value = "债权列表结算单查询", notes = "债权列表结算单查询")
	public ResponseEntity<Resp> getMortgageList(
			@NotNull(message = "核心企业id为空") @ApiParam("核心企业id") @RequestParam("tenantRecordId") Long tenantRecordId,
			@ApiParam("是否有影像 0无 1有") @RequestParam(value = "isImage", required = false) String isImage,
			@NotNull(message = "供应商公司id为空") @ApiParam("供应商公司id") @RequestParam("companyRecordId") Long companyRecordId) {
		try {
			log.info("[债权列表结算单查询参数]getMortgageList:{},{},{}", tenantRecordId, isImage, companyRecordId);
			// If the lookup returns null, the next line throws a NullPointerException, which the
			// catch below turns into a fail response.
			CenterConsumerInfoDto centerConsumerInfoDto = centerConsumerInfoService
					.queryCenterConsumerInfo(tenantRecordId);
			// The request's tenantRecordId is overwritten with the id held by the looked-up
			// record, so the service receives the stored id rather than the raw input.
			tenantRecordId = centerConsumerInfoDto.getTenantRecordId();
			// The fourth argument is always null here, so this endpoint never narrows the claim
			// list by it.
			List<SettlementAssignmentClaimsDto> mortgageList = settlementService.getMortgageList(tenantRecordId,
					isImage, companyRecordId, null);
			log.info("[债权列表结算单查询返回]getMortgageList:{}", JSON.toJSON(mortgageList));
			return dvasResponseService.success(mortgageList);
		} catch (Exception e) {
			log.error("[债权列表查询异常]getMortgageList:" + e);
			return dvasResponseService.fail(e.getMessage());
		}
	}

	/**
	 * 债权列表发票查询
	 * 
	 * @param mortgageRecordId
	 * @param settlementId
	 * @param isImage
	 * @return
	 */
	@GetMapping("/list/mortgage/invoice")
	@ApiOperation(value = "债权列表发票查询", notes = "债权列表发票查询")
	public ResponseEntity<Resp> getMortgageInvoiceList(
			@NotNull(message = "债权id为空") @ApiParam("债权id") @RequestParam("mortgageRecordId") Long mortgageRecordId,
			@NotNull(message = "结算单id为空") @ApiParam("结算单id") @RequestParam("settlementId") String settlementId,
			@ApiParam("是否有影像 0无 1有") @RequestParam(value = "isImage", required = false) String isImage) {
		try {
			log.info("[债权列表发票查询参数]getMortgageInvoiceList:{},{},{}", mortgageRecordId, settlementId, isImage);
			// The claim id and settlement id go straight to the service with no core-enterprise
			// lookup. isImage is forwarded as the raw string, and is null when omitted.
			List<InvoiceResultDto> invoiceResultDtos = settlementService.queryInvoiceAssignmentClaimsList(
					mortgageRecordId, settlementId, isImage);
			log.info("[债权列表发票查询返回]getMortgageInvoiceList:{}", JSON.toJSON(invoiceResultDtos));
			return dvasResponseService.success(invoiceResultDtos);
		} catch (Exception e) {
			log.error("[债权列表查询异常]getMortgageList:" + e);
			return dvasResponseService.fail(e.getMessage());
		}
	}

	/**
	 * 供应商反向保理列表查询
	 * 
	 * @param tenantRecordId
	 * @param settlementNo
	 * @param status
	 * @param current
	 * @param size
	 * @param assertNo
	 * @param companyRecordId
	 * @return
	 */
	@GetMapping("/list/mortgage/supplier")
	@ApiOperation(value = "供应商反向保理列表", notes = "供应商反向保理列表")
	public ResponseEntity<Resp> queryMortgageSupplierListPage(
			@NotNull(message = "核心企业id为空") @ApiParam("核心企业id") @RequestParam("tenantRecordId") Long tenantRecordId,
			@ApiParam("结算单号") @RequestParam(value = "settlementNo", required = false) String settlementNo,
			@ApiParam("债权状态: 1.待放款 2.待审核 3.审核通过 4已退回") @RequestParam(value = "status", required = false) String status,
			@ApiParam(value = "当前页", defaultValue = "1") @RequestParam(value = "current", required = false, defaultValue = "1") Integer current,
			@ApiParam(value = "页大小", defaultValue = "10") @RequestParam(value = "size", required = false, defaultValue = "10") Integer size,
			@ApiParam("资产编号") @RequestParam(value = "assertNo", required = false) String assertNo,
			@ApiParam("债权到期日开始时间(YYYY-MM-DD)") @RequestParam(value = "payDateStart", required = false) String payDateStart,
			@ApiParam("债权到期日结束时间(YYYY-MM-DD)") @RequestParam(value = "payDateEnd", required = false) String payDateEnd,
			@ApiParam("放款金额最小金额") @RequestParam(value = "availableAmountStart", required = false) BigDecimal availableAmountStart,
			@ApiParam("放款金额最大金额") @RequestParam(value = "availableAmountEnd", required = false) BigDecimal availableAmountEnd,
			@NotNull(message = "供应商公司id为空") @ApiParam("供应商公司id") @RequestParam("companyRecordId") Long companyRecordId) {
		try {
			log.info("[供应商反向保理列表查询参数]queryMortgageSupplierListPage:{},{},{},{},{},{},{},{},{},{},{}", tenantRecordId,
					settlementNo, status, current, size, assertNo, payDateStart, payDateEnd, availableAmountStart,
					availableAmountEnd, companyRecordId);
			CenterConsumerInfoDto centerConsumerInfoDto = centerConsumerInfoService
					.queryCenterConsumerInfo(tenantRecordId);
			// As in the claim list query, the stored tenantRecordId replaces the request value. A
			// null lookup result fails here with a NullPointerException and ends in the fail
			// response.
			tenantRecordId = centerConsumerInfoDto.getTenantRecordId();
			// Filters this endpoint does not expose are passed as positional nulls, so exposing
			// one means putting it at the matching slot of the service signature. current and size
			// are forwarded as 1 and 10 when the request omits them.
			List<MortgageInfoDto> mortgageInfoDtos = settlementService.queryMortgageSupplierListPage(status,
					tenantRecordId, companyRecordId, settlementNo, null, current, size, assertNo, payDateStart, payDateEnd,
					null, null, null, availableAmountStart, availableAmountEnd, null, null, null, null);
			// The service's list is wrapped in a PageBean, so the response body is that PageBean
			// rather than the bare list.
			PageBean<MortgageInfoDto> mapPageBean = new PageBean<MortgageInfoDto>(mortgageInfoDtos);
			log.info("[供应商反向保理列表查询返回]queryMortgageSupplierListPage:{}", JSON.toJSON(mapPageBean));
			return dvasResponseService.success(mapPageBean);
		} catch (Exception e) {
			log.error("[供应商反向保理列表异常]queryMortgageSupplierListPage:" + e);
			return dvasResponseService.fail(e.getMessage());
		}
	}

	/**
	 * 供应商反向保理统计
	 * 
	 * @param tenantRecordId
	 * @param companyRecordId
	 * @param assertNo
	 * @return
	 */
	@GetMapping("/list/mortgage/supplier/count")
	@ApiOperation(value = "供应商反向保理统计", notes = "供应商反向保理统计")
	public ResponseEntity<Resp> queryMortgageSupplierCount(
			@NotNull(message = "核心企业id为空") @ApiParam("核心企业id") @RequestParam("tenantRecordId") Long tenantRecordId,
			@ApiParam("结算单号") @RequestParam(value = "settlementNo", required = false) String settlementNo,
			@ApiParam("资产编号") @RequestParam(value = "assertNo", required = false) String assertNo,
			@ApiParam("债权到期日开始时间(YYYY-MM-DD)") @RequestParam(value = "payDateStart", required = false) String payDateStart,
			@ApiParam("债权到期日结束时间(YYYY-MM-DD)") @RequestParam(value = "payDateEnd", required = false) String payDateEnd,
			@ApiParam("放款金额最小金额") @RequestParam(value = "availableAmountStart", required = false) BigDecimal availableAmountStart,
			@ApiParam("放款金额最大金额") @RequestParam(value = "availableAmountEnd", required = false) BigDecimal availableAmountEnd,
			@NotNull(message = "供应商公司id为空") @ApiParam("供应商公司id") @RequestParam("companyRecordId") Long companyRecordId) {
		try {
			log.info("[供应商反向保理统计查询参数]queryMortgageSupplierCount:{},{},{},{},{},{},{},{}", tenantRecordId, settlementNo,
					assertNo, payDateStart, payDateEnd, availableAmountStart, availableAmountEnd);
			CenterConsumerInfoDto centerConsumerInfoDto = centerConsumerInfoService
					.queryCenterConsumerInfo(tenantRecordId);
			// The stored tenantRecordId from the looked-up record replaces the request value
			// before the count query.
			tenantRecordId = centerConsumerInfoDto.getTenantRecordId();
			// This takes the same filters as the list query apart from status and paging. Slots
			// with no matching request parameter are passed as null.
			MortgageSupplierDto mortgageSupplierDto = settlementService.queryMortgageSupplierCount(tenantRecordId,
					companyRecordId, settlementNo, assertNo, null, payDateStart, payDateEnd, null, null, null, availableAmountStart,
					availableAmountEnd, null, null, null, null);
			log.info("[供应商反向保理统计查询返回]queryMortgageSupplierCount:{}", JSON.toJSON(mortgageSupplierDto));
			return dvasResponseService.success(mortgageSupplierDto);
		} catch (Exception e) {
			log.error("[供应商反向保理统计异常]queryMortgageSupplierCount:" + e);
			return dvasResponseService.fail(e.getMessage());
		}
	}

	/**
	 * 供应商反向保理统计金额
	 * 
	 * @param tenantRecordId
	 * @param companyRecordId
	 * @return
	 */
	@GetMapping("/list/mortgage/supplier/amount")
	@ApiOperation(value = "供应商反向保理统计金额", notes = "供应商反向保理统计金额")
	public ResponseEntity<Resp> queryMortgageSupplierAmount(
			@NotNull(message = "核心企业id为空") @ApiParam("核心企业id") @RequestParam("tenantRecordId") Long tenantRecordId,
			@NotNull(message = "供应商公司id为空") @ApiParam("供应商公司id") @RequestParam("companyRecordId") Long companyRecordId) {
		try {
			log.info("[供应商反向保理统计金额查询参数]queryMortgageSupplierAmount:{},{},{}", tenantRecordId, companyRecordId);
			CenterConsumerInfoDto centerConsumerInfoDto = centerConsumerInfoService
					.queryCenterConsumerInfo(tenantRecordId);
			// The stored id again replaces the request value, and a null lookup result ends in the
			// fail response.
			tenantRecordId = centerConsumerInfoDto.getTenantRecordId();
			// Only the two ids reach the service, so no other filter applies to these totals.
			MortgageSupplierDto mortgageSupplierDto = settlementService.queryMortgageSupplierAmount(tenantRecordId,
					companyRecordId);
			log.info("[供应商反向保理统计金额查询返回]queryMortgageSupplierAmount:{}", JSON.toJSON(mortgageSupplierDto));
			return dvasResponseService.success(mortgageSupplierDto);
		} catch (Exception e) {
			log.error("[供应商反向保理统计金额异常]queryMortgageSupplierAmount:" + e);
			return dvasResponseService.fail(e.getMessage());
		}
	}

}
