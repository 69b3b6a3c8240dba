/*
 * Declares the tenant-scoped company endpoints (paged query, lookup, create, update and
 * service-package binding) as an interface carrying Spring MVC mapping annotations;
 * @SpringQueryMap is the OpenFeign marker that expands the query object into URL query parameters.
 * Every method reads the tenant id from the URL, and all id parameters are checked with @Min(1),
 * so 0 or negative ids fail validation. Create and update take the same Save model but validate it
 * under different groups, OnCreate and OnUpdate. The generic T lets a caller bind the response
 * body to a chosen CompanyDto subtype. Each mapping takes its URL template from the nested Path
 * constants.
 */
package com.calnelor.api.tenant.company;

import com.calnelor.api.common.Uri;
import com.calnelor.api.common.response.ResponseEntity;
import com.calnelor.api.model.CompanyModel;
import com.calnelor.domain.company.CompanyDto;
import com.calnelor.domain.validation.ValidationGroup;

import javax.validation.Valid;
import javax.validation.constraints.Min;

import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * @description: 公司对外接口
 */
public interface CompanyApi {

    /**
     * 分页查询
     *
     * @param tenantId 租户id
     * @param query    查询条件
     * @param pageable 分页
     */
    @ResponseBody
    @RequestMapping(
            name = "公司列表",
            value = Path.page,
            method = {RequestMethod.GET}
    )
    <T extends CompanyDto> ResponseEntity<Page<T>> page(
            @PathVariable("tenantId") @Valid @Min(1) long tenantId,
            @SpringQueryMap CompanyModel.Request.Query query,
            Pageable pageable);

    /**
     * 公司信息
     *
     * @param tenantId 租户id
     * @param companyId 公司id
     * @param withExtendParams 是否需要查询扩展字段表
     */
    @ResponseBody
    @RequestMapping(
            name = "公司信息",
            value = Path.info,
            method = {RequestMethod.GET}
    )
    <T extends CompanyDto> ResponseEntity<T> info(
            @PathVariable("tenantId") @Valid @Min(1) long tenantId,
            @PathVariable("companyId") @Valid @Min(1) long companyId,
            @RequestParam(value = "withExtendParams",required = false) String withExtendParams);

    /**
     * 新增公司信息
     *
     * @param tenantId 租户id
     * @param model    保存模型
     */
    @ResponseBody
    @RequestMapping(
            name = "新增公司",
            value = Path.create,
            method = {RequestMethod.POST}
    )
    <T extends CompanyDto> ResponseEntity<T> create(
            @PathVariable("tenantId") @Valid @Min(1) long tenantId,
            @RequestBody @Validated(ValidationGroup.OnCreate.class) CompanyModel.Request.Save model);

    /**
     * 更新公司信息
     *
     * @param tenantId 租户id
     * @param model    保存模型
     */
    @ResponseBody
    @RequestMapping(
            name = "更新公司",
            value = Path.update,
            method = {RequestMethod.PUT}
    )
    <T extends CompanyDto> ResponseEntity<T> update(
            @PathVariable("tenantId") @Valid @Min(1) long tenantId,
            @PathVariable("companyId") @Valid @Min(1) long companyId,
            @RequestBody @Validated(ValidationGroup.OnUpdate.class) CompanyModel.Request.Save model);

    /**
     * 公司绑定服务包
     *
     * @param tenantId 租户id
     * @param companyId 公司id
     * @param packageKeys {@link CompanyModel.Request.BindPackages}
     */
    @ResponseBody
    @RequestMapping(
            name = "公司绑定服务包",
            value = Path.bind_packages,
            method = {RequestMethod.POST}
    )
    ResponseEntity<String> bindPackages(
            @PathVariable("tenantId") @Valid @Min(1) long tenantId,
            @PathVariable("companyId") @Valid @Min(1) long companyId,
            @RequestBody CompanyModel.Request.BindPackages packageKeys
    );


    /**
     * URL templates for the mappings above. Each begins with two Spring property placeholders
     * whose default after the colon is empty, with the prefix before the tenant id and the version
     * after it. With neither property set, page resolves to /{tenantId}/companies; with the
     * version property set to /v2 it becomes /{tenantId}/v2/companies.
     */
    interface Path extends Uri {
        /**
         * Same template as create, so only GET versus POST tells the two endpoints apart; changing
         * one path without the other separates them.
         */
        String page = "${xforce.tenant.service.url.prefix:}/{tenantId}${xforce.tenant.service.version:}/companies";
        String list = "${xforce.tenant.service.url.prefix:}/{tenantId}${xforce.tenant.service.version:}/companies/list";
        String info = "${xforce.tenant.service.url.prefix:}/{tenantId}${xforce.tenant.service.version:}/companies/{companyId}";
        String create = "${xforce.tenant.service.url.prefix:}/{tenantId}${xforce.tenant.service.version:}/companies";
        String update = "${xforce.tenant.service.url.prefix:}/{tenantId}${xforce.tenant.service.version:}/companies/{companyId}";
        /**
         * Nests under a single company, so bindPackages has to fill both {tenantId} and
         * {companyId}.
         */
        String bind_packages = "${xforce.tenant.service.url.prefix:}/{tenantId}${xforce.tenant.service.version:}/companies/{companyId}/packages";
    }
}
