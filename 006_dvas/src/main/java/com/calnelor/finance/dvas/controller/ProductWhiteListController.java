/*
 * Exposes REST endpoints under /v1/productWhiteList for adding, checking, deleting, paging,
 * importing and switching on or off product whitelist records held per company. Each handler takes
 * the request input, hands it to the whitelist service, and wraps what comes back. The add, query
 * and delete handlers answer through a ResponseEntity built by the response service, while the
 * others use Result.success. Beyond the two injected services the controller keeps no state.
 * Because the class carries @Validated, constraint annotations on method parameters are checked
 * before a handler body runs.
 */
package com.calnelor.finance.dvas.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.calnelor.finance.dvas.api.productWhiteList.ProductWhiteListPageRequest;
import com.calnelor.finance.dvas.api.productWhiteList.ProductWhiteListPageResponse;
import com.calnelor.finance.dvas.api.productWhiteList.ProductWhiteListRequest;
import com.calnelor.finance.dvas.api.productWhiteList.ProductWhiteStatusAmountResp;
import com.calnelor.finance.dvas.api.usercenter.CompanyInfoDto;
import com.calnelor.finance.dvas.api.usercenter.TenantInfoDto;
import com.calnelor.finance.dvas.constant.CommonConstant;
import com.calnelor.finance.dvas.dto.ProductWhiteListDto;
import com.calnelor.finance.dvas.response.DvasResponseService;
import com.calnelor.finance.dvas.response.Resp;
import com.calnelor.finance.dvas.response.Result;
import com.calnelor.finance.dvas.service.api.IProductWhiteListService;
import com.calnelor.finance.dvas.vo.ProductWhiteListVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Pattern;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * 产品白名单控制器
 */
@Api(tags = "产品白名单配置")
@RestController
@RequestMapping("/v1/productWhiteList")
@Validated
public class ProductWhiteListController {
    /**
     * Builds the ResponseEntity envelopes used only by add, query and delete.
     */
    @Autowired
    DvasResponseService dvasResponseService;
    /**
     * Every handler delegates its work to this service and returns its result unchanged inside an
     * envelope.
     */
    @Autowired
    IProductWhiteListService productWhiteListService;

    @PostMapping("/add")
    @ApiOperation(value = "新增产品白名单", notes = "新增产品白名单")
    public ResponseEntity<Resp> add(@RequestBody @Valid ProductWhiteListRequest requestModel) {
        ProductWhiteListDto productWhiteListDto = new ProductWhiteListDto();
        // The company id arrives as a string and is parsed here. A value that is not a decimal
        // number within long range makes parseLong throw NumberFormatException, so nothing reaches
        // the service.
        productWhiteListDto.setCompanyRecordId(Long.parseLong(requestModel.getCompanyRecordId()));
        productWhiteListDto.setProductCode(requestModel.getProductCode());
        Boolean result = productWhiteListService.addProductWhiteListRecord(productWhiteListDto);
        return dvasResponseService.success(result);
    }

    @PostMapping("/query")
    @ApiOperation(value = "查询产品白名单", notes = "查询产品白名单")
    public ResponseEntity<Resp> query(@RequestBody @Valid ProductWhiteListRequest requestModel) {
        // Unlike add, the company id is passed on as the raw string, with no parsing in this
        // handler.
        Boolean result = productWhiteListService.checkPermissionByCompanyRecordIdAndProductCode(requestModel.getCompanyRecordId(), requestModel.getProductCode());
        return dvasResponseService.success(result);
    }

    @PostMapping("/delete")
    @ApiOperation(value = "删除产品白名单", notes = "删除产品白名单")
    public ResponseEntity<Resp> delete(@ApiParam(value = "记录Id", defaultValue = "1") @Valid @RequestParam(name = "recordId") @Pattern(regexp = "\\d+", message = "格式不正确") String recordId) {
        Boolean result = productWhiteListService.deleteProductWhiteListRecord(recordId);
        return dvasResponseService.success(result);
    }

    @GetMapping("/list")
    @ApiOperation(value = "分页查询客户融资管理记录列表", notes = "分页查询客户融资管理记录列表")
    public Result<IPage<ProductWhiteListPageResponse>> queryProductWhiteList(ProductWhiteListPageRequest pageRequest) {
        IPage<ProductWhiteListPageResponse> page = productWhiteListService.queryProductWhiteList(pageRequest);
        return Result.success(page);
    }

    @GetMapping("/tenant/list")
    @ApiOperation(value = "查询用户中心租户列表", notes = "查询用户中心租户列表")
    public Result<List<TenantInfoDto>> queryTenantList() {
        // The handler supplies no filter of its own, so null is the only argument the service
        // receives.
        List<TenantInfoDto> tenantInfoDtos = productWhiteListService.queryTenantList(null);
        return Result.success(tenantInfoDtos);
    }

    @GetMapping("/company/list")
    @ApiOperation(value = "查询用户中心公司列表", notes = "查询用户中心公司列表")
    public Result<List<CompanyInfoDto>> queryCompanyList(@ApiParam("租户id") @RequestParam(value = "tenantId", required = false)Long tenantId) {
        // tenantId is optional and may be null. The second argument is always null and the third
        // is a fixed constant, so only the tenant varies per call.
        List<CompanyInfoDto> companyInfoDtos = productWhiteListService.queryCompanyList(tenantId, null, CommonConstant.ONE_HUNDRED);
        return Result.success(companyInfoDtos);
    }

    @PostMapping
    @ApiOperation(value = "新增客户融资管理记录", notes = "新增客户融资管理记录")
    public Result<Boolean> addProductWhiteRecord(@RequestBody @Valid ProductWhiteListVo productWhiteListVo) {
        // This handler runs only if the body passed Bean Validation through @Valid.
        Boolean boo = productWhiteListService.addProductWhiteRecord(productWhiteListVo);
        return Result.success(boo);
    }

    @PostMapping("/import")
    @ApiOperation(value = "导入csv文件批量新增客户融资管理记录", notes = "导入csv文件批量新增客户融资管理记录")
    public Result<Boolean> importProductWhiteRecordBatch(MultipartFile file) {
        // The multipart part is bound by the parameter name "file", since the parameter has no
        // annotation.
        Boolean boo = productWhiteListService.importProductWhiteRecordBatch(file);
        return Result.success(boo);
    }

    @DeleteMapping
    @ApiOperation(value = "删除客户融资管理记录", notes = "删除客户融资管理记录")
    public Result<Boolean> deleteRecordBatch(@RequestParam("recordIds") List<Long> recordIds) {
        // recordIds is required. Spring turns a value such as "1,2,3" into a list of three Longs,
        // and a non-numeric element fails conversion before this line.
        Boolean boo = productWhiteListService.deleteRecordBatch(recordIds);
        return Result.success(boo);
    }

    @GetMapping("/status/amount")
    @ApiOperation(value = "查询客户融资管理记录开启和关闭条数", notes = "查询客户融资管理记录开启和关闭条数")
    public Result<ProductWhiteStatusAmountResp> queryProductWhiteStatusAmount(@RequestParam("recordIds") List<Long> recordIds) {
        // This takes the same recordIds parameter as the batch delete and returns how many of
        // those records are open and how many are closed.
        ProductWhiteStatusAmountResp amountResp = productWhiteListService.queryProductWhiteStatusAmount(recordIds);
        return Result.success(amountResp);
    }

    @PutMapping("/update/status")
    @ApiOperation(value = "批量修改客户融资管理记录状态", notes = "批量修改客户融资管理记录状态")
    public Result<Boolean> updateProductWhiteStatusBatch(@ApiParam("客户融资管理id集合") @RequestParam("recordIds") List<Long> recordIds,
                                                         @ApiParam("状态：0.关闭 1.开启") @RequestParam("status") Integer status) {
        // status is passed on unchanged. Per the parameter description, 0 closes and 1 opens every
        // listed record.
        Boolean boo = productWhiteListService.updateProductWhiteStatusBatch(recordIds,status);
        return Result.success(boo);
    }
}
