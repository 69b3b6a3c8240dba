package com.calnelor.api.tenant.user;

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

import org.hibernate.validator.constraints.Range;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

/**
 * Contract for tenant-scoped user endpoints, mapped with Spring MVC annotations and using
 * OpenFeign's SpringQueryMap for query objects. Every operation is addressed by a tenant key in
 * the path. Each string-key method has a long-id overload that forwards to it, so both forms hit
 * the same endpoint.
 */
public interface UserApi {

    /**
     * 用户列表
     * @param <T>
     * @param <O>
     * @param <R>
     * @param <A>
     * @param <E>
     * @param tenantKey
     * @param query
     * @param pageable
     * @return
     */
    @ResponseBody
    @RequestMapping(name = "用户列表", value = UserApi.Path.page, method = RequestMethod.GET)
    <T extends UserDto<O,R,A,E>,O extends OrgDto<O,E>,R extends RoleDto,A extends AccountDto,E extends OrgExtensionDto>
        ResponseEntity<Page<T>> page(@PathVariable("tenantKey") String tenantKey, @SpringQueryMap UserModel.Request.Query query, Pageable pageable);

    /** 用户列表
     * @param tenantId
     * @param query
     * @param pageable
     * @param <T>
     * @return
     */
    default <T extends UserDto<O,R,A,E>,O extends OrgDto<O,E>,R extends RoleDto,A extends AccountDto,E extends OrgExtensionDto>
        ResponseEntity<Page<T>> page(long tenantId,UserModel.Request.Query query, Pageable pageable){
        // The id is sent as its decimal text, for example 1024L becomes "1024", so the tenantKey
        // path segment must also accept numeric ids. The fields of the query object become query
        // parameters, and the Pageable carries paging.
        return page(String.valueOf(tenantId),query,pageable);
    }

    /**
     * 用户列表
     * @param <T>
     * @param <O>
     * @param <R>
     * @param <A>
     * @param <E>
     * @param tenantKey
     * @param query
     * @param sort
     * @return
     */
    @ResponseBody
    @RequestMapping(name = "用户列表", value = UserApi.Path.list, method = RequestMethod.GET)
    <T extends UserDto<O,R,A,E>,O extends OrgDto<O,E>,R extends RoleDto,A extends AccountDto,E extends OrgExtensionDto>
    ResponseEntity<List<T>> list(@PathVariable("tenantKey") String tenantKey, @SpringQueryMap UserModel.Request.Query query, Sort sort);

    /** 用户列表
     * @param tenantId
     * @param query
     * @param sort
     * @param <T>
     * @return
     */
    default <T extends UserDto<O,R,A,E>,O extends OrgDto<O,E>,R extends RoleDto,A extends AccountDto,E extends OrgExtensionDto>
        ResponseEntity<List<T>> list(long tenantId,UserModel.Request.Query query, Sort sort){
        // Same numeric-to-text conversion as page. The result is not paged, and only the Sort is
        // applied on top of the query fields.
        return list(String.valueOf(tenantId),query,sort);
    }

    /**
     * 新增用户
     * @param <O>
     * @param <U>
     * @param <R>
     * @param <A>
     * @param <E>
     * @param tenantKey
     * @param model
     * @return
     */
    @ResponseBody
    @RequestMapping(name = "新增用户", value = UserApi.Path.create, method = RequestMethod.POST)
    <O extends OrgDto<O,E>,U extends UserDto<O,R,A,E>, R extends RoleDto, A extends AccountDto,E extends OrgExtensionDto>
        ResponseEntity<U> create(@PathVariable("tenantKey") String tenantKey, @RequestBody @Valid UserModel.Request.Create model);

    /** 新增用户
     * @param tenantId
     * @param model
     * @param <O>
     * @param <U>
     * @param <R>
     * @param <A>
     * @param <E>
     * @return
     */
    default <O extends OrgDto<O,E>,U extends UserDto<O,R,A,E>, R extends RoleDto, A extends AccountDto,E extends OrgExtensionDto>
        ResponseEntity<U> create(long tenantId, UserModel.Request.Create model){
            // Forwards with the tenant id as text. The default overloads carry no mapping
            // annotations, so they add no route of their own.
            return create(String.valueOf(tenantId),model);
    }

    /** 批量导入用户
     * @param tenantKey
     * @param batchImport
     * @return
     */
    @ResponseBody
    @RequestMapping(name = "批量导入用户", value = UserApi.Path.batchImport, method = RequestMethod.POST)
    ResponseEntity<Boolean> batchImport(@PathVariable("tenantKey") String tenantKey, @RequestBody @Valid UserModel.Request.BatchImport batchImport);

    /** 批量导入用户
     * @param tenantId
     * @param batchImport
     * @return
     */
    default ResponseEntity<Boolean> batchImport(long tenantId, UserModel.Request.BatchImport batchImport){
        // Forwards with the tenant id as text, and the whole batch goes in one request.
        return batchImport(String.valueOf(tenantId),batchImport);
    }

    /** 批量往组织导入用户
     * @param tenantKey
     * @param orgKey
     * @param models
     * @return
     */
    @ResponseBody
    @RequestMapping(name = "批量往组织导入用户", value = UserApi.Path.batchImportIntoOrg, method = RequestMethod.POST)
    <O extends OrgDto<O,E>,U extends UserDto<O,R,A,E>,R extends RoleDto,A extends AccountDto,E extends OrgExtensionDto> ResponseEntity<UserModel.Request.SaveUserOutput<U,O,R,A,E>> batchImportIntoOrg(@PathVariable("tenantKey")String tenantKey,@PathVariable("orgKey") String orgKey,@RequestBody @Valid List<UserModel.Request.@Valid Create> models);

    /** 批量往组织导入用户
     * @param tenantId
     * @param orgId
     * @param models
     * @param <O>
     * @param <U>
     * @param <R>
     * @param <A>
     * @param <E>
     * @return
     */
    default <O extends OrgDto<O,E>,U extends UserDto<O,R,A,E>,R extends RoleDto,A extends AccountDto,E extends OrgExtensionDto> ResponseEntity<UserModel.Request.SaveUserOutput<U,O,R,A,E>> batchImportIntoOrg(long tenantId,long orgId,List<UserModel.Request.Create> models){
        // Both ids become path text, for example tenant 7 and org 42 give
        // ".../7.../orgs/42/users/batch".
        return batchImportIntoOrg(String.valueOf(tenantId),String.valueOf(orgId),models);
    }

    /**更新用户
     * @param <T>
     * @param <O>
     * @param <R>
     * @param <A>
     * @param <E>
     * @param tenantKey
     * @param userKey
     * @param model
     * @return
     */
    @ResponseBody
    @RequestMapping(name = "更新用户", value = UserApi.Path.update, method = RequestMethod.PUT)
    <T extends UserDto<O,R,A,E>,O extends OrgDto<O,E>,R extends RoleDto,A extends AccountDto,E extends OrgExtensionDto>
    ResponseEntity<T> update(@PathVariable("tenantKey") String tenantKey,
                             @PathVariable("userKey") String userKey, @RequestBody UserModel.Request.Update model);



    /**
     * 更新用户
     * @param tenantId
     * @param userId
     * @param model
     * @param <T>
     * @param <O>
     * @param <R>
     * @param <A>
     * @param <E>
     * @return
     */
    default  <T extends UserDto<O,R,A,E>,O extends OrgDto<O,E>,R extends RoleDto,A extends AccountDto,E extends OrgExtensionDto>
        ResponseEntity<T> update(long tenantId,long userId,UserModel.Request.Update model){
        // Both ids are sent as decimal text. The body is passed through unchanged.
        return update(String.valueOf(tenantId),String.valueOf(userId),model);
    }



    /**
     * 获取用户信息
     * @param <T>
     * @param <O>
     * @param <R>
     * @param <A>
     * @param <E>
     * @param tenantKey
     * @param userKey
     * @param extraInfoDimension
     * @return
     */
    @ResponseBody
    @RequestMapping(name = "获取用户信息", value = UserApi.Path.info, method = RequestMethod.GET)
    <T extends UserDto<O,R,A,E>,O extends OrgDto<O,E>,R extends RoleDto,A extends AccountDto,E extends OrgExtensionDto>
    ResponseEntity<T> info(@PathVariable("tenantKey") String tenantKey,@PathVariable("userKey") String userKey,@RequestParam(value = "extraInfo",required = false,defaultValue = "0") int extraInfoDimension);

    /** 获取用户信息
     * @param tenantId
     * @param userId
     * @param extraInfoDimension
     * @param <T>
     * @param <O>
     * @param <R>
     * @param <A>
     * @param <E>
     * @return
     */
    default <T extends UserDto<O,R,A,E>,O extends OrgDto<O,E>,R extends RoleDto,A extends AccountDto,E extends OrgExtensionDto>
        ResponseEntity<T> info(long tenantId,long userId,int extraInfoDimension){
        // A dimension of 0 matches the endpoint's default when extraInfo is omitted.
        return info(String.valueOf(tenantId),String.valueOf(userId),extraInfoDimension);
    }


    /**
     * 删除用户
     * @param tenantKey
     * @param userKey
     * @return
     */
    @ResponseBody
    @RequestMapping(name = "删除用户", value = UserApi.Path.delete, method = RequestMethod.DELETE)
    ResponseEntity<String> delete(@PathVariable("tenantKey") String tenantKey, @PathVariable("userKey") String userKey);

    /**
     * 删除用户
     * @param tenantId
     * @param userId
     * @return
     */
    default ResponseEntity<String> delete(long tenantId,long userId){
        // Both ids are sent as decimal text to the DELETE mapping.
        return delete(String.valueOf(tenantId),String.valueOf(userId));
    }


    /**
     * 用户绑定角色列表
     * @param tenantKey
     * @param userKey
     * @param bindRoles
     * @return
     */
    @ResponseBody
    @RequestMapping(name = "用户绑定角色列表", value = UserApi.Path.user_bind_roles, method = RequestMethod.POST)
    ResponseEntity<String> bindRoles(@PathVariable("tenantKey") String tenantKey,@PathVariable("userKey") String userKey,@RequestBody UserModel.Request.BindRoles bindRoles);

    /**
     * 用户绑定角色列表
     * @param tenantId
     * @param userId
     * @param bindRoles
     * @return
     */
    default ResponseEntity<String> bindRoles(long tenantId,long userId,UserModel.Request.BindRoles bindRoles){
        // Both ids are sent as decimal text. The roles travel in the body.
        return bindRoles(String.valueOf(tenantId),String.valueOf(userId),bindRoles);
    }

    /**
     * 用户反绑定角色列表
     * @param tenantKey
     * @param userKey
     * @param unbindRoles
     * @return
     */
    @ResponseBody
    @RequestMapping(name = "用户反绑定角色列表", value = UserApi.Path.user_unbind_roles, method = RequestMethod.POST)
    ResponseEntity<String> unbindRoles(@PathVariable("tenantKey") String tenantKey,@PathVariable("userKey") String userKey,@RequestBody UserModel.Request.UnbindRoles unbindRoles);

    /**
     * 用户反绑定角色列表
     * @param tenantId
     * @param userId
     * @param unbindRoles
     * @return
     */
    default ResponseEntity<String> unbindRoles(long tenantId,long userId,UserModel.Request.UnbindRoles unbindRoles){
        // Unbinding uses its own "/roles/unbind" POST path and not the DELETE method.
        return unbindRoles(String.valueOf(tenantId),String.valueOf(userId),unbindRoles);
    }

    /**
     * 用户绑定组织列表
     * @param tenantKey
     * @param userKey
     * @param bindOrgs
     * @return
     */
    @ResponseBody
    @RequestMapping(name = "用户绑定组织列表", value = UserApi.Path.user_bind_orgs, method = RequestMethod.POST)
    ResponseEntity<String> bindOrgs(@PathVariable("tenantKey") String tenantKey,@PathVariable("userKey") String userKey,@RequestBody UserModel.Request.BindOrgs bindOrgs);

    /**
     * 用户绑定组织列表
     * @param tenantId
     * @param userId
     * @param bindOrgs
     * @return
     */
    default ResponseEntity<String> bindOrgs(long tenantId,long userId,UserModel.Request.BindOrgs bindOrgs){
        // Both ids are sent as decimal text. The orgs travel in the body.
        return bindOrgs(String.valueOf(tenantId),String.valueOf(userId),bindOrgs);
    }


    /**
     * 用户反绑定组织列表
     * @param tenantKey
     * @param userKey
     * @param unbindOrgs
     * @return
     */
    @ResponseBody
    @RequestMapping(name = "用户反绑定组织列表", value = UserApi.Path.user_unbind_orgs, method = RequestMethod.POST)
    ResponseEntity<String> unbindOrgs(@PathVariable("tenantKey") String tenantKey,@PathVariable("userKey") String userKey,@RequestBody UserModel.Request.UnbindOrgs unbindOrgs);

    /**
     * 用户反绑定组织列表
     * @param tenantId
     * @param userId
     * @param unbindOrgs
     * @return
     */
    default ResponseEntity<String> unbindOrgs(long tenantId,long userId,UserModel.Request.UnbindOrgs unbindOrgs){
        // Unbinding uses its own "/orgs/unbind" POST path and not the DELETE method.
        return unbindOrgs(String.valueOf(tenantId),String.valueOf(userId),unbindOrgs);
    }


    /**
     * 更新用户状态
     * @param tenantKey
     * @param userKey
     * @param status
     * @return
     */
    @ResponseBody
    @RequestMapping(name = "更新用户状态", value = UserApi.Path.update_status, method = RequestMethod.PATCH)
    ResponseEntity<String> updateStatus(@PathVariable("tenantKey") String tenantKey,@PathVariable("userKey") String userKey,@PathVariable("status") @Valid @Range(max = 1) int status);


    /**
     * 更新用户状态
     * @param tenantId
     * @param userId
     * @param status
     * @return
     */
    default ResponseEntity<String> updateStatus(long tenantId, long userId, int status){
        // Status goes into the path. Range(max = 1) keeps the default minimum of 0, so only 0 or 1
        // pass, and a value like 2 is rejected.
        return updateStatus(String.valueOf(tenantId),String.valueOf(userId),status);
    }

    /**
     * 租户下用户的资源码集合
     * @param tenant
     * @param user
     * @param loginId
     * @return
     */
    @ResponseBody
    @RequestMapping(name = "租户下用户的资源码集合", value = UserApi.Path.resources, method = RequestMethod.GET)
    ResponseEntity<Set<String>> userResources(@PathVariable("tenantKey")String tenant, @PathVariable("userKey") String user, @RequestParam(value = "loginId",required = false) String loginId);

    /**
     * 租户下用户的资源码集合
     * @param tenantId
     * @param userId
     * @param loginId
     * @return
     */
    default ResponseEntity<Set<String>> userResources(long tenantId, long userId, String loginId){
        // loginId is optional, so null may be passed through.
        return userResources(String.valueOf(tenantId),String.valueOf(userId),loginId);
    }

    /**
     * Upload endpoint that takes the multipart part named "file". It has no long-id overload.
     */
    @ResponseBody
    @RequestMapping(name = "批量导入用户", value = UserApi.Path.batchImport2, method = RequestMethod.POST)
    ResponseEntity<Boolean> batchImportFromExcel(@PathVariable("tenantKey") String tenantKey, @RequestParam("file") MultipartFile file);

    /**
     * Each "${name:}" placeholder has an empty default, so without those properties the prefix and
     * version parts vanish, giving for example "/{tenantKey}/users".
     */
    public interface Path extends Uri {
        /**
         * Same path as create. Only GET versus POST tells them apart, so the two must change
         * together.
         */
        String page = "${xforce.tenant.service.url.prefix:}/{tenantKey}${xforce.tenant.service.version:}/users";
        /**
         * The literal "list" segment is more specific than "{userKey}", so a GET here reaches list
         * rather than info.
         */
        String list = "${xforce.tenant.service.url.prefix:}/{tenantKey}${xforce.tenant.service.version:}/users/list";
        /**
         * Shares the "/users" path with page and is told apart only by POST.
         */
        String create = "${xforce.tenant.service.url.prefix:}/{tenantKey}${xforce.tenant.service.version:}/users";
        /**
         * Differs from batchImport2 only by the trailing "/import". Both are POST.
         */
        String batchImport = "${xforce.tenant.service.url.prefix:}/{tenantKey}${xforce.tenant.service.version:}/users/batch";
        /**
         * Takes a multipart file rather than a JSON body.
         */
        String batchImport2 = "${xforce.tenant.service.url.prefix:}/{tenantKey}${xforce.tenant.service.version:}/users/batch/import";
        /**
         * Nested under the org rather than the user, so the order of path variables is tenantKey
         * then orgKey.
         */
        String batchImportIntoOrg = "${xforce.tenant.service.url.prefix:}/{tenantKey}${xforce.tenant.service.version:}/orgs/{orgKey}/users/batch";
        /**
         * update, info and delete share this path and are told apart by PUT, GET and DELETE.
         */
        String update = "${xforce.tenant.service.url.prefix:}/{tenantKey}${xforce.tenant.service.version:}/users/{userKey}";
        /**
         * Same path as update and delete, used with GET.
         */
        String info = "${xforce.tenant.service.url.prefix:}/{tenantKey}${xforce.tenant.service.version:}/users/{userKey}";
        /**
         * Same path as update and info, used with DELETE.
         */
        String delete = "${xforce.tenant.service.url.prefix:}/{tenantKey}${xforce.tenant.service.version:}/users/{userKey}";
        /**
         * Returns a set of resource codes, so duplicates cannot appear in the result.
         */
        String resources = "${xforce.tenant.service.url.prefix:}/{tenantKey}${xforce.tenant.service.version:}/users/{userKey}/resources";
        /**
         * Binding uses this path. Unbinding appends "/unbind".
         */
        String user_bind_roles = "${xforce.tenant.service.url.prefix:}/{tenantKey}${xforce.tenant.service.version:}/users/{userKey}/roles";
        /**
         * Unbinding is a POST to a separate path, not a DELETE on the binding path.
         */
        String user_unbind_roles = "${xforce.tenant.service.url.prefix:}/{tenantKey}${xforce.tenant.service.version:}/users/{userKey}/roles/unbind";
        /**
         * Binding uses this path. Unbinding appends "/unbind".
         */
        String user_bind_orgs = "${xforce.tenant.service.url.prefix:}/{tenantKey}${xforce.tenant.service.version:}/users/{userKey}/orgs";
        /**
         * Unbinding is a POST to a separate path, not a DELETE on the binding path.
         */
        String user_unbind_orgs = "${xforce.tenant.service.url.prefix:}/{tenantKey}${xforce.tenant.service.version:}/users/{userKey}/orgs/unbind";
        /**
         * The status is a path segment, for example ".../users/5/status/1", and it is sent with
         * PATCH.
         */
        String update_status = "${xforce.tenant.service.url.prefix:}/{tenantKey}${xforce.tenant.service.version:}/users/{userKey}/status/{status}";
    }

}
