/*
 * Serves the operations endpoints under /v1/dataSub for funder data subscriptions: a paged list
 * and its export, a per-company log list, subscribing, cancelling, pushing data and a statistics
 * count. Every endpoint carries @NeedExtraInfo with orgs, resources and currentOrgs all enabled.
 * Endpoints that take a funderCode resolve it to a funder record id through IFunderInfoService
 * before calling IFunderDataSubService. Subscribe and cancel go through the same dataSub call and
 * differ only in the Boolean flag.
 */
package com.calnelor.finance.dvas.controller;

import cn.hutool.core.collection.CollUtil;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.calnelor.finance.dvas.api.funderDataSub.DataSubCountResponse;
import com.calnelor.finance.dvas.api.funderDataSub.DataSubLogResponse;
import com.calnelor.finance.dvas.api.funderDataSub.DataSubRequest;
import com.calnelor.finance.dvas.api.funderDataSub.DataSubResponse;
import com.calnelor.finance.dvas.response.DvasResponseService;
import com.calnelor.finance.dvas.response.Resp;
import com.calnelor.finance.dvas.service.api.IFunderDataSubService;
import com.calnelor.finance.dvas.service.api.IFunderInfoService;
import com.calnelor.tenant.security.core.annotation.NeedExtraInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 数据订阅管理 前端控制器
 * </p>
 *
 */
@Api(tags = "数据订阅管理")
@RestController
@RequestMapping("/v1/dataSub")
public class FunderDataSubController {

    private static final Logger log = LoggerFactory.getLogger(FunderDataSubController.class);

    /**
     * 数据订阅
     */
    @Autowired
    private IFunderDataSubService funderDataSubService;

    /**
     * 返回对象
     */
    @Autowired
    private DvasResponseService dvasResponseService;


    /**
     * Turns a funder code into its funder record id for the log list and count endpoints.
     */
    @Autowired
    private IFunderInfoService funderInfoService;

    /**
     * 数据订阅-运营列表查询
     * @param request 查询对象
     * @return
     */
    @NeedExtraInfo(orgs = true, resources = true, currentOrgs = true)	//这是获取角色对应的组织、商户、自定义类型的id
    @PostMapping("/operation/list")
    @ApiOperation(value = "1.数据订阅-运营列表接口", notes = "数据订阅-运营列表接口")
    public ResponseEntity<Resp> dataSubList(@RequestBody DataSubRequest request) {

        // The second argument is null here and in export, so list and export receive identical
        // inputs for the same request body; only the list result is paged, as an IPage.
        IPage<DataSubResponse> list = funderDataSubService.dataSubList(request, null);

        return dvasResponseService.success(list);
    }

    /**
     * 数据订阅-日志列表查询
     * @param funderCode
     * @param taxNum
     * @return
     */
    @NeedExtraInfo(orgs = true, resources = true, currentOrgs = true)	//这是获取角色对应的组织、商户、自定义类型的id
    @GetMapping("/operation/log/list")
    @ApiOperation(value = "2.数据订阅-日志列表接口", notes = "数据订阅-日志列表接口")
    public ResponseEntity<Resp> dataSubLogList(@ApiParam(value = "资方Code",defaultValue = "TUHU") @RequestParam(value = "funderCode",required = true) String funderCode,
                                               @ApiParam("公司税号") @RequestParam(value = "taxNum",required = true) String taxNum) {

        // Logs are keyed by funder record id plus company tax number, so the code is resolved
        // first and the tax number is passed as sent.
        Long funderRecordId = funderInfoService.queryFunderRecordIdByCode(funderCode);

        List<DataSubLogResponse> list = funderDataSubService.dataSubLogList(funderRecordId, taxNum);

        return dvasResponseService.success(list);
    }

    /**
     * 数据订阅-订阅接口
     * @param recordId 数据订阅表主键id
     * @return
     */
    @NeedExtraInfo(orgs = true, resources = true, currentOrgs = true)	//这是获取角色对应的组织、商户、自定义类型的id
    @PutMapping("/operation/sub/{recordId}")
    @ApiOperation(value = "3.数据订阅-订阅接口", notes = "数据订阅-订阅接口")
    public ResponseEntity<Resp> dataSub(@PathVariable("recordId") Long recordId) {

        // Wraps the single path id in a one-element ArrayList, for example recordId 42 becomes
        // [42], and passes TRUE to subscribe; the service method takes a list rather than one id.
        boolean boo = funderDataSubService.dataSub(CollUtil.newArrayList(recordId), Boolean.TRUE);

        return dvasResponseService.success(boo);
    }

    /**
     * 数据订阅-取消订阅接口
     * @param recordId 数据订阅表主键id
     * @return
     */
    @NeedExtraInfo(orgs = true, resources = true, currentOrgs = true)	//这是获取角色对应的组织、商户、自定义类型的id
    @PutMapping("/operation/sub/cancel/{recordId}")
    @ApiOperation(value = "4.数据订阅-取消订阅接口", notes = "数据订阅-取消订阅接口")
    public ResponseEntity<Resp> dataSubCancel(@PathVariable("recordId") Long recordId) {

        // Same call as subscribe but with FALSE, so both endpoints share one code path in the
        // service; for example recordId 42 gives ([42], FALSE).
        boolean boo = funderDataSubService.dataSub(CollUtil.newArrayList(recordId), Boolean.FALSE);

        return dvasResponseService.success(boo);
    }

    /**
     * 数据订阅-推送数据
     * @param recordId 数据订阅表主键id
     * @return
     */
    @NeedExtraInfo(orgs = true, resources = true, currentOrgs = true)	//这是获取角色对应的组织、商户、自定义类型的id
    @PutMapping("/operation/push/{recordId}")
    @ApiOperation(value = "5.数据订阅-推送数据", notes = "数据订阅-推送数据")
    public ResponseEntity<Resp> dataPush(@PathVariable("recordId") Long recordId) {

        // Push works on one record id directly, with no list wrapping and no flag.
        boolean boo = funderDataSubService.dataPush(recordId);

        return dvasResponseService.success(boo);
    }

    /**
     * 数据订阅-统计页面-统计
     * @return
     */
    @NeedExtraInfo(orgs = true, resources = true, currentOrgs = true)	//这是获取角色对应的组织、商户、自定义类型的id
    @GetMapping("/operation/count/{funderCode}")
    @ApiOperation(value = "6.数据订阅-统计页面-统计", notes = "数据订阅-统计页面-统计")
    public ResponseEntity<Resp> count(@PathVariable("funderCode") String funderCode,
                                      @ApiParam("注册开始时间 yyyy-MM-dd HH:mm:ss") @RequestParam(value = "startCreateTime",required = false) String startCreateTime,
                                      @ApiParam("注册结束时间 yyyy-MM-dd HH:mm:ss") @RequestParam(value = "endCreateTime",required = false) String endCreateTime) {
        // Both time bounds are optional and forwarded as raw strings, null when absent; parsing
        // them is left to the service. The funder record id is resolved inline from the path code.
        DataSubCountResponse resp = funderDataSubService.count(funderInfoService.queryFunderRecordIdByCode(funderCode), startCreateTime, endCreateTime);

        return dvasResponseService.success(resp);
    }

    /**
     * 数据订阅-运营列表接口-导出
     * @return
     */
    @NeedExtraInfo(orgs = true, resources = true, currentOrgs = true)	//这是获取角色对应的组织、商户、自定义类型的id
    @PostMapping("/operation/export")
    @ApiOperation(value = "6.数据订阅-运营列表接口-导出", notes = "数据订阅-运营列表接口-导出")
    public ResponseEntity<Resp> export(@RequestBody DataSubRequest request) {

        // The export result is returned as the payload unchanged, whatever type the service
        // produces.
        return dvasResponseService.success(funderDataSubService.export(request, null));
    }
}
