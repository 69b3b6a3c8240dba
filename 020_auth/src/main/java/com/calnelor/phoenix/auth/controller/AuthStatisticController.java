/*
 * Provides the authentication statistics endpoints: a company list for the statistics page, tax
 * refund period lookup, statistic rows and statistic detail. The company list reuses
 * AuthIndexService with its own caller label; the other three go to AuthStatisticService. Each
 * reply is returned unchanged.
 */
package com.calnelor.phoenix.auth.controller;

import com.calnelor.phoenix.auth.client.annotation.MSApiV1Auth;
import com.calnelor.phoenix.auth.client.api.AuthStatisticApi;
import com.calnelor.phoenix.auth.client.model.MsAuthDrawBackRequest;
import com.calnelor.phoenix.auth.client.model.MsAuthDrawBackResponse;
import com.calnelor.phoenix.auth.client.model.MsAuthStatisticDetailResponse;
import com.calnelor.phoenix.auth.client.model.MsAuthStatisticInfoResponse;
import com.calnelor.phoenix.auth.client.model.MsAuthStatisticRequest;
import com.calnelor.phoenix.auth.client.model.MsCompanyMainResponse;
import com.calnelor.phoenix.auth.client.model.MsCompanyRequest;
import com.calnelor.phoenix.auth.service.index.AuthIndexService;
import com.calnelor.phoenix.auth.service.statistic.AuthStatisticService;
import com.calnelor.xplatframework.controller.BaseController;

import io.swagger.annotations.ApiParam;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 【勾选】模块-认证统计
 */
@MSApiV1Auth
public class AuthStatisticController extends BaseController implements AuthStatisticApi {

    @Autowired
    private AuthStatisticService authStatisticService;

    /**
     * Injected only for the company list, which shares its service method with the home page
     * controller.
     */
    @Autowired
    private AuthIndexService authIndexService;

    @Override
    public MsCompanyMainResponse listCompanyInfosForStatistic(@ApiParam(value = "request", required = true) @RequestBody MsCompanyRequest request) {
        // The second argument labels this caller; AuthIndexController passes "listCompanyInfos"
        // for the same method.
        return authIndexService.listCompanyInfos(request, "listCompanyInfosForStatistic");
    }

    @Override
    public MsAuthDrawBackResponse listDrawBack(@ApiParam(value = "退税征期查询对象", required = true) @RequestBody MsAuthDrawBackRequest request) {
        return authStatisticService.listDrawBack(request);
    }

    @Override
    public MsAuthStatisticDetailResponse listStatisticData(@ApiParam(value = "request", required = true) @RequestBody MsAuthStatisticRequest request) {
        // listStatisticData and getStatisticDetail take the same request type but return a list
        // response and a detail response respectively.
        return authStatisticService.listStatisticData(request);
    }

    @Override
    public MsAuthStatisticInfoResponse getStatisticDetail(@ApiParam(value = "request", required = true) @RequestBody MsAuthStatisticRequest request) {
        return authStatisticService.getStatisticDetail(request);
    }

}
