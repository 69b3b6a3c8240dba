/*
 * REST controller under /v1/loanApplyUser for the contact and operator records of a financing
 * signing application, plus QR code refresh and liveness video lookup. Each handler passes its
 * request values to ILoanApplyUserService. The three handlers that receive a funder code first
 * turn it into a funder record id through IFunderInfoService, because the user service is queried
 * by that id and not by the code. Every handler wraps its work in try/catch, so any exception
 * becomes Result.fail carrying the exception message instead of an HTTP error. The class-level
 * @Validated is what lets Spring check the @NotNull constraints on request parameters.
 */
package com.calnelor.finance.dvas.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnelor.finance.dvas.dto.LoanApplyDto;
import com.calnelor.finance.dvas.dto.LoanApplyResultDto;
import com.calnelor.finance.dvas.dto.LoanApplyUserDto;
import com.calnelor.finance.dvas.dto.LoanApplyUserInfoDto;
import com.calnelor.finance.dvas.response.Result;
import com.calnelor.finance.dvas.service.api.IFunderInfoService;
import com.calnelor.finance.dvas.service.api.ILoanApplyUserService;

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

/**
*
* @Description: 融资签约申请联系人信息表表控制层
*/
@Api(tags = "融资签约申请联系人信息表")
@RestController
@RequestMapping("/v1/loanApplyUser")
@Validated
public class LoanApplyUserController {
    /**
     * Shared by all handlers. Errors are logged by concatenating the exception into the text, so
     * only its toString is recorded, not the stack trace.
     */
    private static final Logger log = LoggerFactory.getLogger(LoanApplyUserController.class);
    /**
    * 服务对象
    */
    @Autowired
    private ILoanApplyUserService loanApplyUserService;

    /**
     * Used only to turn a funder code into a funder record id before a call to the user service.
     */
    @Autowired
    private IFunderInfoService funderInfoService;


	/**
     * 刷新二维码
     * @param content
     * @return
     */
    @GetMapping("/refresh/qrcode")
    @ApiOperation(value = "刷新二维码", notes = "刷新二维码")
    public Result<LoanApplyResultDto> getRefreshQrcode(@ApiParam("文字内容") @RequestParam(value = "content", required = false) String content){
        // content is optional, so a request without it passes null on to the service.
        try {
            LoanApplyResultDto qrcodeInfo = loanApplyUserService.getRefreshQrcode(content);

            // A null result counts as failure and gets a fixed message asking the user to report
            // it through feedback. Any non-null result is wrapped as success.
            if(null != qrcodeInfo) {
                return Result.success(qrcodeInfo);
            } else {
                return Result.fail("获取二维码异常，请在意见反馈中反馈！");
            }

        } catch (Exception e) {
            log.error("[刷新二维码异常]getFaceResult:" + e);
            // The client gets the exception's own message, which is null when the exception
            // carries none.
            return Result.fail(e.getMessage());
        }
    }	
	
	/**
     * 查询活体视频地址
     * @param key
     * @return
     */
    @GetMapping("/faceResult")
    @ApiOperation(value = "查询活体视频地址", notes = "查询活体视频地址")
    public Result<LoanApplyResultDto> getFaceResult(@NotNull(message = "活体视频key为空")
           @ApiParam("活体视频key") @RequestParam("key") String key){
        try {

            log.info("[查询活体视频地址]getFaceResult:{}", key);
            // This result is not null-checked, unlike the QR code refresh, so a null from the
            // service is still returned as success.
            LoanApplyResultDto qrcodeInfo = loanApplyUserService.getFaceResult(key);
            return Result.success(qrcodeInfo);
        } catch (Exception e) {
            log.error("[查询活体视频地址异常]getFaceResult:" + e);
            return Result.fail(e.getMessage());
        }
    }

    /**
     * 融资签约申请联系人信息表
     * @param companyRecordId
     * @param funderCode
     * @return
     */
    @GetMapping("/list/loan/apply/user")
    @ApiOperation(value = "融资签约申请联系人信息表", notes = "融资签约申请联系人信息表")
    public Result<LoanApplyUserInfoDto> getLoanApplyUserInfo(@NotNull(message = "供应商公司id为空")
                                               @ApiParam("供应商公司id") @RequestParam("companyRecordId") Long companyRecordId,
                                                             @NotNull(message = "资方Code为空")
                                                             @ApiParam("资方Code") @RequestParam("funderCode") String funderCode){
        try {
            // The code must be resolved before the next call, since getLoanApplyUserInfo takes the
            // record id. A lookup failure goes to the catch block below.
            Long funderRecordId = funderInfoService.queryFunderRecordIdByCode(funderCode);
            log.info("[融资签约申请联系人信息表]getLoanApplyUser:{},{}", companyRecordId, funderRecordId);
            LoanApplyUserInfoDto loanApplyUserInfo = loanApplyUserService.getLoanApplyUserInfo(companyRecordId, funderRecordId);
            return Result.success(loanApplyUserInfo);
        } catch (Exception e) {
            log.error("[融资签约申请联系人信息表查询异常]getLoanApplyUserInfo:" + e);
            return Result.fail(e.getMessage());
        }
    }

    /**
     * 融资签约申请获取办理人信息
     * @param companyRecordId
     * @param funderCode
     * @return
     */
    @GetMapping("/list/loan/apply/operator/user")
    @ApiOperation(value = "融资签约申请获取办理人信息", notes = "融资签约申请获取办理人信息")
    public Result<LoanApplyUserDto> getOperatorUserInfo(@NotNull(message = "供应商公司id为空")
                                                         @ApiParam("供应商公司id") @RequestParam("companyRecordId") Long companyRecordId,
                                                         @NotNull(message = "资方Code为空")
                                                         @ApiParam("资方Code") @RequestParam("funderCode") String funderCode){
        try {
            // Same lookup-then-query order as the contact query; the user service needs the funder
            // record id, not the code.
            Long funderRecordId = funderInfoService.queryFunderRecordIdByCode(funderCode);
            log.info("[融资签约申请获取办理人信息]companyRecordId:{}, funderRecordId{}", companyRecordId, funderRecordId);
            LoanApplyUserDto loanApplyUserDto = loanApplyUserService.getOperatorUserInfo(companyRecordId, funderRecordId);
            return Result.success(loanApplyUserDto);
        } catch (Exception e) {
            log.error("[融资签约申请获取办理人信息]loanApplyUserDto:" + e);
            return Result.fail(e.getMessage());
        }
    }

    /**
     * 融资签约信息表修改
     * @param loanApplyDto
     * @return
     */
    @PostMapping("/update/loan/apply/user")
    @ApiOperation(value = "融资签约信息表修改", notes = "融资签约信息表修改")
    public Result<String> updateLoanApplyUser(@RequestBody LoanApplyDto loanApplyDto){
        try {
            // The id resolved from the body's funderCode is written back into the same DTO, so
            // both the logged JSON and the update service see it.
            Long funderRecordId = funderInfoService.queryFunderRecordIdByCode(loanApplyDto.getFunderCode());
            loanApplyDto.setFunderRecordId(funderRecordId);
            log.info("[融资签约信息表修改参数]updateLoanApplyUser:{}", JSON.toJSON(loanApplyDto));
            JSONObject jsonObject = loanApplyUserService.updateLoanApplyUser(loanApplyDto);
            // The service reports its outcome in a JSONObject. A true "code" gives success with a
            // fixed text; otherwise the object's "msg" string becomes the failure message.
            if(jsonObject.getBoolean("code")){
                return Result.success("添加成功");
            } else {
                return Result.fail(jsonObject.getString("msg"));
            }
        } catch (Exception e) {
            // Exceptions from the funder lookup, the update or reading the result object all end
            // here as Result.fail.
            log.error("[融资签约信息表修改异常]updateLoanApplyUser:" + e);
            return Result.fail(e.getMessage());
        }
    }
}
