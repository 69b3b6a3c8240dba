/*
 * REST endpoints under /v1/loanApply for the financing-signing account-opening flow, all
 * delegating to ILoanApplyService and wrapping results in Result. Every handler except the last
 * follows one pattern: resolve the funder code carried in the request DTO to a funder record id
 * through IFunderInfoService, write that id back onto the DTO, log the input, call the service,
 * and return Result.success. Inside those handlers any exception becomes Result.fail carrying the
 * exception's message. getLoanApplyStep derives its ids from a product code instead. The
 * account-status endpoint passes the loan record id straight through without a try/catch.
 */
package com.calnelor.finance.dvas.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnelor.finance.dvas.dto.DvasProductDto;
import com.calnelor.finance.dvas.dto.FunderInfoDto;
import com.calnelor.finance.dvas.dto.LoanApplyAccountInfoResponseDTO;
import com.calnelor.finance.dvas.dto.LoanApplyActivateInfoRequestDTO;
import com.calnelor.finance.dvas.dto.LoanApplyFunderActivateInfoResponseDTO;
import com.calnelor.finance.dvas.dto.LoanApplyRequestBaseDTO;
import com.calnelor.finance.dvas.dto.LoanApplySendSMSForRequestDTO;
import com.calnelor.finance.dvas.dto.LoanApplySendSMSForResponseDTO;
import com.calnelor.finance.dvas.dto.LoanApplyStepDto;
import com.calnelor.finance.dvas.dto.LoanFunderInfoResponseDTO;
import com.calnelor.finance.dvas.dto.QueryLoanApplyAccountStatusRequestDTO;
import com.calnelor.finance.dvas.dto.QueryLoanApplyAccountStatusResponseDTO;
import com.calnelor.finance.dvas.dto.QueryLoanFunderInfoRequestDTO;
import com.calnelor.finance.dvas.dto.SendLoanApplyInfoRequestDTO;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.response.Result;
import com.calnelor.finance.dvas.service.api.IFunderInfoService;
import com.calnelor.finance.dvas.service.api.ILoanApplyService;
import com.calnelor.finance.dvas.service.api.IProductService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import javax.validation.constraints.NotNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "融资签约")
@RestController
@RequestMapping("/v1/loanApply")
@Validated
public class LoanApplyController {

    private static final Logger log = LoggerFactory.getLogger(LoanApplyController.class);

    /**
     * Performs the actual loan-apply work; this controller only prepares ids and wraps results.
     */
    @Autowired
    private ILoanApplyService loanApplyService;

    /**
     * Turns the funder codes sent by clients into funder record ids, and loads funder details by
     * id.
     */
    @Autowired
    private IFunderInfoService funderInfoService;

    /**
     * Used only by getLoanApplyStep to resolve a product code into product and funder ids.
     */
    @Autowired
    private IProductService productService;

    @GetMapping("/loan/apply/send/sms")
    @ApiOperation(value = "融资签约发送开户验证码", notes = "融资签约发送开户验证码")
    public Result<LoanApplySendSMSForResponseDTO> sendSMSForLoanApply(LoanApplySendSMSForRequestDTO sendSMSForLoanApply) {
        try {
            // The id is resolved before logging and the service call, so both see the filled-in
            // funderRecordId; a failing lookup lands in the catch.
            Long funderRecordId = funderInfoService.queryFunderRecordIdByCode(sendSMSForLoanApply.getFunderCode());
            sendSMSForLoanApply.setFunderRecordId(funderRecordId);
            log.info("[融资签约发送开户验证码-入参数]updateLoanApply:{}", sendSMSForLoanApply);
            LoanApplySendSMSForResponseDTO loanApplySendSMSForResponseDTO = loanApplyService.sendSMSForLoanApply(sendSMSForLoanApply);
            return Result.success(loanApplySendSMSForResponseDTO);
        } catch (Exception e) {
            // Concatenation logs only the exception's toString, without a stack trace, unlike the
            // handlers that pass e as a separate argument.
            log.error("[融资签约发送开户验证码-异常]updateLoanApply:" + e);
            // The client receives the raw exception message as the failure text, which is null for
            // exceptions created without a message.
            return Result.fail(e.getMessage());
        }
    }

    /**
     * Unlike the GET handlers, this one reads its DTO from a JSON request body.
     */
    @PostMapping("/loan/apply/apply")
    @ApiOperation(value = "开户", notes = "开户")
    public Result<Boolean> apply(@RequestBody SendLoanApplyInfoRequestDTO sendLoanApplyInfoRequestDTO) {
        try {
            Long funderRecordId = funderInfoService.queryFunderRecordIdByCode(sendLoanApplyInfoRequestDTO.getFunderCode());
            sendLoanApplyInfoRequestDTO.setFunderRecordId(funderRecordId);
            log.info("[融资签约发送开户验证码-入参数]sendLoanApplyInfoRequestDTO:{}", JSONObject.toJSONString(sendLoanApplyInfoRequestDTO));
            // A false return from the service becomes the fixed failure
            // Message.BANK_SHBANK_INVOKE_ERR. A thrown exception instead returns that exception's
            // own message.
            if (loanApplyService.sendLoanApplyAccountInfo(sendLoanApplyInfoRequestDTO)){
                return Result.success(true);
            }
            return Result.fail(Message.BANK_SHBANK_INVOKE_ERR);
        } catch (Exception e) {
            // Passing e as its own argument makes SLF4J log the full stack trace.
            log.error("[开户-异常]apply:", e);
            return Result.fail(e.getMessage());
        }
    }

    @GetMapping("/loan/apply/query/account/status")
    @ApiOperation(value = "开户审核结果查询", notes = "开户审核结果查询")
    public Result<QueryLoanApplyAccountStatusResponseDTO> queryLoanApplyAccountStatus(QueryLoanApplyAccountStatusRequestDTO queryLoanApplyAccountStatusRequestDTO) {
        try {
            Long funderRecordId = funderInfoService.queryFunderRecordIdByCode(queryLoanApplyAccountStatusRequestDTO.getFunderCode());
            queryLoanApplyAccountStatusRequestDTO.setFunderRecordId(funderRecordId);
            log.info("[开户审核结果查询-入参数]queryLoanApplyAccountStatusRequestDTO:{}", queryLoanApplyAccountStatusRequestDTO);
            // The service result is returned unchanged inside Result.success.
            return Result.success(loanApplyService.queryLoanApplyAccountStatus(queryLoanApplyAccountStatusRequestDTO));
        } catch (Exception e) {
            log.error("[开户-异常]apply:" + e);
            return Result.fail(e.getMessage());
        }
    }

    @GetMapping("/loan/apply/query/account/isopen")
    @ApiOperation(value = "查询公司是否开户成功", notes = "查询公司是否开户成功")
    public Result<Boolean> isLoanApplyAccountOpen(LoanApplyRequestBaseDTO loanApplyRequestBaseDTO) {
        try {
            Long funderRecordId = funderInfoService.queryFunderRecordIdByCode(loanApplyRequestBaseDTO.getFunderCode());
            loanApplyRequestBaseDTO.setFunderRecordId(funderRecordId);
            log.info("[开户审核结果查询-入参数]isLoanApplyAccountOpen->loanApplyRequestBaseDTO :{}",loanApplyRequestBaseDTO);
            // The Boolean from the service is wrapped as is.
            return Result.success(loanApplyService.isLoanApplyAccountOpen(loanApplyRequestBaseDTO));
        } catch (Exception e) {
            log.error("[开户-异常]apply:" + e);
            return Result.fail(e.getMessage());
        }
    }

    @GetMapping("/loan/apply/funder/account/info")
    @ApiOperation(value = "开户签约-E账户信息", notes = "开户签约-E账户信息")
    public Result<LoanFunderInfoResponseDTO> getFunderAccountInfo(QueryLoanFunderInfoRequestDTO queryLoanFunderInfoRequestDTO) {
        try {
            Long funderRecordId = funderInfoService.queryFunderRecordIdByCode(queryLoanFunderInfoRequestDTO.getFunderCode());
            queryLoanFunderInfoRequestDTO.setFunderRecordId(funderRecordId);
            log.info("[开户签约-E账户信息-入参数]queryLoanFunderInfoRequestDTO:{}", JSON.toJSONString(queryLoanFunderInfoRequestDTO));
            LoanFunderInfoResponseDTO loanFunderInfoResponseDTO = loanApplyService.getFunderAccountInfo(queryLoanFunderInfoRequestDTO);
            return Result.success(loanFunderInfoResponseDTO);
        } catch (Exception e) {
            log.error("[开户签约-E账户信息]apply:",e);
            return Result.fail(e.getMessage());
        }
    }

    @GetMapping("/loan/apply/account/info")
    @ApiOperation(value = "开户签约-开户信息查询", notes = "开户签约-开户信息查询")
    public Result<LoanApplyAccountInfoResponseDTO> getLoanApplyAccountInfo(QueryLoanFunderInfoRequestDTO queryLoanFunderInfoRequestDTO) {
        try {
            Long funderRecordId = funderInfoService.queryFunderRecordIdByCode(queryLoanFunderInfoRequestDTO.getFunderCode());
            queryLoanFunderInfoRequestDTO.setFunderRecordId(funderRecordId);
            log.info("[开户签约-开户信息查询-入参数]queryLoanFunderInfoRequestDTO:{}", JSONObject.toJSONString(queryLoanFunderInfoRequestDTO));
            LoanApplyAccountInfoResponseDTO loanApplyAccountInfoResponseDTO = loanApplyService.getLoanApplyAccountInfo(queryLoanFunderInfoRequestDTO);
            return Result.success(loanApplyAccountInfoResponseDTO);
        } catch (Exception e) {
            log.error("[开户签约-开户信息查询]apply:",e);
            return Result.fail(e.getMessage());
        }
    }

    @GetMapping("/list/loan/activate")
    @ApiOperation(value = "查看打款激活结果", notes = "查看打款激活结果")
    public Result<LoanApplyFunderActivateInfoResponseDTO> activate(LoanApplyActivateInfoRequestDTO loanApplyActivateInfoRequestDTO ) {
        try {
            Long funderRecordId = funderInfoService.queryFunderRecordIdByCode(loanApplyActivateInfoRequestDTO.getFunderCode());
            loanApplyActivateInfoRequestDTO.setFunderRecordId(funderRecordId);
            log.info("[查看打款激活结果-入参数]loanApplyActivateInfoRequestDTO:{}", loanApplyActivateInfoRequestDTO);
            LoanApplyFunderActivateInfoResponseDTO loanApplyFunderActivateInfoResponseDTO = loanApplyService.getActivateApplyInfo(loanApplyActivateInfoRequestDTO);
            return Result.success(loanApplyFunderActivateInfoResponseDTO);
        } catch (Exception e) {
            log.error("[查看打款激活结果]activate:" + e);
            return Result.fail(e.getMessage());
        }
    }

    @GetMapping("/list/loan/apply/step")
    @ApiOperation(value = "融资签约信息表步骤查询", notes = "融资签约信息表步骤查询")
    public Result<LoanApplyStepDto> getLoanApplyStep(@NotNull(message = "供应商公司id为空") @ApiParam("供应商公司id") @RequestParam("companyRecordId") Long companyRecordId,
                                                     @NotNull(message = "产品Code") @ApiParam("产品Code") @RequestParam("productCode") String productCode) {
        try {
            // The funder id comes from the product record rather than from the request. If this
            // lookup returns null, the next line throws NullPointerException, which the catch
            // turns into a failed Result.
            DvasProductDto productDto = productService.queryProductByCode(productCode);
            Long productRecordId = productDto.getRecordId();
            Long funderRecordId = productDto.getFunderRecordId();
            // Funder details are loaded here only so the funder code can be set on the response
            // below.
            FunderInfoDto funderInfoDto = funderInfoService.queryFunderInfoById(funderRecordId);
            log.info("[融资签约信息表步骤查询]getLoanApplyStep:{},{},{}", companyRecordId, funderRecordId);
            // The service receives ids only, so the codes are copied onto the returned step
            // afterwards for the client.
            LoanApplyStepDto loanApplyStep = loanApplyService.getLoanApplyStep(companyRecordId, funderRecordId, productRecordId);
            loanApplyStep.setProductCode(productDto.getProductCode());
            loanApplyStep.setFunderCode(funderInfoDto.getFunderCode());
            return Result.success(loanApplyStep);
        } catch (Exception e) {
            log.error("[融资签约信息表步骤查询]getLoanApplyStep:" + e);
            return Result.fail(e.getMessage());
        }
    }


    @GetMapping("/account/status")
    @ApiOperation(value = "查询融资申请开户状态 1:企业信息上传 2:办理信息补充 3:开户资料待审核 4:开户资料审核通过5:开户资料审核拒绝 6:待打款激活验证 7:打款激活成功", notes = "查询融资申请开户状态 1:企业信息上传 2:办理信息补充 3:开户资料待审核 4:开户资料审核通过5:开户资料审核拒绝 6:待打款激活验证 7:打款激活成功")
    public Result<Integer> queryLoanApplyAccountStatus(@ApiParam("融资id") @RequestParam(value = "loanRecordId") Long loanRecordId) {
        // Without a try/catch, exceptions from this call go to Spring's exception handling instead
        // of becoming Result.fail, and a null status is passed through inside Result.success.
        Integer status = loanApplyService.selectLoanApplyAccountStatus(loanRecordId);
        return Result.success(status);

    }

}
