/*
 * Declares the HTTP contract for global user management: paged search, single and batch creation,
 * lookup by id or by username, tenant and user code, update, status change and delete, the user's
 * org tree and resource-code sets, role and org binding singly or in bulk, a URI permission check,
 * a flow-based bulk import into a company, and export. Methods pair Spring MVC mappings with
 * constants from the nested Path interface, and @SpringQueryMap lets the interface double as an
 * OpenFeign client definition. Generic parameters let the caller choose the concrete user, org,
 * role, account and org-extension DTO classes the response is read into.
 */
package com.calnelor.api.global.user;

import com.calnelor.api.common.Uri;
import com.calnelor.api.common.response.ResponseEntity;
import com.calnelor.api.model.UserModel;
import com.calnelor.domain.account.AccountDto;
import com.calnelor.domain.org.OrgDto;
import com.calnelor.domain.org.OrgExtensionDto;
import com.calnelor.domain.tenant.RoleDto;
import com.calnelor.domain.user.UserDto;

import java.util.List;
import java.util.Set;

import javax.validation.Valid;
import javax.validation.constraints.Min;

import org.hibernate.validator.constraints.Range;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * The generic bounds recur across methods: O extends OrgDto<O, E> makes the org type name itself,
 * and the user type must be built from the same O, R, A and E, so one call site fixes all five
 * classes together.
 */
public interface UserApi {

    @RequestMapping(
            name = "用户分页列表",
            value = Path.page,
            method = RequestMethod.GET
    )
    @ResponseBody
    <T extends UserDto<O, R, A, E>,
            O extends OrgDto<O, E>,
            R extends RoleDto,
            A extends AccountDto,
            E extends OrgExtensionDto> ResponseEntity<Page<T>> page(
            @SpringQueryMap UserModel.Request.Query query,
            Pageable pageable
    );

    @RequestMapping(
            name = "新增用户",
            value = Path.create,
            method = RequestMethod.POST
    )
    @ResponseBody
    <U extends UserDto<O, R, A, E>, O extends OrgDto<O, E>, R extends RoleDto, A extends AccountDto, E extends OrgExtensionDto> ResponseEntity<U> create(
            @RequestBody @Valid UserModel.Request.Create dto
    );

    /**
     * 批量保存用户信息
     * @param batchSaveDtoList batchSaveDtoList
     */
    @RequestMapping(
            name = "新增用户",
            value = Path.createBatch,
            method = RequestMethod.POST
    )
    @ResponseBody
    ResponseEntity<List<UserModel.Request.BatchSaveVo>> createBatch(
            @RequestBody List<UserModel.Request.BatchSave> batchSaveDtoList
    );

    /**
     * extraInfo is optional and becomes 0 when the parameter is absent, while userId must be at
     * least 1.
     */
    @RequestMapping(
            name = "获取用户信息",
            value = Path.info,
            method = RequestMethod.GET
    )
    @ResponseBody
    <T extends UserDto<O, R, A, E>, O extends OrgDto<O, E>, R extends RoleDto, A extends AccountDto, E extends OrgExtensionDto> ResponseEntity<T> info(
            @PathVariable("userId") @Valid @Min(1L) long userId,
            @RequestParam(value = "extraInfo", required = false, defaultValue = "0") int extraInfo
    );

    /**
     * Maps to the literal path /users/info; Spring prefers a literal segment over the {userId}
     * template, so GET /users/info reaches this method rather than info. None of the three
     * identifiers is required by the mapping itself.
     */
    @RequestMapping(
            name = "根据用户名获取用户详情",
            value = Path.user_info,
            method = RequestMethod.GET
    )
    @ResponseBody
    <T extends UserDto<O, R, A, E>,
            O extends OrgDto<O, E>,
            R extends RoleDto,
            A extends AccountDto,
            E extends OrgExtensionDto> ResponseEntity<T> user_info(
            @RequestParam(value = "username", required = false) String username,
            @RequestParam(value = "tenantCode", required = false) String tenantCode,
            @RequestParam(value = "userCode", required = false) String userCode,
            @RequestParam(value = "extraInfo", required = false, defaultValue = "0") int extraInfo
    );

    /**
     * update, info and delete share /users/{userId} and are told apart by PUT, GET and DELETE.
     */
    @RequestMapping(
            name = "更新用户",
            value = Path.update,
            method = RequestMethod.PUT
    )
    @ResponseBody
    <U extends UserDto<O, R, A, E>, O extends OrgDto<O, E>, R extends RoleDto, A extends AccountDto, E extends OrgExtensionDto> ResponseEntity<U> update(
            @PathVariable("userId") @Valid @Min(1L) long userId,
            @RequestBody UserModel.Request.Update dto
    );

    @RequestMapping(
            name = "更新用户状态",
            value = Path.update_status,
            method = RequestMethod.POST
    )
    @ResponseBody
    ResponseEntity<String> updateStatus(
            @PathVariable("userId") @Valid @Min(1L) long userId,
            @PathVariable("status") @Valid @Range(max = 1L) int status
    );

    @RequestMapping(
            name = "删除用户",
            value = Path.delete,
            method = RequestMethod.DELETE
    )
    @ResponseBody
    ResponseEntity<String> delete(
            @PathVariable("userId") @Valid @Min(1L) long userId
    );

    /**
     * Returns a single O rather than a list, read into whatever org class the caller binds O to.
     */
    @RequestMapping(
            name = "用户的组织树",
            value = Path.orgs,
            method = RequestMethod.GET
    )
    @ResponseBody
    <O extends OrgDto<O, E>, E extends OrgExtensionDto> ResponseEntity<O> userOrgs(
            @PathVariable("userId") @Valid @Min(1L) long userId
    );

    /**
     * 用户的资源码集合
     */
    @RequestMapping(
            name = "用户的资源码集合",
            value = Path.resources,
            method = RequestMethod.GET
    )
    @ResponseBody
    ResponseEntity<Set<String>> userResources(
            @PathVariable("userId") @Valid @Min(1L) long userId,
            @RequestParam(value = "loginId", required = false) String loginId
    );

    /**
     * 用户的应用资源码集合
     */
    @RequestMapping(
            name = "用户的应用资源码集合",
            value = Path.appResources,
            method = RequestMethod.GET
    )
    @ResponseBody
    ResponseEntity<Set<String>> appResources(
            @PathVariable("userId") @Valid @Min(1L) long userId,
            @RequestParam("appId") long appId,
            @RequestParam(value = "loginId",required = false) String loginId
    );

    /**
     * Binds roles for one user through /users/{userId}/roles, whereas bindUsersAndRoles posts a
     * list to /users/roles covering many users in one call.
     */
    @RequestMapping(
            name = "用户绑定角色列表",
            value = Path.user_bind_roles,
            method = RequestMethod.POST
    )
    @ResponseBody
    ResponseEntity<String> bindRoles(
            @PathVariable("userId") @Valid @Min(1L) long userId,
            @RequestBody UserModel.Request.BindRoles dto
    );

    @RequestMapping(
            name = "用户绑定角色列表",
            value = Path.users_bind_roles,
            method = RequestMethod.POST
    )
    @ResponseBody
    <T extends UserModel.Request.BindRole> ResponseEntity<List<T>> bindUsersAndRoles(
            @RequestBody @Valid List<UserModel.Request.@Valid BindRole> dto
    );

    /**
     * Shares /users/{userId}/orgs with userOrgs, POST here for binding and GET there for reading.
     */
    @RequestMapping(
            name = "用户绑定组织列表",
            value = Path.user_bind_orgs,
            method = RequestMethod.POST
    )
    @ResponseBody
    ResponseEntity<String> bindOrgs(
            @PathVariable("userId") @Valid @Min(1L) long userId,
            @RequestBody UserModel.Request.BindOrgs dto
    );

    /**
     * 用户绑定组织
     */
    @RequestMapping(
            name = "用户组织绑定",
            value = Path.userOrgBind,
            method = RequestMethod.POST
    )
    @ResponseBody
    ResponseEntity<List<UserModel.Request.BindOrg>> bindUserAndOrg(
            @RequestBody List<UserModel.Request.BindOrg> dto
    );

    /**
     * 检查用户接口访问权限
     * @param userId  userId
     * @param query query
     */
    @RequestMapping(
            name = "检查用户是否有接口访问权限",
            value = Path.check_uri_authz,
            method = RequestMethod.GET
    )
    @ResponseBody
    ResponseEntity<Boolean> checkUriAuthz(
            @PathVariable("userId") @Valid @Min(1) long userId,
            @SpringQueryMap @Valid UserModel.Request.CheckUriAuthzQuery query
    );

    /**
     * 一站式入住，批量往组织导入用户
     * @param fUserInfoList 用户信息
     */
    @ResponseBody
    @RequestMapping(
            name = "一站式入住批量往组织导入用户",
            value = Path.batchCreateUser,
            method = RequestMethod.POST
    )
    <O extends OrgDto<O, E>, U extends UserDto<O, R, A, E>, R extends RoleDto, A extends AccountDto, E extends OrgExtensionDto> ResponseEntity<UserModel.Request.SaveUserOutput<U,O,R,A,E>> batchCreateUser(
            @PathVariable("flow") @Valid String flow,
            @PathVariable("companyId") @Valid @Min(1L) Long companyId,
            @RequestBody @Valid List<UserModel.Request.Create> fUserInfoList
    );

    /**
     * The export filter travels as a JSON body on a POST rather than as query parameters.
     */
    @RequestMapping(
            name = "导出用户",
            value = Path.export,
            method = RequestMethod.POST
    )
    @ResponseBody
    ResponseEntity<String> export(
            @RequestBody UserModel.Export dto
    );

    interface Path extends Uri {
        String page = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/users";

        String list = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/users/list";

        String create = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/users";

        String createBatch = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/user-batch";

        String update = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/users/{userId}";

        String update_status = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/users/{userId}/status/{status}";

        String info = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/users/{userId}";

        String user_info = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/users/info";

        String delete = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/users/{userId}";

        String orgs = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/users/{userId}/orgs";

        String resources = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/users/{userId}/resources";

        String appResources = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/users/{userId}/app-resources";

        String userOrgBind = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/user/org/bind";

        /**
         * /users/roles has the same shape as /users/{userId}, but it is mapped only for POST here,
         * and none of the {userId} routes in this interface take POST on that exact shape, so they
         * stay apart.
         */
        String users_bind_roles = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/users/roles";

        String user_bind_roles = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/users/{userId}/roles";

        String user_bind_orgs = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/users/{userId}/orgs";

        String check_uri_authz = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/users/{userId}/check-uri-authz";

        /**
         * flow and companyId come from the path, with companyId a boxed Long held to at least 1,
         * while the list of users to import is posted as the body.
         */
        String batchCreateUser = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/flow/{flow}/companies/{companyId}/tenant-service/users";

        String export = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/users/export";
    }
}
