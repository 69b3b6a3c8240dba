/*
 * Exposes five POST endpoints under /v1/maintain that start maintenance operations on mortgages,
 * receivables and credit agreements. Each handler receives a JSON body checked by Bean Validation
 * and passes the BindingResult to validData, which throws when any constraint failed. It then
 * delegates the request to IMaintainService and returns a fixed success message built by
 * DvasResponseService. Because a BindingResult parameter directly follows each @Valid body, Spring
 * hands errors to the handler instead of throwing, so the explicit check must run before the
 * service call.
 */
package com.calnelor.finance.dvas.controller;

import com.calnelor.finance.dvas.api.maintian.CenterCustomerMaintainRequest;
import com.calnelor.finance.dvas.api.maintian.CompanyMaintainRequest;
import com.calnelor.finance.dvas.api.maintian.MortgageMaintainRequest;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.exception.BusinessCheckException;
import com.calnelor.finance.dvas.response.DvasResponseService;
import com.calnelor.finance.dvas.response.Resp;
import com.calnelor.finance.dvas.service.api.IMaintainService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.BindingResult;
import org.springframework.validation.ObjectError;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "运维操作API")
@RestController
@RequestMapping("/v1/maintain")
public class MaintainController {

    /**
     * Builds the ResponseEntity<Resp> that every handler returns.
     */
    @Autowired
    private DvasResponseService dvasResponseService;

    @Autowired
    private IMaintainService maintainService;

    /**
     * 申请放款
     */
    @PostMapping("/applyFinancingLoan")
    @ApiOperation(value = "申请放款", notes = "申请放款")
    public ResponseEntity<Resp> applyFinancingLoan(@RequestBody @Valid MortgageMaintainRequest mortgageMaintainRequest,
                                                   BindingResult bindingResult) {
        // Runs before the service call so an invalid request never reaches maintainService.
        validData(bindingResult);
        maintainService.applyFinancingLoan(mortgageMaintainRequest);
        return dvasResponseService.success("操作成功");
    }

    /**
     * 应收账款导入结果查询
     */
    @PostMapping("/financingTransInfoQuery")
    @ApiOperation(value = "应收账款导入结果查询", notes = "应收账款导入结果查询")
    public ResponseEntity<Resp> financingTransInfoQuery(@RequestBody @Valid MortgageMaintainRequest mortgageMaintainRequest,
                                                        BindingResult bindingResult) {
        validData(bindingResult);
        // Any result of the query is not used here, and the caller receives only the fixed success
        // message.
        maintainService.financingTransInfoQuery(mortgageMaintainRequest);
        return dvasResponseService.success("操作成功");
    }


    /**
     * 应收账款导入
     */
    @PostMapping("/pushMortgageToBank")
    @ApiOperation(value = "应收账款导入", notes = "应收账款导入")
    public ResponseEntity<Resp> pushMortgageToBank(@RequestBody @Valid MortgageMaintainRequest mortgageMaintainRequest,
                                                   BindingResult bindingResult) {
        validData(bindingResult);
        // The three mortgage endpoints share MortgageMaintainRequest and differ only in which
        // service method they call.
        maintainService.pushMortgageToBank(mortgageMaintainRequest);
        return dvasResponseService.success("操作成功");
    }


    /**
     * 核心企业授信信息同步
     */
    @PostMapping("/syncCoreEntAgreement")
    @ApiOperation(value = "核心企业授信信息同步", notes = "核心企业授信信息同步")
    public ResponseEntity<Resp> syncCoreEntAgreement(@RequestBody @Valid CenterCustomerMaintainRequest centerCustomerMaintainRequest,
                                                     BindingResult bindingResult) {
        validData(bindingResult);
        // Core-enterprise sync takes a CenterCustomerMaintainRequest, while supplier sync below
        // takes a CompanyMaintainRequest.
        maintainService.syncCoreEntAgreement(centerCustomerMaintainRequest);
        return dvasResponseService.success("操作成功");
    }

    /**
     * 供应商授信信息同步
     */
    @PostMapping("/syncSupplierAgreement")
    @ApiOperation(value = "供应商授信信息同步", notes = "供应商授信信息同步")
    public ResponseEntity<Resp> syncSupplierAgreement(@RequestBody @Valid CompanyMaintainRequest companyMaintainRequest,
                                                      BindingResult bindingResult) {
        validData(bindingResult);
        maintainService.syncSupplierAgreement(companyMaintainRequest);
        return dvasResponseService.success("操作成功");
    }


    /**
     * Joins the default message of every validation error, each followed by ';'. For example,
     * errors "a" and "b" give "a;b;". With no errors it returns without doing anything.
     */
    private void validData(BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            StringBuffer sb = new StringBuffer();
            for (ObjectError error : bindingResult.getAllErrors()) {
                sb.append(error.getDefaultMessage());
                sb.append(";");
            }
            // The exception propagates out of the handler, so no success response is built for
            // that request.
            throw new BusinessCheckException(Message.PARAM_CHECK_ERROR, sb.toString());
        }
    }

}
