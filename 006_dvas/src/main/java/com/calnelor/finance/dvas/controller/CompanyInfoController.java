/*
 * Answers company queries under /v1/companyInfo: the companies of a tenant, one company by id, and
 * the in-progress financing record of a company for a given product. Handlers call
 * ICompanyInfoService and wrap the results with DvasResponseService. Only the loan lookup also
 * needs IProductService, which turns a product code into the record id the company service
 * expects.
 */
package com.calnelor.finance.dvas.controller;

import com.calnelor.finance.dvas.model.CompanyInfoModel;
import com.calnelor.finance.dvas.model.LoanModel;
import com.calnelor.finance.dvas.response.DvasResponseService;
import com.calnelor.finance.dvas.response.Resp;
import com.calnelor.finance.dvas.service.api.ICompanyInfoService;
import com.calnelor.finance.dvas.service.api.IProductService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/v1/companyInfo")
@Api(tags = "公司信息管理")
public class CompanyInfoController {

    @Autowired
    private DvasResponseService dvasResponseService;

    @Autowired
    private ICompanyInfoService companyInfoService;

    @Autowired
    private IProductService productService;


    @GetMapping(value = "/list/{tenantId}")
    @ApiOperation(value = "查询租户下公司列表", notes = "查询租户下公司列表")
    public ResponseEntity<Resp> getCompanyList(@PathVariable(value = "tenantId") Long tenantId){
        // tenantId comes from the path and is bound as a Long, so a non-numeric segment fails in
        // binding before this line runs.
        List<CompanyInfoModel> companyList = companyInfoService.getCompanyList(tenantId);
        return dvasResponseService.success(companyList);
    }

    @GetMapping(value = "/company/{companyRecordId}/product/{productCode}")
    @ApiOperation(value = "查询指定公司指定产品进行中融资记录", notes = "查询指定公司指定产品进行中融资记录")
    public ResponseEntity<Resp> getCompanyLoan(@PathVariable(value = "companyRecordId") Long companyRecordId,
                                               @PathVariable(value = "productCode") String productCode){
        // The product code from the URL must be resolved to its record id first, because
        // queryCompanyLoan takes the id rather than the code. The two calls therefore cannot be
        // reordered.
        Long productRecordId = productService.queryProductRecordIdByCode(productCode);
        LoanModel loanModel = companyInfoService.queryCompanyLoan(companyRecordId, productRecordId);
        return dvasResponseService.success(loanModel);
    }

    @GetMapping(value = "/company/{companyRecordId}")
    @ApiOperation(value = "根据公司id查询公司信息", notes = "根据公司id查询公司信息")
    public ResponseEntity<Resp> getCompanyInfo(@PathVariable(value = "companyRecordId") Long companyRecordId){
        CompanyInfoModel model = companyInfoService.getCompanyInfo(companyRecordId);
        return dvasResponseService.success(model);
    }
}
