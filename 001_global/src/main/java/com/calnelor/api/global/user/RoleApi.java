/*
 * Declares the HTTP contract for global role management: paged search, create, update, status
 * change, lookup and delete of roles, paging the users and resource codes bound to a role, bulk
 * binding of users and resource sets, and a separate create, update and lookup set for system
 * roles. Each method pairs a Spring MVC mapping with a path constant from the nested Path
 * interface, and the OpenFeign @SpringQueryMap lets the same interface serve as a Feign client
 * definition. Generic return types let each call site pick the concrete RoleDto, UserDto or
 * ResourceDto subclass the response is read into.
 */
package com.calnelor.api.global.user;

import com.calnelor.api.common.Uri;
import com.calnelor.api.common.response.ResponseEntity;
import com.calnelor.api.model.RoleModel;
import com.calnelor.domain.account.AccountDto;
import com.calnelor.domain.org.OrgDto;
import com.calnelor.domain.org.OrgExtensionDto;
import com.calnelor.domain.resource.ResourceDto;
import com.calnelor.domain.resource.ResourcesetDto;
import com.calnelor.domain.tenant.RoleDto;
import com.calnelor.domain.user.UserDto;
import com.calnelor.domain.validation.ValidationGroup;

import javax.validation.Valid;
import javax.validation.constraints.Min;

import org.hibernate.validator.constraints.Range;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

public interface RoleApi {

    @RequestMapping(
            name = "角色分页列表",
            value = Path.page,
            method = RequestMethod.GET
    )
    @ResponseBody
    <T extends RoleDto<RS>, RS extends ResourcesetDto> ResponseEntity<Page<T>> page(
            @SpringQueryMap RoleModel.Request.Query query,
            Pageable pageable
    );

    /**
     * Bound with the OnCreate validation group, so only constraints tagged for creation apply to
     * the body; update uses OnUpdate instead, letting the request models carry different rules per
     * operation.
     */
    @RequestMapping(
            name = "新增角色",
            value = Path.create,
            method = RequestMethod.POST
    )
    @ResponseBody
    <T extends RoleDto<RS>, RS extends ResourcesetDto> ResponseEntity<T> create(
            @RequestBody @Validated(ValidationGroup.OnCreate.class) RoleModel.Request.Create dto
    );

    @RequestMapping(
            name = "更新角色",
            value = Path.update,
            method = RequestMethod.PUT
    )
    @ResponseBody
    <T extends RoleDto<RS>, RS extends ResourcesetDto> ResponseEntity<T> update(
            @PathVariable("roleId") @Valid @Min(1L) long roleId,
            @RequestBody @Validated(ValidationGroup.OnUpdate.class) RoleModel.Request.Update dto
    );

    @RequestMapping(
            name = "修改角色状态",
            value = Path.update_status,
            method = RequestMethod.PATCH
    )
    @ResponseBody
    ResponseEntity<String> updateStatus(
            @PathVariable("roleId") @Valid @Min(1L) long roleId,
            @PathVariable("status") @Valid @Range(max = 1L) int status
    );

    /**
     * info, update and delete all map to /roles/{roleId} and differ only by GET, PUT and DELETE.
     */
    @RequestMapping(
            name = "角色信息",
            value = Path.info,
            method = RequestMethod.GET
    )
    @ResponseBody
    <T extends RoleDto<RS>, RS extends ResourcesetDto> ResponseEntity<T> info(
            @PathVariable("roleId") @Valid @Min(1L) long roleId
    );

    @RequestMapping(
            name = "删除角色",
            value = Path.delete,
            method = RequestMethod.DELETE
    )
    @ResponseBody
    ResponseEntity<String> delete(
            @PathVariable("roleId") @Valid @Min(1L) long roleId
    );

    /**
     * Shares /roles/{roleId}/users with bindUsers, GET here for the paged list and POST there for
     * binding; the bound O extends OrgDto<O, E> makes the org type name itself, and E must match
     * the extension type the user DTO uses.
     */
    @RequestMapping(
            name = "角色用户列表",
            value = Path.users,
            method = RequestMethod.GET
    )
    @ResponseBody
    <T extends UserDto<O, R, A, E>,
            O extends OrgDto<O, E>,
            R extends RoleDto,
            A extends AccountDto,
            E extends OrgExtensionDto> ResponseEntity<Page<T>> users(
            @PathVariable("roleId") @Valid @Min(1L) long roleId,
            Pageable pageable
    );

    /**
     * T extends ResourceDto<T> is self-referential, so the caller names the concrete resource
     * class and the page is read into that class.
     */
    @RequestMapping(
            name = "角色资源码列表",
            value = Path.resources,
            method = RequestMethod.GET
    )
    @ResponseBody
    <T extends ResourceDto<T>> ResponseEntity<Page<T>> resources(
            @PathVariable("roleId") @Valid @Min(1L) long roleId,
            Pageable pageable
    );

    @RequestMapping(
            name = "角色批量绑定用户",
            value = Path.role_bind_users,
            method = RequestMethod.POST
    )
    @ResponseBody
    ResponseEntity<String> bindUsers(
            @PathVariable("roleId") @Valid @Min(1L) long roleId,
            @RequestBody RoleModel.Request.BindUsers dto
    );

    @RequestMapping(
            name = "角色批量绑定功能集",
            value = Path.role_bind_resource_sets,
            method = RequestMethod.POST
    )
    @ResponseBody
    ResponseEntity<String> bindResourceSets(
            @PathVariable("roleId") @Valid @Min(1L) long roleId,
            @RequestBody RoleModel.Request.BindResourceSets dto
    );

    @RequestMapping(
            name = "新增系统角色",
            value = Path.sys_create,
            method = RequestMethod.POST
    )
    @ResponseBody
    <T extends RoleDto<RS>, RS extends ResourcesetDto> ResponseEntity<T> sysSave(
            @RequestBody @Valid RoleModel.Request.SysCreate dto
    );

    /**
     * Reuses the SysCreate model for updates; the role to change comes from the roleId path
     * segment.
     */
    @RequestMapping(
            name = "更新系统角色",
            value = Path.sys_update,
            method = RequestMethod.PUT
    )
    @ResponseBody
    <T extends RoleDto<RS>, RS extends ResourcesetDto> ResponseEntity<T> sysUpdate(
            @PathVariable("roleId") @Valid @Min(1L) long roleId,
            @RequestBody @Valid RoleModel.Request.SysCreate dto
    );

    @RequestMapping(
            name = "系统角色信息",
            value = Path.sys_info,
            method = RequestMethod.GET
    )
    @ResponseBody
    <T extends RoleDto<RS>, RS extends ResourcesetDto> ResponseEntity<T> sysInfo(
            @PathVariable("roleId") @Valid @Min(1L) long roleId
    );

    interface Path extends Uri {
        String page = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/roles";

        String list = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/roles/list";

        String create = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/roles";

        String update = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/roles/{roleId}";

        String update_status = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/roles/{roleId}/status/{status}";

        String enable = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/roles/{roleId}/enable";

        String disable = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/roles/{roleId}/disable";

        String info = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/roles/{roleId}";

        String delete = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/roles/{roleId}";

        String users = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/roles/{roleId}/users";

        String resources = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/roles/{roleId}/resources";

        String role_bind_users = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/roles/{roleId}/users";

        String role_bind_resource_sets = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/roles/{roleId}/resource-sets";

        String sys_create = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/sys/roles";

        String sys_update = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/sys/roles/{roleId}";

        String sys_info = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/sys/roles/{roleId}";

        String sys_template_download = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/sys/roles/template";

        String sys_upload = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/sys/roles/{roleId}/upload";
    }
}
