/*
 * Serves area reference data under /v1/commonArea: a flat list for one level under a parent code,
 * the whole district tree, and a Redis read-write probe. Every handler carries @WithoutAuth and
 * passes straight to ICommonAreaService. The list endpoint wraps its result through
 * DvasResponseService into ResponseEntity<Resp>, while the tree endpoint uses Result.success, so
 * the two answer in different envelopes.
 */
package com.calnelor.finance.dvas.controller;

import com.calnelor.finance.dvas.model.CommonAreaModel;
import com.calnelor.finance.dvas.response.DvasResponseService;
import com.calnelor.finance.dvas.response.Resp;
import com.calnelor.finance.dvas.response.Result;
import com.calnelor.finance.dvas.service.api.ICommonAreaService;
import com.calnelor.tenant.security.core.annotation.WithoutAuth;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 通用地区信息
 **/
@Api(tags = "通用地区管理")
@RestController
@RequestMapping(value = "/v1/commonArea")
@Validated
public class CommonAreaController {


    @Autowired
    private ICommonAreaService commonAreaService;
    @Autowired
    private DvasResponseService dvasResponseService;

    @WithoutAuth
    @GetMapping(value = "/list")
    @ApiOperation(value = "查询地区列表", notes = "查询通用配置列表")
    public ResponseEntity<Resp> queryCommonAreaList(@RequestParam(value = "level") @Max(5) @Min(1) Integer level,
                                                    @RequestParam(value = "parentCode", required = false, defaultValue = "0") String parentCode) {
        // Because the class is @Validated, the @Min(1) and @Max(5) bounds on level are checked
        // before this body runs. A level of 0 or 6 is rejected with a constraint violation and
        // never reaches the service. parentCode defaults to "0" when omitted.
        List<CommonAreaModel> list = commonAreaService.queryCommonAreaList(level, parentCode);
        return dvasResponseService.success(list);
    }

    @WithoutAuth
    @GetMapping(value = "/district/tree")
    @ApiOperation(value = "查询地区树形结构数据", notes = "查询地区树形结构数据")
    public Result<List<CommonAreaModel>> queryDistrictTreeData(){
        List<CommonAreaModel> list = commonAreaService.queryDistrictTreeData();
        return Result.success(list);
    }

    @WithoutAuth
    @GetMapping(value = "/redis/ping")
    @ApiOperation(value = "测试redis读写", notes = "测试redis读写")
    public void redisPing(){
        // The method returns void, so the caller gets an empty response body. The only outcome a
        // caller can observe is the status, or an exception thrown by the service.
        commonAreaService.redisPing();
    }




}
