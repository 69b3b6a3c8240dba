/*
 * Receives supplier OSS file notifications on two POST endpoints under /v1/supplier, neither
 * requiring authentication. Each validates the FileNotifyDto body and hands it to
 * ISupplierOssFileLogService. One records the notification as a file log, the other triggers the
 * QCC query. A body that fails validation never reaches the service and is turned into a
 * parameter-check response by DvasControllerAdvice.
 */
package com.calnelor.finance.dvas.mybank.controller;

import com.calnelor.finance.dvas.mybank.dto.FileNotifyDto;
import com.calnelor.finance.dvas.mybank.response.Result;
import com.calnelor.finance.dvas.mybank.service.api.ISupplierOssFileLogService;
import com.calnelor.tenant.security.autoscan.annotation.AuthorizedDefinition;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "供应商oss文件日志")
@RestController
@RequestMapping("/v1/supplier")
public class SupplierOssFileLogController {

    private static final Logger log = LoggerFactory.getLogger(SupplierOssFileLogController.class);

    @Autowired
    ISupplierOssFileLogService supplierOssFileLogService;

    @AuthorizedDefinition(authentication = false)
    @PostMapping(value = "/oss/file/notify")
    @ApiOperation(value = "供应商oss文件通知", notes = "供应商oss文件通知")
    public Result<Boolean> supplierOssFileNotify(@RequestBody @Validated FileNotifyDto fileNotifyDto) {
        // Wraps whatever boolean the insert reports, so a false result still arrives as a
        // successful Result.
        return Result.success(supplierOssFileLogService.insertSupplierOssFileLog(fileNotifyDto));
    }

    @AuthorizedDefinition(authentication = false)
    @PostMapping(value = "/oss/file/notify/qccQuery")
    @ApiOperation(value = "通知进行企查查查询", notes = "通知进行企查查查询")
    public Result<Boolean> notifyQueryQcc(@RequestBody @Validated FileNotifyDto fileNotifyDto) {
        // The service's boolean is passed through unchanged; only exceptions change the response
        // shape.
        boolean b = supplierOssFileLogService.notifyQueryQcc(fileNotifyDto);
        return Result.success(b);
    }
}
