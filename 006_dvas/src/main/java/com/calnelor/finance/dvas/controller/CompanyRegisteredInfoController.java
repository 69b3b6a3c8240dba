/*
 * Serves the HTTP endpoints under /v1/company/registered for a company's account-opening data:
 * reading and saving it, recognizing a business license, listing a product's agreements and
 * updating the corporate bank account. Endpoints that receive a productCode first turn it into a
 * product record id through IProductService, then pass that id to ICompanyRegisteredInfoService,
 * which does the remaining work. The business license endpoints form a two-call sequence: one
 * returns a task id string, and the other takes a task id and returns its DiscernResultDto. Every
 * endpoint except /save wraps its payload through DvasResponseService.
 */
package com.calnelor.finance.dvas.controller;

import com.calnelor.finance.dvas.dto.CompanyAccountDto;
import com.calnelor.finance.dvas.dto.CompanyRegisteredInfoDto;
import com.calnelor.finance.dvas.dto.DvasProductDto;
import com.calnelor.finance.dvas.dto.discern.DiscernResultDto;
import com.calnelor.finance.dvas.enums.DesensitizationEnum;
import com.calnelor.finance.dvas.model.AgreementInfoModel;
import com.calnelor.finance.dvas.model.CompanyRegisteredInfoModel;
import com.calnelor.finance.dvas.response.DvasResponseService;
import com.calnelor.finance.dvas.response.Resp;
import com.calnelor.finance.dvas.response.Result;
import com.calnelor.finance.dvas.service.api.ICompanyRegisteredInfoService;
import com.calnelor.finance.dvas.service.api.IFunderInfoService;
import com.calnelor.finance.dvas.service.api.IProductService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 公司注册信息 前端控制器
 * </p>
 *
 */
@Api(tags = "公司注册信息管理")
@RestController
@RequestMapping("/v1/company/registered")
public class CompanyRegisteredInfoController {

    /**
     * Builds the ResponseEntity<Resp> envelope; /save is the only endpoint that answers with
     * Result instead.
     */
    @Autowired
    private DvasResponseService dvasResponseService;

    @Autowired
    private ICompanyRegisteredInfoService companyRegisteredInfoService;

    @Autowired
    private IProductService productService;

    @Autowired
    private IFunderInfoService funderInfoService;

    @GetMapping("/info")
    @ApiOperation(value = "查询公司开户信息", notes = "查询公司开户信息")
    public ResponseEntity<Resp> queryCompanyRegisterInfo(@RequestParam(value = "companyRecordId") Long companyRecordId,
                                                         @RequestParam(value = "productCode") String productCode) {
        // Resolves the product code to the numeric record id the service layer is keyed on; the
        // company id is used as given.
        Long productRecordId = productService.queryProductRecordIdByCode(productCode);

        // The FALSE flag of DesensitizationEnum is passed, and the model from the service is
        // returned unchanged.
        CompanyRegisteredInfoModel model = companyRegisteredInfoService.queryCompanyRegisterInfo(companyRecordId, productRecordId, DesensitizationEnum.FALSE.getFlag());
        return dvasResponseService.success(model);
    }

    @PostMapping("/save")
    @ApiOperation(value = "保存公司开户信息", notes = "保存公司开户信息")
    public Result<Boolean> saveCompanyRegisterInfo(@RequestBody @Validated CompanyRegisteredInfoDto companyRegisteredInfoDto) {
        // The whole product is loaded rather than only its id, because saving also needs the
        // funder the product belongs to.
        DvasProductDto dvasProductDto = productService.queryProductByCode(companyRegisteredInfoDto.getProductCode());
        Long productRecordId = dvasProductDto.getRecordId();
        Long funderRecordId = dvasProductDto.getFunderRecordId();
        // Both ids are set on the DTO from the looked-up product, so the saved record is tied to
        // the product and funder that productCode resolves to rather than to ids sent by the
        // client.
        companyRegisteredInfoDto.setProductRecordId(productRecordId);
        companyRegisteredInfoDto.setFunderRecordId(funderRecordId);
        Boolean boo = companyRegisteredInfoService.saveCompanyRegisterInfo(companyRegisteredInfoDto);
        return Result.success(boo);
    }

    @GetMapping("/businessLicense/taskId")
    @ApiOperation(value = "获取营业执照识别任务id", notes = "获取营业执照识别任务id")
    public ResponseEntity<Resp> getBusinessLicenseTaskId(@RequestParam(value = "businessLicenseFileId") String businessLicenseFileId,
                                                         @RequestParam(value = "businessLicenseFileUrl") String businessLicenseFileUrl) {
        // Both the file id and the file URL are forwarded; the returned string is the task id that
        // /taskId/result takes.
        String result = companyRegisteredInfoService.getBusinessLicenseTaskId(businessLicenseFileId, businessLicenseFileUrl);
        return dvasResponseService.success(result);
    }

    @GetMapping("/taskId/result")
    @ApiOperation(value = "识别任务id获取结果", notes = "识别任务id获取结果")
    public ResponseEntity<Resp> getTaskIdResult(@RequestParam(value = "taskId") String taskId) {
        DiscernResultDto result = companyRegisteredInfoService.getTaskIdResult(taskId);
        return dvasResponseService.success(result);
    }

    @GetMapping("/agreement/info")
    @ApiOperation(value = "查询产品关联协议", notes = "查询产品关联协议")
    public ResponseEntity<Resp> getProductAgreements(@RequestParam(value = "productCode") String productCode) {
        Long productRecordId = productService.queryProductRecordIdByCode(productCode);
        // Agreements are looked up by product record id alone, so the result depends on no company
        // id from the request.
        List<AgreementInfoModel> productAgreements = companyRegisteredInfoService.getProductAgreements(productRecordId);
        return dvasResponseService.success(productAgreements);
    }

    @PostMapping("/unactivated/pubAccountNo")
    @ApiOperation(value = "更新对公银行账号信息(打款激活页面)", notes = "更新对公银行账号信息(打款激活页面)")
    public ResponseEntity<Resp> updatePubAccountNoUnactivated(@RequestBody @Validated CompanyAccountDto companyAccountDto) {
        // Takes the same validated body as /pubAccountNo; the two endpoints differ only in the
        // service method they call.
        Boolean boo = companyRegisteredInfoService.updatePubAccountNoUnactivated(companyAccountDto);
        return dvasResponseService.success(boo);
    }

    @PostMapping("/pubAccountNo")
    @ApiOperation(value = "更新对公银行账号信息(融资概览页面)", notes = "更新对公银行账号信息(融资概览页面)")
    public ResponseEntity<Resp> updatePubAccountNo(@RequestBody @Validated CompanyAccountDto companyAccountDto) {
        Boolean boo = companyRegisteredInfoService.updatePubAccountNo(companyAccountDto);
        return dvasResponseService.success(boo);
    }

}
