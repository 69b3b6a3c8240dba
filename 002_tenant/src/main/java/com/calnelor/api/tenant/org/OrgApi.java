/*
 * Declares the tenant organisation endpoints: paged and plain listing, single and batch creation,
 * update, status change, lookup, the tree and one node's descendants. Each mapped method addresses
 * the tenant, and where needed the organisation, by a String key that its comments describe as an
 * ID or a code. Each one is paired with an unmapped default overload that takes long ids, converts
 * them with String.valueOf and delegates, so numeric callers reach the same URL. The self-bounded
 * generic O extends OrgDto<O, E> lets callers choose the organisation subtype and its extension
 * type E together. Batch bodies validate each list element through the type-use @Valid under the
 * OnCreate group.
 */
package com.calnelor.api.tenant.org;

import com.calnelor.api.common.Uri;
import com.calnelor.api.common.response.ResponseBoolenEntity;
import com.calnelor.api.common.response.ResponseEntity;
import com.calnelor.api.model.OrgModel;
import com.calnelor.domain.org.OrgDto;
import com.calnelor.domain.org.OrgExtensionDto;
import com.calnelor.domain.validation.ValidationGroup;

import java.util.List;

import javax.validation.Valid;

import org.hibernate.validator.constraints.Range;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * @description: 机构对外Api
 */
public interface OrgApi {

    /**
     * 分页查询
     *
     * @param tenantKey 租户ID或code
     * @param query 查询条件
     * @param pageable 分页
     */
    @ResponseBody
    @RequestMapping(
            name = "租户组织分页列表",
            value = Path.page,
            method = {RequestMethod.GET})
    <O extends OrgDto<O, E>, E extends OrgExtensionDto>
    ResponseEntity<Page<O>> page(@PathVariable("tenantKey") String tenantKey, @SpringQueryMap OrgModel.Request.Query query, Pageable pageable);

    /**
     * This overload is chosen when the tenant is held as a number: page(42L, q, p) sends the key
     * "42" into {tenantKey}. An int argument widens to long and also lands here, since int cannot
     * convert to String. The method carries no mapping of its own.
     */
    default <O extends OrgDto<O, E>, E extends OrgExtensionDto>
    ResponseEntity<Page<O>> page(long tenantId, OrgModel.Request.Query query, Pageable pageable) {
        return page(String.valueOf(tenantId), query, pageable);
    }

    /**
     * 列表查询
     *
     * @param tenantKey 租户ID或code
     * @param query 查询条件
     * @param sort 排序
     */
    @ResponseBody
    @RequestMapping(
            name = "租户组织列表",
            value = Path.list,
            method = {RequestMethod.GET})
    <O extends OrgDto<O, E>, E extends OrgExtensionDto>
    ResponseEntity<List<O>> list(@PathVariable("tenantKey") String tenantKey, @SpringQueryMap OrgModel.Request.Query query, Sort sort);

    /**
     * Numeric form of list. The Sort is passed on unchanged, so the ordering is whatever the
     * caller built.
     */
    default <O extends OrgDto<O, E>, E extends OrgExtensionDto>
    ResponseEntity<List<O>> list(long tenantId, OrgModel.Request.Query query, Sort sort) {
        return list(String.valueOf(tenantId), query, sort);
    }

    /**
     * 新增组织
     *
     * @param tenantKey 租户ID或code
     * @param org 机构数据模型
     */
    @ResponseBody
    @RequestMapping(
            name = "租户新增组织",
            value = Path.create,
            method = {RequestMethod.POST})
    <O extends OrgDto<O, E>, E extends OrgExtensionDto>
    ResponseEntity<O> create(@PathVariable("tenantKey") String tenantKey, @RequestBody @Validated(ValidationGroup.OnCreate.class) OrgModel.Request.Save org);

    /**
     * The Save model is forwarded as is; the OnCreate validation group is declared only on the
     * String-keyed method this calls.
     */
    default <O extends OrgDto<O, E>, E extends OrgExtensionDto>
    ResponseEntity<O> create(long tenantId, OrgModel.Request.Save org) {
        return create(String.valueOf(tenantId), org);
    }

    /**
     * 租户向指定父组织批量导入组织
     * @param tenantKey 租户ID或code
     * @param parentKey 父组织ID或code
     * @param orgs 机构数据模型集合
     */
    @ResponseBody
    @RequestMapping(
            name = "租户向指定父组织批量导入组织",
            value = Path.batchImportChildrenIntoParent,
            method = {RequestMethod.POST})
    ResponseEntity<Boolean> batchImportChildrenIntoParent(@PathVariable("tenantKey") String tenantKey, @PathVariable("parentKey") String parentKey,
            @RequestBody @Validated(ValidationGroup.OnCreate.class) List<OrgModel.Request.@Valid Save> orgs);

    default ResponseEntity<Boolean> batchImportChildrenIntoParent(long tenantId, long parentId, List<OrgModel.Request.Save> orgs) {
        // Both ids are converted, and parentId fills {parentKey}; for example, (7, 12, orgs)
        // yields tenantKey "7" and parentKey "12".
        return batchImportChildrenIntoParent(String.valueOf(tenantId), String.valueOf(parentId), orgs);
    }

    /**
     * 租户批量导入组织
     * @param tenantKey 租户ID或code
     * @param orgs 机构数据模型集合
     */
    @ResponseBody
    @RequestMapping(
            name = "租户批量导入组织",
            value = Path.batchImport,
            method = {RequestMethod.POST})
    ResponseEntity<Boolean> batchImport(@PathVariable("tenantKey") String tenantKey,
            @RequestBody @Validated(ValidationGroup.OnCreate.class) List<OrgModel.Request.@Valid Save> orgs);

    /**
     * Numeric form of batchImport, which, unlike the parent variant, names no parent in the URL.
     */
    default ResponseEntity<Boolean> batchImport(long tenantId, List<OrgModel.Request.Save> orgs) {
        return batchImport(String.valueOf(tenantId), orgs);
    }

    /**
     * 租户批量导入组织
     * @param tenantKey 租户ID或code
     * @param orgs 机构数据模型集合
     */
    @ResponseBody
    @RequestMapping(
            name = "租户批量导入组织",
            value = Path.batchImportWithResult,
            method = {RequestMethod.POST})
    <O extends OrgDto<O, E>, E extends OrgExtensionDto>
    ResponseBoolenEntity<Boolean, O> batchImportWithResult(@PathVariable("tenantKey") String tenantKey,
            @RequestBody @Validated(ValidationGroup.OnCreate.class) List<OrgModel.Request.@Valid Save> orgs);

    /**
     * Keeps the O and E type arguments of the mapped method, so the batch result stays typed to
     * the caller's organisation subtype.
     */
    default <O extends OrgDto<O, E>, E extends OrgExtensionDto>
    ResponseBoolenEntity<Boolean, O> batchImportWithResult(long tenantId, List<OrgModel.Request.Save> orgs) {
        return batchImportWithResult(String.valueOf(tenantId), orgs);
    }

    /**
     * 租户更新组织
     *
     * @param tenantKey 租户ID或code
     * @param orgKey 组织ID或code
     * @param org 机构数据模型
     */
    @ResponseBody
    @RequestMapping(
            name = "租户更新组织",
            value = Path.update,
            method = {RequestMethod.PUT})
    <O extends OrgDto<O, E>, E extends OrgExtensionDto>
    ResponseEntity<O> update(@PathVariable("tenantKey") String tenantKey, @PathVariable("orgKey") String orgKey, @RequestBody OrgModel.Request.Save org);

    default <O extends OrgDto<O, E>, E extends OrgExtensionDto>
    ResponseEntity<O> update(long tenantId, long orgId, OrgModel.Request.Save org) {
        // Converts orgId as well as tenantId. Unlike create, the mapped update applies no
        // validation group to the body.
        return update(String.valueOf(tenantId), String.valueOf(orgId), org);
    }

    /**
     * 租户更新组织状态
     *
     * @param tenantKey 租户ID或code
     * @param orgKey 组织ID或code
     * @param status 组织状态
     */
    @ResponseBody
    @RequestMapping(
            name = "租户更新组织状态",
            value = Path.updateStatus,
            method = {RequestMethod.PATCH})
    ResponseEntity<String> updateStatus(@PathVariable("tenantKey") String tenantKey, @PathVariable("orgKey") String orgKey, @PathVariable("status") @Valid @Range(max = 1) int status);

    default ResponseEntity<String> updateStatus(long tenantId, long orgId, int status) {
        return updateStatus(String.valueOf(tenantId), String.valueOf(orgId), status);
    }

    /**
     * 组织信息
     *
     * @param tenantKey 租户ID或code
     * @param orgKey 组织ID或code
     */
    @ResponseBody
    @RequestMapping(
            name = "租户组织信息",
            value = Path.info,
            method = {RequestMethod.GET})
    <O extends OrgDto<O, E>, E extends OrgExtensionDto>
    ResponseEntity<O> info(@PathVariable("tenantKey") String tenantKey, @PathVariable("orgKey") String orgKey);

    default <O extends OrgDto<O, E>, E extends OrgExtensionDto>
    ResponseEntity<O> info(long tenantId, long orgId) {
        // Fetches one organisation, with both keys turned into decimal strings; for example, (3,
        // 40) gives "3" and "40".
        return info(String.valueOf(tenantId), String.valueOf(orgId));
    }

    /**
     * 租户组织树
     *
     * @param tenantKey 租户ID或code
     */
    @ResponseBody
    @RequestMapping(
            name = "租户组织树",
            value = Path.tree,
            method = {RequestMethod.GET})
    <O extends OrgDto<O, E>, E extends OrgExtensionDto>
    ResponseEntity<O> tree(@PathVariable("tenantKey") String tenantKey);

    /**
     * Takes only the tenant and returns a single O rather than a list.
     */
    default <O extends OrgDto<O, E>, E extends OrgExtensionDto>
    ResponseEntity<O> tree(long tenantId) {
        return tree(String.valueOf(tenantId));
    }

    /**
     * 租户组织子孙节点
     *
     * @param tenantKey 租户ID或code
     * @param orgKey 组织ID或code
     */
    @ResponseBody
    @RequestMapping(
            name = "租户组织子孙",
            value = Path.descendants,
            method = {RequestMethod.GET})
    <O extends OrgDto<O, E>, E extends OrgExtensionDto>
    ResponseEntity<List<O>> descendants(@PathVariable("tenantKey") String tenantKey, @PathVariable("orgKey") String orgKey);

    default <O extends OrgDto<O, E>, E extends OrgExtensionDto>
    ResponseEntity<List<O>> descendants(long tenantId, long orgId) {
        // Same conversion as info, but the mapped method returns a List, unlike the single O from
        // tree.
        return descendants(String.valueOf(tenantId), String.valueOf(orgId));
    }

    /**
     * URL templates keyed by {tenantKey} rather than a numeric id. Each starts with the same two
     * property placeholders as the company paths, both defaulting to empty, so with the properties
     * unset the paths begin /{tenantKey}/orgs.
     */
    interface Path extends Uri {
        /**
         * Shared by page and create, which are told apart only by GET and POST.
         */
        String page = "${xforce.tenant.service.url.prefix:}/{tenantKey}${xforce.tenant.service.version:}/orgs";
        String list = "${xforce.tenant.service.url.prefix:}/{tenantKey}${xforce.tenant.service.version:}/orgs/list";
        String create = "${xforce.tenant.service.url.prefix:}/{tenantKey}${xforce.tenant.service.version:}/orgs";
        /**
         * This has one more path segment than batch, so a POST to .../orgs/batch cannot be taken
         * as a parentKey of "batch".
         */
        String batchImportChildrenIntoParent = "${xforce.tenant.service.url.prefix:}/{tenantKey}${xforce.tenant.service.version:}/orgs/{parentKey}/batch";
        String batchImportWithResult = "${xforce.tenant.service.url.prefix:}/{tenantKey}${xforce.tenant.service.version:}/orgs/batch-with-result";
        String batchImport = "${xforce.tenant.service.url.prefix:}/{tenantKey}${xforce.tenant.service.version:}/orgs/batch";
        /**
         * Same template as info: PUT selects update and GET selects info.
         */
        String update = "${xforce.tenant.service.url.prefix:}/{tenantKey}${xforce.tenant.service.version:}/orgs/{orgKey}";
        String updateStatus = "${xforce.tenant.service.url.prefix:}/{tenantKey}${xforce.tenant.service.version:}/orgs/{orgKey}/status/{status}";
        String info = "${xforce.tenant.service.url.prefix:}/{tenantKey}${xforce.tenant.service.version:}/orgs/{orgKey}";
        /**
         * Spring MVC ranks a literal segment above a variable one, so GET .../orgs/tree reaches
         * tree rather than info with orgKey "tree". The /orgs/list path for list behaves the same
         * way.
         */
        String tree = "${xforce.tenant.service.url.prefix:}/{tenantKey}${xforce.tenant.service.version:}/orgs/tree";
        String delete = "${xforce.tenant.service.url.prefix:}/{tenantKey}${xforce.tenant.service.version:}/orgs/{orgKey}";
        /**
         * Descendants hang under one organisation, so the orgKey segment comes before the literal
         * descendants.
         */
        String descendants = "${xforce.tenant.service.url.prefix:}/{tenantKey}${xforce.tenant.service.version:}/orgs/{orgKey}/descendants";
        String batch_import = "${xforce.tenant.service.url.prefix:}/{tenantKey}${xforce.tenant.service.version:}/orgs/excel";
    }
}
