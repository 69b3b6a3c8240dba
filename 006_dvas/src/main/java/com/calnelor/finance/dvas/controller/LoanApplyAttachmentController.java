/*
 * Exposes one PUT endpoint, /v1/loanApplyAttachment/attachment, that passes a validated
 * UpdateAttachmentDto to ILoanApplyAttachmentService.updateAttachment and returns the Boolean it
 * gives back through DvasResponseService's success envelope.
 */
package com.calnelor.finance.dvas.controller;

import com.calnelor.finance.dvas.enums.UpdateAttachmentDto;
import com.calnelor.finance.dvas.response.DvasResponseService;
import com.calnelor.finance.dvas.response.Resp;
import com.calnelor.finance.dvas.service.api.ILoanApplyAttachmentService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 融资签约信息附件 前端控制器
 * </p>
 *
 */
@Api(tags = "融资签约信息附件管理")
@RestController
@RequestMapping("/v1/loanApplyAttachment")
public class LoanApplyAttachmentController {

    @Autowired
    private ILoanApplyAttachmentService loanApplyAttachmentService;

    @Autowired
    private DvasResponseService dvasResponseService;


    @PutMapping("/attachment")
    @ApiOperation(value = "修改营业执照信息/协议授权书", notes = "修改营业执照信息/协议授权书")
    public ResponseEntity<Resp> updateAttachment(@RequestBody @Validated UpdateAttachmentDto updateAttachmentDto) {
        // The DTO goes to the service as received; no ids are resolved here.
        Boolean boo = loanApplyAttachmentService.updateAttachment(updateAttachmentDto);
        return dvasResponseService.success(boo);
    }

}
