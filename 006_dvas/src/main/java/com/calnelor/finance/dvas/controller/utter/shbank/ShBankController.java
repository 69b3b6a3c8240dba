/*
 * Exposes one POST endpoint under /v1/shbank, marked @WithoutAuth, that sends a mobile
 * verification-code request to IShBankService and returns that call's C19SendMobileCodeInqRes
 * directly as the body, with no Resp envelope.
 */
package com.calnelor.finance.dvas.controller.utter.shbank;

import com.calnelor.finance.dvas.accModel.shbank.c19.c19SendMobileCodeInq.req.C19SendMobileCodeInqReq;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19SendMobileCodeInq.res.C19SendMobileCodeInqRes;
import com.calnelor.finance.dvas.service.api.shbank.IShBankService;
import com.calnelor.tenant.security.core.annotation.WithoutAuth;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RequestMapping(value = "/v1/shbank")
@RestController
@Api(tags = "反向保理-开户注册、签约")
public class ShBankController {

    @Autowired
    private IShBankService iShBankService;

    /**
     * 动手机态验证码
     * @param c19SendMobileCodeInqReq
     * @return
     */
    @WithoutAuth
    @PostMapping(value = "/c19SendMobileCodeInq")
    @ApiOperation(value = "申请动手机态验证码（该接口目前仅用于单笔开户时，申请法人手机验证码） --- 上海银行二期", notes = "申请动手机态验证码（该接口目前仅用于单笔开户时，申请法人手机验证码） --- 上海银行二期")
    public C19SendMobileCodeInqRes c19SendMobileCodeInq(@RequestBody C19SendMobileCodeInqReq c19SendMobileCodeInqReq){
        // The company record id is read from the same request body and also passed as a separate
        // second argument, so the service receives it twice; a null id in the body is passed on
        // unchanged.
        C19SendMobileCodeInqRes response = iShBankService.c19SendMobileCodeInq(c19SendMobileCodeInqReq,c19SendMobileCodeInqReq.getCompanyRecordId());
        return response;
    }



}
