/*
 * Provides tax plate endpoints: looking up the tax period for one tax number and listing tax plate
 * online status. The period lookup asks TaxNoInfoQueryService for a map keyed by tax number and
 * builds the response here. The status list is left entirely to TaxPlateService.
 */
package com.calnelor.phoenix.auth.controller;

import com.calnelor.phoenix.auth.client.annotation.MSApiV1Auth;
import com.calnelor.phoenix.auth.client.api.TaxPlateApi;
import com.calnelor.phoenix.auth.client.model.MsAuthResponse;
import com.calnelor.phoenix.auth.client.model.MsTaxPlateInfoResponse;
import com.calnelor.phoenix.auth.client.model.MsTaxPlateOnlineStatusRequest;
import com.calnelor.phoenix.auth.service.plate.TaxPlateService;
import com.calnelor.phoenix.auth.service.request.TaxNoInfoQueryService;
import com.calnelor.phoenix.tools.enums.ResponseStatusEnum;
import com.calnelor.xplatframework.controller.BaseController;

import io.swagger.annotations.ApiParam;

import java.util.Arrays;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 【勾选】模块-税盘
 */
@MSApiV1Auth
public class TaxPlateController extends BaseController implements TaxPlateApi {

    @Autowired
    private TaxPlateService taxPlateService;

    @Autowired
    private TaxNoInfoQueryService taxNoInfoQueryService;

    @Override
    public MsAuthResponse getTaxPeriod(@PathVariable("tenantId") String tenantId, @PathVariable("taxNo") String taxNo){
        MsAuthResponse response = new MsAuthResponse();
        // The single path variable is wrapped in a one-element list, so the returned map is
        // expected to hold at most this taxNo as its key.
        Map<String, String> taxPeriodMap = this.taxNoInfoQueryService.getTaxPeriodMap(tenantId, Arrays.asList(taxNo));
        String taxPeriod = taxPeriodMap.get(taxNo);
        response.setMessage(ResponseStatusEnum.SUCCESS.getMsg());
        response.setCode(ResponseStatusEnum.SUCCESS.getCode());
        // A missing key yields null and counts as blank, so a taxNo absent from the map still gets
        // code SUCCESS with the "period not yet obtained" text as its result rather than an error.
        response.setResult(StringUtils.isBlank(taxPeriod) ? "暂未获取到所属期！" : taxPeriod);
        return response;
    }

    /**
     * 查询税盘在线状态
     */
    @Override
    public MsTaxPlateInfoResponse listTaxPlateOnlineStatus(@ApiParam(value = "request", required = true) @RequestBody MsTaxPlateOnlineStatusRequest taxPlateOnlineStatusRequest){
        // Delegated unchanged; the tax period lookup above is the only logic in this controller.
        return taxPlateService.listTaxPlateOnlineStatus(taxPlateOnlineStatusRequest);
    }
}
