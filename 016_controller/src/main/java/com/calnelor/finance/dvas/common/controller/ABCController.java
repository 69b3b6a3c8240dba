/*
 * Exposes three POST endpoints under /abc. Each takes a JSON body, passes it to ABCService and
 * wraps the answer in Result.success. Nothing here catches errors, so an exception from the
 * service leaves the method. The e-loan test shows such a failure reaching the caller as HTTP 500
 * with its message in the body.
 */
package com.calnelor.finance.dvas.common.controller;

import com.calnelor.finance.dvas.common.dto.abc.AdminttanceQueryRequest;
import com.calnelor.finance.dvas.common.dto.abc.AdminttanceQueryResponse;
import com.calnelor.finance.dvas.common.dto.abc.InitEnterpriseBaseInfoRequest;
import com.calnelor.finance.dvas.common.dto.abc.InitEnterpriseBaseInfoResponse;
import com.calnelor.finance.dvas.common.dto.abc.LoanApplyRequest;
import com.calnelor.finance.dvas.common.response.Result;
import com.calnelor.finance.dvas.common.service.abc.ABCService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 农行 e-loan, as dvas calls it (commonService.abc.initEnterprise / adminttanceQuery / sendAbcLoanApply).
 */
@RestController
@RequestMapping("/abc")
@Api(tags = "农行接口")
public class ABCController {

    /**
     * Spring injects this field. It is the controller's only state, so one instance serves every
     * request.
     */
    @Autowired
    private ABCService abcService;

    @PostMapping("/initEnterprise")
    @ApiOperation(value = "农行客户信息初始化")
    public Result<InitEnterpriseBaseInfoResponse> initEnterprise(@RequestBody InitEnterpriseBaseInfoRequest request) {
        return Result.success(abcService.initEnterprise(request));
    }

    @PostMapping("/adminttanceQuery")
    @ApiOperation(value = "农行客户准入查询")
    public Result<AdminttanceQueryResponse> adminttanceQuery(@RequestBody AdminttanceQueryRequest request) {
        return Result.success(abcService.adminttanceQuery(request));
    }

    @PostMapping("/sendAbcLoanApply")
    @ApiOperation(value = "农行融资申请")
    public Result<Boolean> sendAbcLoanApply(@RequestBody LoanApplyRequest request) {
        // The path and the service method have different names: sendAbcLoanApply calls loanApply,
        // which answers with a Boolean.
        return Result.success(abcService.loanApply(request));
    }
}
