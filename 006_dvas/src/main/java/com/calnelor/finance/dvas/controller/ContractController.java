/*
 * Serves the contract-signing endpoints under /v1/contract: listing pending and signed contracts,
 * sending and viewing an SMS code, viewing a contract document as base64, signing, and listing,
 * viewing and signing payment confirmation letters. Contract endpoints take a productCode and
 * companyRecordId, resolve the code to a product record id through IProductService and pass both
 * ids to ILoanAgreementService. Confirmation-letter endpoints skip the product lookup and work on
 * mortgage record ids alone. Viewing a contract and viewing a confirmation letter share the
 * service's view method and differ only in which of its five arguments they fill.
 */
package com.calnelor.finance.dvas.controller;

import com.calnelor.finance.dvas.api.contract.ContractConfirmListResponse;
import com.calnelor.finance.dvas.api.contract.ContractConfirmSignRequest;
import com.calnelor.finance.dvas.api.contract.ContractListResponse;
import com.calnelor.finance.dvas.api.contract.ContractSignRequest;
import com.calnelor.finance.dvas.response.DvasResponseService;
import com.calnelor.finance.dvas.response.Resp;
import com.calnelor.finance.dvas.service.api.ILoanAgreementService;
import com.calnelor.finance.dvas.service.api.IProductService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 合同签约管理
 */
@Api(tags = "合同签约管理")
@RestController
@RequestMapping("/v1/contract")
public class ContractController {

    private static final Logger log = LoggerFactory.getLogger(ContractController.class);

    /**
     * 合同签约
     */
    @Autowired
    private ILoanAgreementService iLoanAgreementService;

    /**
     * 返回对象
     */
    @Autowired
    private DvasResponseService dvasResponseService;

    /**
     * 产品服务接口
     */
    @Autowired
    private IProductService productService;

    /**
     * 合同签约-待签约-列表查询
     * @return
     */
    @ApiOperation("合同签约-待签约-列表")
    @GetMapping("/list")
    public ResponseEntity<Resp> list(
            @ApiParam(value = "产品Code",defaultValue = "SHBANK_BK") @RequestParam(value = "productCode",required = true) String productCode,
            @ApiParam("供应商公司id") @RequestParam(value = "companyRecordId",required = true) Long companyRecordId) {

        // Each contract endpoint starts with this code-to-id lookup, because the service methods
        // here take the numeric product id rather than the code.
        Long productRecordId = productService.queryProductRecordIdByCode(productCode);

        // Pending list: same inputs as /signed/list, only the service method differs.
        List<ContractListResponse> list = iLoanAgreementService.contractList(productRecordId, companyRecordId);

        return dvasResponseService.success(list);
    }

    /**
     * 合同签约-已签约-列表查询
     * @return
     */
    @ApiOperation("合同签约-已签约-列表")
    @GetMapping("/signed/list")
    public ResponseEntity<Resp> signedList(
            @ApiParam(value = "产品Code",defaultValue = "SHBANK_BK") @RequestParam(value = "productCode",required = true) String productCode,
            @ApiParam("供应商公司id") @RequestParam(value = "companyRecordId",required = true) Long companyRecordId) {

        Long productRecordId = productService.queryProductRecordIdByCode(productCode);

        // Signed list mirrors /list and differs only in the service method it calls.
        List<ContractListResponse> list = iLoanAgreementService.contractSignedList(productRecordId, companyRecordId);

        return dvasResponseService.success(list);
    }

    /**
     * 合同签约-待签约-发送验证码
     * @return
     */
    @ApiOperation("合同签约-待签约-发送验证码")
    @GetMapping("/send/sms")
    public ResponseEntity<Resp> sendSms(
            @ApiParam(value = "产品Code",defaultValue = "SHBANK_BK") @RequestParam(value = "productCode",required = true) String productCode,
            @ApiParam("供应商公司id") @RequestParam(value = "companyRecordId",required = true) Long companyRecordId) {

        Long productRecordId = productService.queryProductRecordIdByCode(productCode);

        // The Boolean from the service is returned as the payload; the code itself is not part of
        // the response.
        Boolean result = iLoanAgreementService.sendSms(productRecordId, companyRecordId);

        return dvasResponseService.success(result);
    }

    /**
     * 合同签约-待签约-查看验证码
     * @param loanRecordId
     * @return
     */
    @ApiOperation("合同签约-待签约-查看验证码")
    @GetMapping("/view/sms")
    public ResponseEntity<Resp> viewSms(
            @ApiParam("融资记录表主键id") @RequestParam(value = "loanRecordId",required = true) Long loanRecordId) {

        // Unlike the other contract endpoints this one is keyed by a single loan record id, so no
        // product lookup is done.
        String result = iLoanAgreementService.viewSms(loanRecordId);

        return dvasResponseService.success(result);
    }

    /**
     * 合同签约-待签约-查看
     * @param esignRoute
     * @param code
     * @return
     */
    @ApiOperation("合同签约-待签约-查看")
    @GetMapping("/view/{esignRoute}/{code}")
    public ResponseEntity<Resp> view(
            @ApiParam("电子签章渠道") @PathVariable("esignRoute") Integer esignRoute,
            @ApiParam("协议编码") @PathVariable("code") String code,
            @ApiParam(value = "产品Code",defaultValue = "SHBANK_BK") @RequestParam(value = "productCode",required = true) String productCode,
            @ApiParam("供应商公司id") @RequestParam(value = "companyRecordId",required = true) Long companyRecordId) {

        Long productRecordId = productService.queryProductRecordIdByCode(productCode);

        // Contract view fills the route, the agreement code and the product and company ids, and
        // passes null in the third slot, which /confirm/view uses for the mortgage record id.
        String base64 = iLoanAgreementService.view(esignRoute, code, null, productRecordId, companyRecordId);

        return dvasResponseService.success(base64);
    }

    /**
     * 合同签约-待签约-签约
     * @param request
     * @return
     */
    @ApiOperation("合同签约-待签约-签约")
    @PostMapping("/sign")
    public ResponseEntity<Resp> sign(
            @RequestBody @Valid ContractSignRequest request) {

        Long productRecordId = productService.queryProductRecordIdByCode(request.getProductCode());

        // Only signCode, the resolved product id and companyRecordId reach the service; @Valid has
        // already checked the body against ContractSignRequest's constraints.
        Boolean result = iLoanAgreementService.sign(request.getSignCode(), productRecordId, request.getCompanyRecordId());

        return dvasResponseService.success(result);
    }

    /**
     * 付款确认函-列表查询
     * @return
     */
    @ApiOperation("付款确认函-列表")
    @GetMapping("/confirm/list")
    public ResponseEntity<Resp> confirmList(
            @ApiParam("债权表主键id") @RequestParam(value = "mortgageRecordIds",required = true) String mortgageRecordIds) {

        // mortgageRecordIds arrives as one string and is passed through unsplit; how several ids
        // are separated inside it is decided by the service.
        List<ContractConfirmListResponse> list = iLoanAgreementService.confirmList(mortgageRecordIds);

        return dvasResponseService.success(list);
    }

    /**
     * 付款确认函-查看
     * @param mortgageRecordId
     * @return
     */
    @ApiOperation("付款确认函-查看")
    @GetMapping("/confirm/view")
    public ResponseEntity<Resp> confirmView(
            @ApiParam("债权表主键id") @RequestParam(value = "mortgageRecordId",required = true) String mortgageRecordId) {

        // Passes the literal 1 as the route, null for the agreement code, product id and company
        // id, and the mortgage record id in the third slot, so the letter is identified by
        // mortgage record alone.
        String base64 = iLoanAgreementService.view(1, null, mortgageRecordId, null, null);

        return dvasResponseService.success(base64);
    }

    /**
     * 付款确认函-签约
     * @param request
     * @return
     */
    @ApiOperation("付款确认函-签约")
    @PostMapping("/confirm/sign")
    public ResponseEntity<Resp> confirmSign(
            @RequestBody @Valid ContractConfirmSignRequest request) {

        // Signs by the mortgage record ids carried in the body; no product or company id is
        // involved.
        Boolean result = iLoanAgreementService.confirmSign(request.getMortgageRecordIds());

        return dvasResponseService.success(result);

    }
}
