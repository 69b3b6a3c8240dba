/*
 * Exposes one GET endpoint under /v1/shBankAcc that asks IFunderAccountInfoService to issue a
 * dynamic verification code for a financing record. The service's Boolean result is returned
 * through DvasResponseService.success.
 */
package com.calnelor.finance.dvas.controller;

import com.calnelor.finance.dvas.response.DvasResponseService;
import com.calnelor.finance.dvas.response.Resp;
import com.calnelor.finance.dvas.service.api.IFunderAccountInfoService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "调用上海银行二期开户相关API管理")
@RestController
@RequestMapping("/v1/shBankAcc")
public class ShAccController {

    private static final Logger log = LoggerFactory.getLogger(ShAccController.class);
    
    @Autowired
    private IFunderAccountInfoService funderAccountInfoService;

    @Autowired
    private DvasResponseService dvasResponseService;

    @GetMapping("/getDyAuthCode")
    @ApiOperation(value = "申请动态验证码", notes = "申请动态验证码")
    public ResponseEntity<Resp> getDyAuthCode(
            @ApiParam("融资id") @RequestParam("loanRecordId") Long loanRecordId,
            @ApiParam("验证码类型: 1.普通验证码(默认) 2.签署三方合作协议验证码") @RequestParam(value = "smsType", required = false, defaultValue = "1")Integer smsType){
    	// smsType is 1 when the request omits it. With no try/catch here, a service exception is
    	// left to Spring's exception handling instead of becoming a fail response, and a false
    	// result is still wrapped as success.
    	Boolean boo=funderAccountInfoService.getDyAuthCode(loanRecordId,smsType);
        return dvasResponseService .success(boo);
    }
}
