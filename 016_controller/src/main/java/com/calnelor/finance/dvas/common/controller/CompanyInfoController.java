package com.calnelor.finance.dvas.common.controller;

import com.calnelor.finance.dvas.common.accModel.qcc.basicDetailInfo.BasicDetailInfoResponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.copyRight.CopyRightInfoResponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.eCIPartner.ECIPartnerReponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.icp.ICPInfoResponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.tm.TMInfoResponseData;
import com.calnelor.finance.dvas.common.api.qcc.CompanyContext;
import com.calnelor.finance.dvas.common.response.DvasResponseService;
import com.calnelor.finance.dvas.common.response.Result;
import com.calnelor.finance.dvas.common.service.api.qcc.QichachaApi;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/company")
@Api(tags = "企业信息查询接口")
public class CompanyInfoController {

    private static final Logger log = LoggerFactory.getLogger(CompanyInfoController.class);

    @Autowired
    private DvasResponseService dvasResponseService;

    @Autowired
    private QichachaApi qichachaApi;


    @GetMapping("/baseInfo")
    @ApiOperation(value = "企业基本信息接口", notes = "企业基本信息接口")
    public Result<BasicDetailInfoResponseData> baseInfo(
            @RequestParam(value = "companyName", required = true) String companyName,
            @RequestParam(value = "taxNum", required = false) String taxNum,
            HttpServletRequest request) {

        // Reads the channelCode header, which is null when the client does not send it; the value
        // is only logged and does not affect the lookup.
        String channelCode = request.getHeader("channelCode");
        log.info("channelCode:{}", channelCode);

        CompanyContext companyContext = new CompanyContext();
        companyContext.setCompanyName(companyName);
        companyContext.setTaxNum(taxNum);
        // The record id is set to null explicitly here, while stockInfo builds its context without
        // touching this field.
        companyContext.setCompanyRecordId(null);
        // The company name travels twice, as the first argument and inside the context, so
        // changing one without the other can send inconsistent input to the API.
        BasicDetailInfoResponseData result = qichachaApi.getBasicDetailsByName(companyName, companyContext);
        return Result.success(result);
    }


    @GetMapping("/stockInfo")
    @ApiOperation(value = "企业股东信息接口", notes = "企业股东信息接口")
    public Result<List<ECIPartnerReponseData>> stockInfo(
            @RequestParam(value = "companyName", required = true) String companyName,
            @RequestParam(value = "taxNum", required = false) String taxNum) {
        CompanyContext companyContext = new CompanyContext();
        companyContext.setCompanyName(companyName);
        companyContext.setTaxNum(taxNum);
        // The API returns a list of partner records, which is wrapped unchanged in the success
        // result.
        List<ECIPartnerReponseData> result = qichachaApi.getECIPartner(companyName, companyContext);
        return Result.success(result);
    }


    @GetMapping("/tmInfo")
    @ApiOperation(value = "企业商标信息接口", notes = "企业商标信息接口")
    public Result<TMInfoResponseData> tmInfo(
            @RequestParam(value = "companyName", required = true) String companyName,
            @RequestParam(value = "taxNum", required = false) String taxNum) {

        // Arguments go taxNum first, then companyName, the reverse of the context-based calls
        // above; taxNum is optional, so it can be null here.
        TMInfoResponseData result = qichachaApi.getTMInfo(taxNum, companyName);
        return Result.success(result);
    }


    @GetMapping("/ipcInfo")
    @ApiOperation(value = "企业专利信息接口", notes = "企业专利信息接口")
    public Result<ICPInfoResponseData> ipcInfo(
            @RequestParam(value = "companyName", required = true) String companyName,
            @RequestParam(value = "taxNum", required = false) String taxNum) {

        // Same taxNum-then-companyName order as tmInfo; a missing taxNum reaches the API as null.
        ICPInfoResponseData result = qichachaApi.getICPInfo(taxNum, companyName);
        return Result.success(result);
    }


    @GetMapping("/copyRightInfo")
    @ApiOperation(value = "企业著作权接口", notes = "企业著作权接口")
    public Result<CopyRightInfoResponseData> copyRightInfo(
            @RequestParam(value = "companyName", required = true) String companyName,
            @RequestParam(value = "taxNum", required = false) String taxNum) {

        // Same argument order as the two endpoints above; whatever the API returns is wrapped as a
        // success without further checks.
        CopyRightInfoResponseData result = qichachaApi.getCopyRightInfo(taxNum, companyName);
        return Result.success(result);
    }
}
