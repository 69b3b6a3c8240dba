/*
 * Exposes withdrawal endpoints that validate the request and wrap IWithdrawService results in
 * Result.success. Applying checks the body against the ApplyWithDraw validation group. Listing
 * transactions passes the account number, loan id and date range straight to the service.
 */
package com.calnelor.finance.dvas.controller;

import com.calnelor.finance.dvas.dto.ApplyWithdrawDto;
import com.calnelor.finance.dvas.dto.TransactionRecordDto;
import com.calnelor.finance.dvas.response.DvasResponseService;
import com.calnelor.finance.dvas.response.Result;
import com.calnelor.finance.dvas.service.api.IWithdrawService;
import com.calnelor.finance.dvas.service.api.validate.ApplyWithDraw;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description: 提现管理
 **/
@Api(tags = "提现管理")
@RestController
@RequestMapping("/v1/withdraw")
public  class WithdrawController {

	@Autowired
	private DvasResponseService dvasResponseService;
	@Autowired
	private IWithdrawService withdrawService;


	/**
	 * 申请提现
	 *
	 * @return
	 */
	@PostMapping("/apply")
	@ApiOperation(value = "申请提现", notes = "申请提现")
	public Result<Boolean> applyWithdraw(@RequestBody @Validated(ApplyWithDraw.class) ApplyWithdrawDto applyWithdrawDto) {
		// The body must pass the ApplyWithDraw group before this runs. Exceptions from the service
		// are not caught here, and whatever Boolean it returns, false included, is wrapped as
		// success.
		Boolean boo = withdrawService.applyWithdraw(applyWithdrawDto);
		return Result.success(boo);
	}

	/**
	 * 查询对公账号交易流水列表
	 *
	 * @param eacctNo      对公账号
	 * @return
	 */
	@GetMapping("/transaction/list")
	@ApiOperation(value = "查询对公账号交易流水列表", notes = "查询对公账号交易流水列表")
	public Result<List<TransactionRecordDto>> getWithdrawLogList(@ApiParam("对公账号") @RequestParam(value = "eacctNo", required = false) String eacctNo,
																 @ApiParam("融资id") @RequestParam(value = "loanRecordId", required = true) Long loanRecordId,
																 @ApiParam("起始日期 yyyyMMdd") @RequestParam(value = "startDate", required = true) String startDate,
																 @ApiParam("结束日期 yyyyMMdd") @RequestParam(value = "endDate", required = true) String endDate) {
		// eacctNo is optional and may be null here. The yyyyMMdd dates are passed on as unparsed
		// strings, so their format is not checked in this method.
		List<TransactionRecordDto> list = withdrawService.getWithdrawLogList(eacctNo, loanRecordId, startDate, endDate);
		return Result.success(list);
	}

}
