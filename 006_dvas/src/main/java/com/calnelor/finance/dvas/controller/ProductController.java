/*
 * Serves the financing-product REST API: product lists and detail, a check for a company's
 * unfinished loan on a product, tenant-scoped credit amount info and upcoming repayment totals,
 * and the reverse-factoring ops page lists plus a contract-info update. Every handler delegates to
 * IProductService. Some wrap results with DvasResponseService into ResponseEntity<Resp>; others
 * return Result directly. The two tenant-scoped endpoints read the caller from UserInfoHolder and
 * return Result.fail without querying when the user or its tenant id is missing. Class-level
 * @Validated is what makes the @NotNull constraints on request parameters take effect.
 */
package com.calnelor.finance.dvas.controller;

import cn.hutool.core.collection.CollUtil;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.google.common.collect.Lists;
import com.calnelor.finance.dvas.dto.OpsParamDto;
import com.calnelor.finance.dvas.dto.OpsRecordRespDto;
import com.calnelor.finance.dvas.dto.ProductAmountInfoDTO;
import com.calnelor.finance.dvas.dto.ProductInfoDto;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.model.CommonModel;
import com.calnelor.finance.dvas.model.ProductModel;
import com.calnelor.finance.dvas.response.DvasResponseService;
import com.calnelor.finance.dvas.response.MaturityMortgageDTO;
import com.calnelor.finance.dvas.response.ProductAmountInfoResponseDTO;
import com.calnelor.finance.dvas.response.Resp;
import com.calnelor.finance.dvas.response.Result;
import com.calnelor.finance.dvas.service.api.IProductService;
import com.calnelor.finance.dvas.util.LongUtil;
import com.calnelor.finance.dvas.vo.LoanContractInfoVo;
import com.calnelor.tenant.security.core.annotation.NeedExtraInfo;
import com.calnelor.tenant.security.core.annotation.WithoutAuth;
import com.calnelor.tenant.security.core.context.UserInfoHolder;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.math.BigDecimal;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.validation.constraints.NotNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/v1/product")
@Api(tags = "融资产品管理")
@Validated
public class ProductController {

    private static final Logger log = LoggerFactory.getLogger(ProductController.class);

    //距离当前日期14天内的还款情况默认
    private static final int LAST_DAY = 14;

    @Autowired
    private IProductService productService;
    @Autowired
    private DvasResponseService dvasResponseService;

    /**
     * financeModel is optional and reaches the service as null when the query parameter is absent.
     */
    @WithoutAuth
    @GetMapping("/list")
    @ApiOperation(value = "查询融资产品列表", notes = "查询融资产品列表")
    public ResponseEntity<Resp> queryProductList(@RequestParam(value = "financeModel", required = false)
                                                         Integer financeModel) {
        List<ProductModel> list = productService.queryProductList(financeModel);
        return dvasResponseService.success(list);
    }

    /**
     * Calls the service's no-argument overload, a separate query from the filtered list above.
     */
    @GetMapping("/list/all")
    @ApiOperation(value = "查询不适用全部公司产品列表", notes = "查询不适用全部公司产品列表")
    public ResponseEntity<Resp> queryProductList() {
        List<ProductModel> list = productService.queryProductList();
        return dvasResponseService.success(list);
    }

    @WithoutAuth
    @GetMapping("/info/{productCode}")
    @ApiOperation(value = "查询融资产品详情", notes = "查询融资产品详情")
    public ResponseEntity<Resp> queryProductInfo(@PathVariable("productCode")
                                                         String productCode) {
        Long productRecordId;
        // A path value that LongUtil.isNumber accepts is used directly as the product record id,
        // so "42" becomes 42L. Anything else is treated as a product code and costs one extra
        // lookup to resolve the id. A code that isNumber accepts therefore never reaches the code
        // lookup.
        if (LongUtil.isNumber(productCode)) {
            productRecordId = Long.parseLong(productCode);
        } else {
            productRecordId = productService.queryProductRecordIdByCode(productCode);
        }
        ProductInfoDto productDto = productService.queryProductInfo(productRecordId);
        return dvasResponseService.success(productDto);
    }

    @GetMapping("/hadLoan")
    @ApiOperation(value = "验证该公司是否已有该产品未完成融资记录", notes = "验证该公司是否已有该产品未完成融资记录")
    public ResponseEntity<Resp> verifyHadLoan(@RequestParam("productCode") @NotNull(message = "产品Code不能为空") String productCode,
                                              @RequestParam("companyRecordId") @NotNull(message = "公司id不能为空") Long companyRecordId) {
        // Same id-or-code resolution as queryProductInfo; keep the two in step if that rule
        // changes.
        Long productRecordId;
        if (LongUtil.isNumber(productCode)) {
            productRecordId = Long.parseLong(productCode);
        } else {
            productRecordId = productService.queryProductRecordIdByCode(productCode);
        }
        // The service's loan record id is returned unchanged inside the success response.
        Long loanRecordId = productService.verifyHadLoan(productRecordId, companyRecordId);
        return dvasResponseService.success(loanRecordId);
    }

    @GetMapping("/info/getProductAmountInfo")
    @ApiOperation(value = "获取融资金额相关信息", notes = "获取融资金额相关信息")
    public Result<ProductAmountInfoResponseDTO> getProductAmountInfo() {
        // UserInfoHolder.get() yields the caller bound to the current request. A null user or
        // tenant id ends the call with a failure code before any query runs.
        IAuthorizedUser authorizedUser = UserInfoHolder.get();
        if (null == authorizedUser) {
            log.error("authorizedUser is null");
            return Result.fail(Message.NO_LOGIN);
        }
        Long tenantId = authorizedUser.getTenantId();
        if (null == tenantId) {
            log.error("tenantId is null");
            return Result.fail(Message.TENANT_Id_IS_NULL);
        }
        // Only the first DTO of the tenant's list is used. CollUtil.getFirst returns null for an
        // empty or null list, which is reported as PRODUCT_AMOUNTINFODTO_IS_NULL.
        ProductAmountInfoDTO productAmountInfoDTO = CollUtil.getFirst(productService.getProductAmountInfo(tenantId));
        if (productAmountInfoDTO == null) {
            log.error("productAmountInfoDTO is null tenantId:{}", tenantId);
            return Result.fail(Message.PRODUCT_AMOUNTINFODTO_IS_NULL);
        }
        ProductAmountInfoResponseDTO productAmountInfoResponseDTO = new ProductAmountInfoResponseDTO();
        // copyProperties copies only same-named properties with assignable types. The two dates
        // are temporal values in the source and strings in the response, so they are skipped here
        // and set explicitly below.
        BeanUtils.copyProperties(productAmountInfoDTO, productAmountInfoResponseDTO);
        //格式化时间
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        // Both source dates must be non-null, since format is called on them directly. The pattern
        // gives a zero-padded four-digit year, two-digit month and two-digit day.
        productAmountInfoResponseDTO.setStartEndDate(productAmountInfoDTO.getStartEndDate().format(dateTimeFormatter));
        productAmountInfoResponseDTO.setCreditEndDate(productAmountInfoDTO.getCreditEndDate().format(dateTimeFormatter));
        return Result.success(productAmountInfoResponseDTO);
    }


    @GetMapping("/info/getMaturityMortgage")
    @ApiOperation(value = "最近N天到期债权", notes = "最近N天到期债权")
    public Result<List<MaturityMortgageDTO>> getMaturityMortgage() {
        IAuthorizedUser authorizedUser = UserInfoHolder.get();
        if (null == authorizedUser) {
            log.error("authorizedUser is null");
            return Result.fail(Message.NO_LOGIN);
        }
        Long tenantId = authorizedUser.getTenantId();
        if (null == tenantId) {
            log.error("tenantId is null");
            return Result.fail(Message.TENANT_Id_IS_NULL);
        }
        // The window starts at midnight today in the JVM's default time zone. For example, a call
        // at 15:30 uses 00:00:00.000 today as startDate and 00:00:00.000 fourteen days later as
        // endDate.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.set(Calendar.HOUR_OF_DAY, 00);
        calendar.set(Calendar.MINUTE, 00);
        calendar.set(Calendar.SECOND, 00);
        calendar.set(Calendar.MILLISECOND, 00);
        Date startDate = calendar.getTime();
        //最后一天
        calendar.add(Calendar.DAY_OF_MONTH,LAST_DAY);
        // Adding LAST_DAY to the truncated calendar keeps endDate on a midnight boundary, and
        // Calendar rolls over month and year ends.
        Date endDate = calendar.getTime();
        // Arguments go in the order tenantId, endDate, startDate; keep that order in step with the
        // service signature when either changes.
        Map<String,BigDecimal> maturityMortgageMap = productService.getMaturityMortgage(tenantId,endDate,startDate);
        // Each map entry becomes one DTO, with the key as its date and the value as its repayment
        // amount. Capacity is preset to the entry count.
        List<MaturityMortgageDTO> maturityMortgageDTOList = Lists.newArrayListWithCapacity(maturityMortgageMap.size());
        maturityMortgageMap.forEach((key,value) ->{
            MaturityMortgageDTO maturityMortgageDTO = new MaturityMortgageDTO();
            maturityMortgageDTO.setDate(key);
            maturityMortgageDTO.setRepaymentAmount(value);
            maturityMortgageDTOList.add(maturityMortgageDTO);
        });
        // The date keys are compared as strings. That order is chronological only while the keys
        // are fixed-width, as with a yyyy-MM-dd pattern; unpadded days would sort 10 before 9.
        Collections.sort(maturityMortgageDTOList, new Comparator<MaturityMortgageDTO>() {
            @Override
            public int compare(MaturityMortgageDTO o1, MaturityMortgageDTO o2) {
                return o1.getDate().compareTo(o2.getDate());
            }
        });
        return Result.success(maturityMortgageDTOList);
    }



    @NeedExtraInfo(orgs = true, resources = true, currentOrgs = true)
    @GetMapping("/ops/list")
    @ApiOperation(value = "反向保理运维页面列表", notes = "反向保理运维页面列表")
    public Result<IPage<OpsRecordRespDto>> queryOpsList(OpsParamDto opsParamDto) {
        IPage<OpsRecordRespDto> page = productService.queryOpsList(opsParamDto);
        return Result.success(page);
    }

    @PutMapping("/loan/contract/info")
    @ApiOperation(value = "更新融资记录合同信息", notes = "反向保理运维页面列表")
    public Result<Boolean> updateLoanContractInfo(@RequestBody @Validated LoanContractInfoVo loanContractInfoVo) {
        Boolean boo = productService.updateLoanContractInfo(loanContractInfoVo);
        return Result.success(boo);
    }

    @NeedExtraInfo(orgs = true, resources = true, currentOrgs = true)
    @GetMapping("/ops/product/list")
    @ApiOperation(value = "反向保理运维页面产品列表", notes = "反向保理运维页面产品列表")
    public Result<List<ProductModel>> queryOpsProductList() {
        // The ops product list comes from a dedicated service query, separate from both public
        // list endpoints above.
        List<ProductModel> list = productService.queryOpsProductList();
        return Result.success(list);
    }
    @GetMapping("/ops/account/status/list")
    @ApiOperation(value = "反向保理运维页面开户状态列表", notes = "反向保理运维页面开户状态列表")
    public Result<List<CommonModel>> queryOpsAccountStatusList() {
        // Account statuses are returned as the CommonModel entries built by the service, with no
        // further mapping.
        List<CommonModel> list = productService.queryOpsAccountStatusList();
        return Result.success(list);
    }
}
