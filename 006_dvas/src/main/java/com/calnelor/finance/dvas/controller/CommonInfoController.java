/*
 * Serves shared configuration data under /v1/common: file-upload size limits, typed common lists,
 * economic sector and enterprise scale lists, and industry codes as a level list or a tree. The
 * two limit values live in fields seeded from the fileLimit.contract and fileLimit.invoice
 * properties at startup. The PUT endpoint overwrites those fields and the GET endpoint reads them,
 * so the two share state inside this controller instance. All other handlers call
 * ICommonInfoService once and wrap the result, most through DvasResponseService and the industry
 * tree through Result.success.
 */
package com.calnelor.finance.dvas.controller;

import com.calnelor.finance.dvas.dto.FileLimitDto;
import com.calnelor.finance.dvas.model.CommonInfoModel;
import com.calnelor.finance.dvas.response.DvasResponseService;
import com.calnelor.finance.dvas.response.Resp;
import com.calnelor.finance.dvas.response.Result;
import com.calnelor.finance.dvas.service.api.ICommonInfoService;
import com.calnelor.tenant.security.core.annotation.WithoutAuth;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;
import java.util.Map;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 公共配置信息
 **/
@Api(tags = "公共配置信息管理")
@RestController
@RequestMapping(value = "/v1/common")
@Validated
public class CommonInfoController {

    private static final Logger log = LoggerFactory.getLogger(CommonInfoController.class);

    /**
     * Injected once from configuration, then replaced in memory by updateFileUploadLimit. Nothing
     * here writes the new value back to the property source, so after a restart the configured
     * value applies again.
     */
    @Value("${fileLimit.contract}")
    private String contractLimit;

    @Value("${fileLimit.invoice}")
    private String invoiceLimit;

    @Autowired
    private ICommonInfoService commonInfoService;
    @Autowired
    private DvasResponseService dvasResponseService;


    /**********************************文件上传限制信息**********************************/
    @GetMapping(value = "/fileUpload/limit")
    @WithoutAuth
    @ApiOperation(value = "查询文件上传大小限制", notes = "查询文件上传大小限制")
    public ResponseEntity<Resp> getFileUploadLimit() {
        // A fresh DTO is built on every call from the current field values, so a limit changed by
        // the PUT endpoint shows up here on the next request.
        FileLimitDto fileLimitDto = new FileLimitDto();
        fileLimitDto.setContractLimit(contractLimit);
        fileLimitDto.setInvoiceLimit(invoiceLimit);
        return dvasResponseService.success(fileLimitDto);
    }

    @PutMapping(value = "/fileUpload/update")
    @ApiOperation(value = "修改文件上传大小限制", notes = "修改文件上传大小限制")
    public ResponseEntity<Resp> updateFileUploadLimit(@ApiParam(value = "合同大小限制-单位M") @RequestParam(value = "contractLimitSize") String contractLimitSize,
                                                      @ApiParam(value = "发票大小限制-单位M") @RequestParam(value = "invoiceLimitSize") String invoiceLimitSize) throws Exception {
        // The strings are stored exactly as given; per the parameter docs they are meant in
        // megabytes. Spring controllers are singletons by default, so every later request to this
        // controller sees the new values.
        contractLimit = contractLimitSize;
        invoiceLimit = invoiceLimitSize;
        return dvasResponseService.success("update limit success");
    }




    @GetMapping(value = "/common/list/{type}")
    @ApiOperation(value = "查询通用配置列表", notes = "查询通用配置列表")
    public ResponseEntity<Resp> queryCommonList(@ApiParam(name = "type",
            value = "2:客户类别 3:行业代码 4:银行联行号",required = true)
                                                @PathVariable("type") Integer type) {
        // type is taken from the path; the parameter docs list 2, 3 and 4 as the known categories.
        List<CommonInfoModel> commonConfigModels = commonInfoService.queryCommonList(type);
        return dvasResponseService.success(commonConfigModels);
    }

    @WithoutAuth
    @GetMapping(value = "/economicSector/list")
    @ApiOperation(value = "查询经济成分列表", notes = "查询经济成分列表")
    public ResponseEntity<Resp> queryEconomicSector() {
        List<CommonInfoModel> commonInfoModels = commonInfoService.queryEconomicSectorList();
        return dvasResponseService.success(commonInfoModels);
    }

    @WithoutAuth
    @GetMapping(value = "/enterprise/scale/list")
    @ApiOperation(value = "查询企业规模列表", notes = "查询企业规模列表")
    public ResponseEntity<Resp> queryEnterpriseScale() {
        List<CommonInfoModel> list = commonInfoService.queryEnterpriseScaleList();
        return dvasResponseService.success(list);
    }

    @WithoutAuth
    @GetMapping(value = "/common/list")
    @ApiOperation(value = "查询指定类型通用配置列表", notes = "查询指定类型通用配置列表")
    public ResponseEntity<Resp> queryCommonListByType(@ApiParam(name = "typeList",
            value = "2:客户类别 3:行业代码 4:银行联行号")
                                            @RequestParam("typeList") List<Integer> typeList) {
        // typeList binds from repeated or comma-separated typeList parameters. The service groups
        // the results into a map keyed by a String of its choosing.
        Map<String, List<CommonInfoModel>> map = commonInfoService.queryCommonListByType(typeList);
        return  dvasResponseService.success(map);
    }

    @WithoutAuth
    @GetMapping(value = "/industry")
    @ApiOperation(value = "行业层级数据", notes = "行业层级数据")
    public ResponseEntity<Resp> queryIndustryStructureData(@RequestParam(value = "level") @Max(5) @Min(1) Integer level,
                                                           @RequestParam(value = "code", required = false, defaultValue = "") String code){
        // The class-level @Validated check bounds level to 1 through 5, as in the area list. code
        // is optional and falls back to its declared default when omitted.
        List<CommonInfoModel> list = commonInfoService.queryIndustryStructureData(level, code);
        return dvasResponseService.success(list);
    }

    @WithoutAuth
    @GetMapping(value = "/industry/tree")
    @ApiOperation(value = "查询行业树形结构数据", notes = "查询行业树形结构数据")
    public Result<List<CommonInfoModel>> queryIndustryTreeData(){
        List<CommonInfoModel> list = commonInfoService.queryIndustryTreeData();
        return Result.success(list);
    }




}
