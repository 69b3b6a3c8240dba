/*
 * Exposes read-only HTTP endpoints under /v1/center for core-enterprise data: funder lists,
 * supplier lists, whether the current login holds the core-enterprise role, and the core
 * enterprises linked to a supplier company. Each handler passes its request values to
 * ICenterConsumerInfoService in a single call. It wraps whatever comes back with Result.success,
 * so no handler here alters or filters the data.
 */
package com.calnelor.finance.dvas.controller;

import com.calnelor.finance.dvas.dto.CenterConsumerInfoDto;
import com.calnelor.finance.dvas.model.CompanyInfoModel;
import com.calnelor.finance.dvas.model.FunderInfoModel;
import com.calnelor.finance.dvas.response.DvasResponseService;
import com.calnelor.finance.dvas.response.Result;
import com.calnelor.finance.dvas.service.api.ICenterConsumerInfoService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "核心客户管理")
@RestController
@RequestMapping(value = "/v1/center")
public class CenterConsumerInfoController {

    @Autowired
    private ICenterConsumerInfoService centerService;

    @Autowired
    private DvasResponseService dvasResponseService;

    /**
     * Both paths map to this handler. On /fund/list the optional path variable is absent, so
     * centerRecordId reaches the service as null.
     */
    @GetMapping(value = {"/fund/list/{centerRecordId}", "/fund/list"})
    @ApiOperation(value = "核心企业资方列表", notes = "核心企业资方列表")
    public Result<List<FunderInfoModel>> queryFundList(@ApiParam(value = "核心企业id") @PathVariable(value = "centerRecordId", required = false) Long centerRecordId){
        List<FunderInfoModel> funderInfoModels = centerService.queryFundList(centerRecordId);
        return Result.success(funderInfoModels);
    }

    /**
     * Follows the same two-path pattern as queryFundList: centerRecordId is null on /company/list.
     * busMode falls back to "2" when the query parameter is omitted or empty, so the service
     * always receives a non-null busMode.
     */
    @GetMapping(value = {"/company/list/{centerRecordId}", "/company/list" })
    @ApiOperation(value = "核心企业供应商列表", notes = "核心企业供应商列表")
    public Result<List<CompanyInfoModel>> queryProviderList(@ApiParam(value = "核心企业id") @PathVariable(value = "centerRecordId", required = false) Long centerRecordId,
                                                            @ApiParam(value = "业务模式") @RequestParam(value = "busMode", required = false, defaultValue = "2") String busMode){
        List<CompanyInfoModel> companyInfoModels = centerService.queryProviderList(centerRecordId, busMode);
        return Result.success(companyInfoModels);
    }


    @GetMapping(value = "/center/consumer")
    @ApiOperation(value = "判断当前登录用户是否是核心企业角色", notes = "判断当前登录用户是否是核心企业角色")
    public Result<Boolean> verifyIsCenterConsumer(){
        // Nothing from the request is passed in; the service works out the current user from its
        // own context.
        Boolean boo = centerService.verifyIsCenterConsumer();
        return Result.success(boo);
    }

    @GetMapping(value = "/query/center/consumer")
    @ApiOperation(value = "根据公司查询核心企业", notes = "根据公司查询核心企业")
    public Result<List<CenterConsumerInfoDto>> queryCenterConsumer(@NotNull(message = "供应商公司id为空")
            @ApiParam(value = "供应商公司id")@RequestParam(value = "companyRecordId") String companyRecordId){
        // companyRecordId arrives as text and is converted here. A value that is not a decimal
        // long makes Long.parseLong throw NumberFormatException before the service is reached.
        // Omitting the parameter is rejected by Spring, because it is required.
        Long longCompanyRecordId = Long.parseLong(companyRecordId);
        List<CenterConsumerInfoDto> centerConsumerInfoDtos = centerService.queryCenterConsumerInfoByCompanyId(longCompanyRecordId);
        return Result.success(centerConsumerInfoDtos);
    }



}
