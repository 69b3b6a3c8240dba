/*
 * REST controller under /v1/loan for financing records: message push, pre-credit and formal credit
 * applications, loan detail, signing flow, cancellation, step/status updates, reapplication, lend
 * lists, per-tenant counts and supplier product queries. The handlers that return
 * ResponseEntity<Resp> pass path or body values to ILoanService and wrap the return through
 * DvasResponseService.success; they do not catch exceptions. The later handlers return Result, and
 * the two supplier queries turn exceptions into Result.fail. createPreCredit first fills
 * product-derived ids into its DTO before calling the service. A helper method posts JSON with a
 * ucenter token header and parses the reply.
 */
package com.calnelor.finance.dvas.controller;

import com.alibaba.fastjson.JSONObject;
import com.calnelor.finance.dvas.dto.CreditInfoDto;
import com.calnelor.finance.dvas.dto.DvasProductDto;
import com.calnelor.finance.dvas.dto.ForLendLoanDto;
import com.calnelor.finance.dvas.dto.HadLendProductInfo;
import com.calnelor.finance.dvas.dto.LoanStepStatusDto;
import com.calnelor.finance.dvas.dto.LoanSupplierDto;
import com.calnelor.finance.dvas.dto.MessageInfoDto;
import com.calnelor.finance.dvas.dto.PreCreditInfoDto;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.message.MessageService;
import com.calnelor.finance.dvas.model.LoanModel;
import com.calnelor.finance.dvas.model.LoanSignModel;
import com.calnelor.finance.dvas.response.DvasResponseService;
import com.calnelor.finance.dvas.response.LoanInfoDTO;
import com.calnelor.finance.dvas.response.Resp;
import com.calnelor.finance.dvas.response.Result;
import com.calnelor.finance.dvas.service.api.ILoanService;
import com.calnelor.finance.dvas.service.api.IProductService;
import com.calnelor.finance.dvas.util.UcenterTokenHelper;
import com.calnelor.tenant.security.core.context.UserInfoHolder;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.validation.constraints.NotNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestTemplate;

/**
 * (Loan)表控制层
 */
@RestController
@RequestMapping("/v1/loan")
@Api(tags = "融资记录管理")
public class LoanController {
	private static final Logger log = LoggerFactory.getLogger(LoanController.class);
	@Autowired
	private ILoanService loanService;

	@Autowired
	private DvasResponseService dvasResponseService;

	@Autowired
	private MessageService messageService;
	@Autowired
	private UcenterTokenHelper ucenterTokenHelper;

	@Value("${ucenter.baseUrl}")
	private String baseUrl;

	/**
	 * Default tenant from property ucenter.tenantId, used by sendMessage when the request gives no
	 * tenant.
	 */
	@Value("${ucenter.tenantId}")
	private Long tenantId;


	@Autowired
	private IProductService productService;

	/**
	 * The unannotated Long tenantId is bound from an optional request parameter of that name.
	 */
	@PostMapping("/sendMessage")
	@ApiOperation(value = "推送消息", notes = "推送消息")
	public ResponseEntity<Resp> sendMessage(@RequestBody MessageInfoDto messageInfoDto, Long tenantId) {
		// For example, ?tenantId=5 sends for tenant 5, while a request without the parameter falls
		// back to the configured field value.
		Boolean boo = messageService.sendMsg(messageInfoDto, tenantId != null ? tenantId : this.tenantId);

		return this.dvasResponseService.success(boo);
	}

	@PostMapping("/preCredit")
	@ApiOperation(value = "申请预授信额度", notes = "申请预授信额度")
	public ResponseEntity<Resp> createPreCredit(@RequestBody @Validated PreCreditInfoDto preCreditInfoDto) {
		// The product is looked up by the code from the request. Its record id, funder record id
		// and name are copied into the DTO before createPreCredit, so the service receives ids
		// rather than just the code.
		DvasProductDto productDto = productService.queryProductByCode(preCreditInfoDto.getProductCode());
		preCreditInfoDto.setProductRecordId(productDto.getRecordId());
		preCreditInfoDto.setFunderRecordId(productDto.getFunderRecordId());
		preCreditInfoDto.setProductName(productDto.getName());

		Boolean boo = loanService.createPreCredit(preCreditInfoDto);

		return this.dvasResponseService.success(boo);
	}

	@PostMapping("/credit")
	@ApiOperation(value = "正式额度申请", notes = "正式额度申请")
	public ResponseEntity<Resp> applyCredit(@RequestBody CreditInfoDto creditInfoDto) {
		Boolean boo = loanService.applyCredit(creditInfoDto);

		return this.dvasResponseService.success(boo);
	}

	@GetMapping("/info/{loanRecordId}")
	@ApiOperation(value = "查询融资详情", notes = "查询融资详情")
	public ResponseEntity<Resp> getLoanDetail(@PathVariable("loanRecordId") Long loanRecordId) {
		// The detail view is built from the service's pre-credit lookup for this loan record id.
		LoanModel loanModel = loanService.getPreCredit(loanRecordId);

		return this.dvasResponseService.success(loanModel);
	}

	@GetMapping("/sign/flow/{loanRecordId}")
	@ApiOperation(value = "查询签约人流程", notes = "查询签约人流程")
	public ResponseEntity<Resp> querySignFlow(@PathVariable("loanRecordId") Long loanRecordId) {
		List<LoanSignModel> signList = loanService.querySignFlow(loanRecordId);

		return this.dvasResponseService.success(signList);
	}

	@PutMapping("/cancel/{loanRecordId}")
	@ApiOperation(value = "取消融资", notes = "取消融资")
	public ResponseEntity<Resp> cancelLoan(@PathVariable("loanRecordId") Long loanRecordId) {
		// The response carries the LoanModel that the service returns after cancelling.
		LoanModel loanModel = loanService.cancelLoan(loanRecordId);

		return this.dvasResponseService.success(loanModel);
	}

	@GetMapping("/forLend/list/{companyRecordId}")
	@ApiOperation(value = "查询公司待放款融资产品列表", notes = "查询公司待放款融资产品列表")
	public ResponseEntity<Resp> queryCompanyForLendLoan(@PathVariable("companyRecordId") Long companyRecordId) {
		List<ForLendLoanDto> datas = loanService.queryCompanyForLendLoan(companyRecordId);

		return this.dvasResponseService.success(datas);
	}

	@GetMapping("/hadLend/list/{companyRecordId}")
	@ApiOperation(value = "查询公司已放款融资产品列表", notes = "查询公司已放款融资产品列表")
	public ResponseEntity<Resp> queryCompanyHadLendLoan(@PathVariable("companyRecordId") Long companyRecordId) {
		List<HadLendProductInfo> datas = loanService.queryCompanyHadLendLoan(companyRecordId);

		return this.dvasResponseService.success(datas);
	}


	@PutMapping("/step/status")
	@ApiOperation(value = "更新融资记录步骤及状态", notes = "更新融资记录步骤及状态")
	public ResponseEntity<Resp> updateLoanStepAndStatus(@RequestBody LoanStepStatusDto loanStepStatusDto) {
		// The three DTO fields are passed separately. The Integer the service returns, named size
		// here, is sent back as the response data.
		Integer size = loanService.updateStep(loanStepStatusDto.getLoanRecordId(), loanStepStatusDto.getStep(), loanStepStatusDto.getStatus());

		return this.dvasResponseService.success(size);
	}

	@PutMapping("/reapply/{loanRecordId}")
	@ApiOperation(value = "正式额度重新申请", notes = "正式额度重新申请")
	public ResponseEntity<Resp> reapply(@PathVariable("loanRecordId") Long loanRecordId) {
		Boolean boo = loanService.reapplyCredit(loanRecordId);

		return this.dvasResponseService.success(boo);
	}


    /**
     * 查询中心企业签约供应商数量
     * @return
     */
    @GetMapping("/list/lon")
    @ApiOperation(value = "查询中心企业签约供应商数量", notes = "查询中心企业签约供应商数量")
    public Result<LoanInfoDTO> lonInfoByCenterConsumer(){
        // The tenant comes from the authenticated user in UserInfoHolder, not from the configured
        // field, which this local variable shadows.
        IAuthorizedUser authorizedUser = UserInfoHolder.get();
        Long tenantId = authorizedUser.getTenantId();
        // A user with no tenant stops the request with the TENANT_Id_IS_NULL failure before any
        // query runs.
        if (tenantId == null) {
            log.error("tenantId is null");
            return Result.fail(Message.TENANT_Id_IS_NULL);
        }
        // The number of loans for this tenant becomes loanNum in the response.
        Integer loanSize = loanService.queryLoanListByTenantRecordId(tenantId);
        LoanInfoDTO loanInfoDTO = new LoanInfoDTO();
        loanInfoDTO.setLoanNum(loanSize);
        Integer sellerNum = 0;

        loanInfoDTO.setSellerNum(sellerNum);
        return Result.success(loanInfoDTO);
    }

    /**
     * 获取产品信息
     * @param companyRecordId
     * @param companyName
     * @return
     */
    @GetMapping("/list/loan/supplier")
    @ApiOperation(value = "获取产品信息", notes = "获取产品信息")
    public Result<List<LoanSupplierDto>> getLoanSupplier(@NotNull(message = "供应商公司id为空")
                                     @ApiParam("供应商公司id") @RequestParam("companyRecordId") Long companyRecordId,
                                                 @NotNull(message = "供应商公司名称为空")
                                     @ApiParam("供应商公司名称") @RequestParam("companyName") String companyName){
        try {
            log.info("[获取产品信息参数]getLoanSupplier:{},{}", companyRecordId, companyName);
            // Both parameters must be present and non-null. Any service exception is logged and
            // returned as Result.fail with its message.
            List<LoanSupplierDto> loanSupplier = loanService.getLoanSupplier(companyRecordId, companyName);
            return Result.success(loanSupplier);
        } catch (Exception e) {
            log.error("[获取产品信息异常]getLoanSupplier:" + e);
            return Result.fail(e.getMessage());
        }
    }

    /**
     * 获取产品统计信息
     * @param companyRecordId
     * @param companyName
     * @return
     */
    @GetMapping("/list/loan/supplier/statistics")
    @ApiOperation(value = "获取产品统计信息", notes = "获取产品统计信息")
    public Result<List<LoanSupplierDto>> getLoanSupplierStatistics(@NotNull(message = "供应商公司id为空")
                                     @ApiParam("供应商公司id") @RequestParam("companyRecordId") Long companyRecordId,
                                                 @NotNull(message = "供应商公司名称为空")
                                     @ApiParam("供应商公司名称") @RequestParam("companyName") String companyName){
        try {
            log.info("[获取产品统计信息参数]getLoanSupplierStatistics:{},{}", companyRecordId, companyName);
            // Same shape as getLoanSupplier, but calls the statistics query on the service.
            List<LoanSupplierDto> loanSupplier = loanService.getLoanSupplierStatistics(companyRecordId, companyName);
            return Result.success(loanSupplier);
        } catch (Exception e) {
            log.error("[获取产品统计信息异常]getLoanSupplierStatistics:" + e);
            return Result.fail(e.getMessage());
        }
    }


    /**
     * Builds a new RestTemplate on every call and sends a UTF-8 JSON POST with the given
     * JSONObject as the body. It reads the reply body as a String and parses it with fastjson.
     * With RestTemplate's default error handling, a non-2xx status is thrown as an exception,
     * which this method does not catch.
     */
    public JSONObject postJsonData(String url, JSONObject param){
		RestTemplate restTemplate = new RestTemplate();
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
		// The token is fetched from ucenterTokenHelper on every call, so each request carries
		// whatever token the helper returns at that moment.
		headers.add("x-app-token", ucenterTokenHelper.getUcenterToken());
		headers.add("Accept", MediaType.APPLICATION_JSON.toString());

		HttpEntity<JSONObject> httpEntity = new HttpEntity<>(param, headers);
		String responseJSON = restTemplate.postForEntity(url, httpEntity, String.class).getBody();
		return JSONObject.parseObject(responseJSON);
	}
}
