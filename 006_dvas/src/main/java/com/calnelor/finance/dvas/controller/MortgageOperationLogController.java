/*
 * Serves one read-only endpoint that returns the operation log entries for a mortgage record,
 * wrapped in Result.success.
 */
package com.calnelor.finance.dvas.controller;

import com.calnelor.finance.dvas.dto.MortgageOperateLogDto;
import com.calnelor.finance.dvas.response.Result;
import com.calnelor.finance.dvas.service.api.IMortgageOperationLogService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "债权操作日志")
@RestController
@RequestMapping("/v1/mortgageOperationLog")
public class MortgageOperationLogController {

    @Autowired
    private IMortgageOperationLogService logService;

    /**
     * The record id comes from the URL path and is passed straight to the log service. There is no
     * try/catch, so service exceptions propagate instead of producing a failed Result.
     */
    @GetMapping("/info/{mortgageRecordId}")
    @ApiOperation(value = "债权操作日志进度查询", notes = "债权操作日志进度查询")
    public Result<List<MortgageOperateLogDto>> queryMortgageLogInfo(
            @ApiParam("债权id") @PathVariable("mortgageRecordId") Long mortgageRecordId) {
        List<MortgageOperateLogDto> mortgageOperateLogDtos = logService.queryMortgageLogInfo(mortgageRecordId);
        return Result.success(mortgageOperateLogDtos);
    }

}
