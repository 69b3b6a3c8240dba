/*
 * Exposes the asset-pool loan endpoints: submitting an application for one of the user's
 * companies, reading back its step or its full record by company id, marking the EL service as
 * opened, and checking whether that service is active. Company ids arrive as path strings and must
 * be all digits before Long.parseLong runs. The apply and queryELService methods rely on the
 * companies list that NeedExtraInfo asks the security layer to load onto the current user. The
 * other three methods use the path id as given. All answers go through DvasResponseService.
 */
package com.calnelor.finance.dvas.controller;

import com.calnelor.finance.dvas.api.assetPool.apply.AssetPoolApplyRequest;
import com.calnelor.finance.dvas.api.assetPool.apply.AssetPoolApplyResponse;
import com.calnelor.finance.dvas.api.assetPool.query.AssetPoolQueryResponse;
import com.calnelor.finance.dvas.dto.DvasProductDto;
import com.calnelor.finance.dvas.dto.LoanDto;
import com.calnelor.finance.dvas.enums.AssetPoolLoanStepEnum;
import com.calnelor.finance.dvas.enums.LoanStatusEnum;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.enums.ProductEnum;
import com.calnelor.finance.dvas.response.DvasResponseService;
import com.calnelor.finance.dvas.response.Resp;
import com.calnelor.finance.dvas.service.api.IAssetPoolService;
import com.calnelor.finance.dvas.service.api.ILoanService;
import com.calnelor.finance.dvas.service.api.IProductService;
import com.calnelor.finance.dvas.util.MiddleStationInterfaceHelper;
import com.calnelor.tenant.security.core.annotation.NeedExtraInfo;
import com.calnelor.tenant.security.core.context.UserInfoHolder;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;
import com.calnelor.tenant.security.core.domain.ICompany;
import com.calnelor.tenant.security.core.domain.IOrg;
import com.calnelor.tenant.security.token.domain.IRole;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.time.LocalDate;
import java.util.Optional;

import javax.validation.Valid;
import javax.validation.constraints.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "上海银行-资产池接口")
@RestController
@RequestMapping("/v1/assetPool")
@Validated
public class AssetPoolController {

    private static final Logger log = LoggerFactory.getLogger(AssetPoolController.class);

    @Autowired
    DvasResponseService dvasResponseService;

    @Autowired
    MiddleStationInterfaceHelper middleStationInterfaceHelper;

    @Autowired
    private IProductService  productService;

    @Autowired
    private ILoanService loanService;

    @Autowired
    private IAssetPoolService assetPoolService;

    /**
     * Builds a loan record for the user's company whose tax number matches the request, ignoring
     * case, and stores it through addApply. The record starts at the SERVICES_OPENING step with
     * SUCCESS status and tenant id 0. If the user has no company with that tax number, a
     * NO_SUCH_COMPANY business error is returned and nothing is saved.
     */
    @PostMapping(value = "/apply")
    @ApiOperation(value = "资产池申请", notes = "资产池申请")
    @NeedExtraInfo(resources = true, currentOrgs = true, companies = true)
    public <O extends IOrg & ICompany, R extends IRole> ResponseEntity<Resp> apply(
            @RequestBody @Valid AssetPoolApplyRequest requestModel
        ) {
        // The generic bounds let each company be read as both IOrg and ICompany, which gives
        // access to its tax number and company id.
        IAuthorizedUser<O , R > authorizedUser = UserInfoHolder.get();

        //获取企业信息，为查询uc相对于的companyId做准备
        Optional<O> optionCompany =  authorizedUser.getCompanies().stream()
                .filter(item->item.getTaxNum().equalsIgnoreCase(requestModel.getTaxNum()))
                .findFirst();

        //不存在则返回报错
        if(!optionCompany.isPresent()){
            return dvasResponseService.businessError(Message.NO_SUCH_COMPANY);
        }

        ICompany company = optionCompany.get();

        //获取产品信息
        DvasProductDto dvasProductDto = productService.queryProductByCode(ProductEnum.SHBANK_Asset_Pool.getCode());

        //构建封装反馈数据
        LoanDto loanDto = new LoanDto();

        loanDto.setCompanyRecordId(company.getCompanyId());
        loanDto.setTaxNum(requestModel.getTaxNum());
        loanDto.setTenantRecordId(0L);//暂时取0
        loanDto.setProductRecordId(dvasProductDto.getRecordId());
        loanDto.setProductName(dvasProductDto.getName());

        //步骤
        loanDto.setStep(AssetPoolLoanStepEnum.SERVICES_OPENING.getCode());

        //状态
        loanDto.setStatus(LoanStatusEnum.SUCCESS.getCode());

        // Fields that later loan steps fill in start as empty strings, zero duration and today's
        // date rather than null.
        loanDto.setFailCause("");
        loanDto.setContractNo("");
        loanDto.setContractDataUrl("");
        loanDto.setFinanceApplyNo("");
        loanDto.setCreditApplyNo("");
        loanDto.setPreMinCredit("");
        loanDto.setPreMaxCredit("");
        loanDto.setAuditCredit("");
        loanDto.setFinanceAmount("");
        loanDto.setApplyCredit("");
        loanDto.setInvitationCode(requestModel.getInvitationCode());
        loanDto.setDuration(0);
        loanDto.setRepaymentType("");
        loanDto.setLoanBankAccount("");
        loanDto.setAmountStartDate(LocalDate.now());
        loanDto.setAmountEndDate(LocalDate.now());
        loanDto.setCreateBy(authorizedUser == null ? "sys" : authorizedUser.getUsername());
        loanDto.setUpdateBy(authorizedUser == null ? "sys" : authorizedUser.getUsername());
        loanDto.setExt("");
        loanDto.setSyncDate(LocalDate.now());

        //保存资产池申请
        AssetPoolApplyResponse result = assetPoolService.addApply(loanDto);
        return dvasResponseService.success(result);
    }

    /**
     * Returns only the step number. It defaults to DATA_GRANT's code when the service finds no
     * record, so an unknown id such as 42 yields DATA_GRANT, while an existing record yields its
     * stored step.
     */
    @GetMapping(value = "/getStep/{companyRecordId}")
    @ApiOperation(
            value = "步骤查询: 0-邀请码 ，1 底账开通中 ， 2 底账开通完成",
            notes = "步骤查询: 0-邀请码 ，1 底账开通中 ， 2 底账开通完成")
    public ResponseEntity<Resp> getStep(@ApiParam(value = "公司ID", defaultValue = "1234567890")
                                        @PathVariable("companyRecordId")
                                        @Valid @Pattern(regexp = "\\d+", message="公司ID格式不正确")
                                        String companyRecordId) {
        //查询申请结果状态
        int step = AssetPoolLoanStepEnum.DATA_GRANT.getCode();
        // The @Pattern check guarantees digits only, but a number too large for a long still makes
        // parseLong throw NumberFormatException.
        AssetPoolQueryResponse assetPoolQueryResponse =   assetPoolService.queryLoanRecord(Long.parseLong(companyRecordId));

        if(assetPoolQueryResponse != null){
            step = assetPoolQueryResponse.getStep();
        }
        return dvasResponseService.success(step);
    }


    /**
     * Passes the service result straight into the response; getStep treats a null result as no
     * record, and here that null is returned unchanged.
     */
    @GetMapping(value = "/query/{companyRecordId}")
    @ApiOperation(value = "资产池申请查询", notes = "资产池申请查询")
    public ResponseEntity<Resp> query(@ApiParam(value = "公司ID", defaultValue = "1234567890")
                                      @PathVariable(value = "companyRecordId")
                                      @Valid @Pattern(regexp = "\\d+", message = "公司ID格式不正确")
                                      String companyRecordId) {
        //查询申请结果状态
        AssetPoolQueryResponse result =   assetPoolService.queryLoanRecord(Long.parseLong(companyRecordId));
        return dvasResponseService.success(result);
    }

    @GetMapping(value = "/complete/{companyRecordId}")
    @ApiOperation(value = "底账开通完成", notes = "底账开通完成")
    public ResponseEntity<Resp> elServiceOpenCompleted(@ApiParam(value = "公司ID", defaultValue = "1234567890")
                                                       @PathVariable("companyRecordId")
                                                       @Valid @Pattern(regexp = "\\d+", message="公司ID格式不正确")
                                                       String companyRecordId) {
        // Delegates to elServiceOpenCompleted with the parsed company id and wraps its Boolean
        // result.
        Boolean result = assetPoolService.elServiceOpenCompleted(Long.parseLong(companyRecordId));
        return dvasResponseService.success(result);
    }

    /**
     * Answers true only when the path id belongs to one of the current user's companies and the
     * service reports the EL service as open for that company's id, tax number and the asset-pool
     * product. Every other case answers false. Any exception is logged and rethrown as
     * IllegalStateException.
     */
    @GetMapping(value = "/queryELService/{companyRecordId}")
    @ApiOperation(value = "查询底账服务是否开通", notes = "查询底账服务是否开通")
    @NeedExtraInfo(resources = true, currentOrgs = true, companies = true)
    public <O extends IOrg & ICompany, R extends IRole> ResponseEntity<Resp> queryELService(@ApiParam(value = "公司ID", defaultValue = "1234567890")
                                                                                            @PathVariable("companyRecordId")
                                                                                            @Valid @Pattern(regexp = "\\d+", message = "公司ID格式不正确")
                                                                                            String companyRecordId) {

        try {
            IAuthorizedUser<O, R> authorizedUser = UserInfoHolder.get();

            // The product id is looked up before the company match, so a failed lookup ends the
            // call even for ids the user does not hold.
            Long productRecordId = productService.queryProductRecordIdByCode(ProductEnum.SHBANK_Asset_Pool.getCode());

            //获取企业信息集合
            Optional<O> optionCompany = authorizedUser.getCompanies().stream()
                    .filter(item -> String.valueOf(item.getCompanyId()).equals(companyRecordId))
                    .findFirst();


            if(optionCompany.isPresent()){
                //查询
                Boolean elServicesResult = assetPoolService.queryELServiceStatus(optionCompany.get().getCompanyId(),optionCompany.get().getTaxNum(),productRecordId);

                if(elServicesResult){
                    return dvasResponseService.success(true);
                }
            }

            return dvasResponseService.success(false);
        }catch (Exception e){
            log.error("[查询底账服务是否开通接口异常] Error:", e);
            throw new IllegalStateException("查询底账服务是否开通接口异常", e);
        }
    }

}
