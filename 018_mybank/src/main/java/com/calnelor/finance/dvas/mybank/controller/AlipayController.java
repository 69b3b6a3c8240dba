/*
 * Exposes REST endpoints under /v1/alipay. Inbound data pushes and collect-task notifications go
 * straight to IAlipayService, and the dynamic link comes from that service too. A tax number can
 * be hashed into a table suffix, and pushed invoice data is queried through
 * ISupplierInvoiceDetailService. The first four endpoints set authentication to false on
 * AuthorizedDefinition, while the tax-number query does not.
 */
package com.calnelor.finance.dvas.mybank.controller;

import com.alibaba.fastjson.JSON;
import com.calnelor.finance.dvas.mybank.api.mybank.request.DataPutRequest;
import com.calnelor.finance.dvas.mybank.api.mybank.response.CollectResponse;
import com.calnelor.finance.dvas.mybank.constant.CommonConstant;
import com.calnelor.finance.dvas.mybank.response.Result;
import com.calnelor.finance.dvas.mybank.service.api.IAlipayService;
import com.calnelor.finance.dvas.mybank.service.api.ISupplierInvoiceDetailService;
import com.calnelor.tenant.security.autoscan.annotation.AuthorizedDefinition;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.math.BigInteger;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/v1/alipay")
@Api(tags = "网商贷交互管理")
public class AlipayController {
    private static final Logger log = LoggerFactory.getLogger(AlipayController.class);
    @Autowired
    private IAlipayService alipayService;
    @Autowired
    private ISupplierInvoiceDetailService supplierInvoiceDetailService;

    @AuthorizedDefinition(authentication = false)
    @PutMapping(value = "/data/put")
    @ApiOperation(value = "推送供应商数据", notes = "推送供应商数据")
    public Result dataPush(@RequestParam Map<String, String> params, @RequestBody DataPutRequest dataPutRequest) {
        // Logs the query parameters and the JSON-serialized body before delegating, so each push
        // can be traced.
        log.info("[执行请求推送供应商数据接口] params:{}, dataPutRequest:{}", params, JSON.toJSONString(dataPutRequest));
        alipayService.dataPush(params, dataPutRequest);
        // Always reports TRUE once the service returns; any exception it throws reaches
        // DvasControllerAdvice instead.
        return Result.success(Boolean.TRUE);
    }

    @AuthorizedDefinition(authentication = false)
    @PostMapping("/collect/event")
    @ApiOperation(value = "接收采集任务事件通知", notes = "接收采集任务事件通知")
    public CollectResponse collectNotifyEvent(@RequestParam Map<String, String> params) {
        // Returns the service's CollectResponse as-is rather than wrapping it in Result.
        return alipayService.handleCollectNotify(params);
    }
    @AuthorizedDefinition(authentication = false)
    @PostMapping("/dynamic/url")
    @ApiOperation(value = "获取动态链接", notes = "获取动态链接")
    public Result<String> getDynamicUrl() {
        String dynamicUrl  =alipayService.getDynamicUrl();
        return Result.success(dynamicUrl);
    }

    @AuthorizedDefinition(authentication = false)
    @GetMapping("/invoice/{taxNum}")
    @ApiOperation(value = "获取发票明细表逻辑表后缀", notes = "获取发票明细表逻辑表后缀")
    public Result<Integer> getModulo(@PathVariable("taxNum") String taxNum) {
        // Kept as a string so that it can be parsed into a BigInteger divisor.
        String number = CommonConstant.FIFTY.toString();
        // Folds the high 16 bits of the string hash into the low 16, the same spreading HashMap
        // uses; a null tax number hashes to 0.
        int hash = (taxNum == null) ? 0 : taxNum.hashCode() ^ (taxNum.hashCode() >>> 16);
        BigInteger hashValue = BigInteger.valueOf(hash);
        // BigInteger.mod never returns a negative value, so negative hashes still land in range.
        // With a divisor of 50, a hash of -7 gives 43, plus one gives 44, so suffixes run 1 to 50
        // and never 0.
        BigInteger modulus = hashValue.mod(new BigInteger(number)).add(new BigInteger(CommonConstant.ONE.toString()));
        log.info("modulus:{}", modulus);
        return Result.success(modulus.intValue());
    }

    @GetMapping("/push/data/{taxNum}")
    @ApiOperation(value = "根据税号查询推送网商发票数据", notes = "根据税号查询推送网商发票数据")
    public Result queryPushDataByTax(@PathVariable("taxNum") String taxNum){
        // The channel is fixed to this literal for every lookup made through this endpoint.
        String  channelId = "系统";
        Map<String,Object> invoiceMap= supplierInvoiceDetailService.getSupplierInvoiceDetailByTaxNum(taxNum,channelId);
        return Result.success(invoiceMap);
    }
}
