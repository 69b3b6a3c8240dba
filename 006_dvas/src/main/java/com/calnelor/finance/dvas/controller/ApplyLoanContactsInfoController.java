/*
 * Accepts a new loan-applicant contact record over POST, fills in extra data and hands it to the
 * contacts service. The validated body's matching fields are copied onto a DTO. The product found
 * by the request's product code supplies the product id and name. The current user's name, or
 * "sys" when no user is bound, fills both audit fields. The service's Boolean result is wrapped in
 * the standard success response.
 */
package com.calnelor.finance.dvas.controller;

import com.calnelor.finance.dvas.api.loancontact.ApplyLoanContactsInfoRequest;
import com.calnelor.finance.dvas.dto.ApplyLoanContactsInfoDto;
import com.calnelor.finance.dvas.dto.DvasProductDto;
import com.calnelor.finance.dvas.response.DvasResponseService;
import com.calnelor.finance.dvas.response.Resp;
import com.calnelor.finance.dvas.service.api.IApplyLoanContactsInfoService;
import com.calnelor.finance.dvas.service.api.IProductService;
import com.calnelor.tenant.security.core.context.UserInfoHolder;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.validation.Valid;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "贷款申请")
@RestController
@RequestMapping("/v1/contacts")
@Validated
public class ApplyLoanContactsInfoController {

    @Autowired
    private DvasResponseService dvasResponseService;

    @Autowired
    private IApplyLoanContactsInfoService applyLoanContactsInfoService;

    @Autowired
    private IProductService productService;

    @PostMapping(value = "/add")
    @ApiOperation(value = "新增贷款申请人联系方式", notes = "新增贷款申请人联系方式")
    public ResponseEntity<Resp> add(@RequestBody @Valid ApplyLoanContactsInfoRequest contactsInfoRequest) {

        // This can be null when no user is bound to the request, and the username line below
        // handles that case.
        IAuthorizedUser authorizedUser = UserInfoHolder.get();

        //根据产品Code查询产品信息
        DvasProductDto dvasProductDto = productService.queryProductByCode(contactsInfoRequest.getProductCode());

        ApplyLoanContactsInfoDto applyLoanContactsInfoDto = new ApplyLoanContactsInfoDto();
        // BeanUtils copies only properties whose names and types match on both sides. The product
        // and audit fields are set afterwards, so they overwrite anything copied here.
        BeanUtils.copyProperties(contactsInfoRequest,applyLoanContactsInfoDto);

        //补充产品信息
        applyLoanContactsInfoDto.setProductId(dvasProductDto.getRecordId());
        applyLoanContactsInfoDto.setProductName(dvasProductDto.getName());
        //补充创建信息
        String username = authorizedUser == null ? "sys" : authorizedUser.getUsername();
        applyLoanContactsInfoDto.setCreateBy(username);
        applyLoanContactsInfoDto.setUpdateBy(username);

        //新增
        Boolean result = applyLoanContactsInfoService.add(applyLoanContactsInfoDto);

        return dvasResponseService.success(result);
    }
}
