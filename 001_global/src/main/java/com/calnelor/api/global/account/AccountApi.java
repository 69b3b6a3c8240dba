/*
 * Declares the HTTP contract for global account operations: login lookup, paging, creation and
 * registration, updates, status changes, password checks and changes, and phone or email changes
 * and bindings. Each method pairs an HTTP verb with a route from the nested Path constants, so
 * several methods share one URL and differ only by verb. Request bodies and query objects come
 * from AccountModel and are marked for bean validation. Most results are wrapped in
 * ResponseEntity, with generic bounds letting the caller pick the concrete AccountDto or UserDto
 * subtype.
 */
package com.calnelor.api.global.account;

import com.calnelor.api.common.Uri;
import com.calnelor.api.common.response.ResponseEntity;
import com.calnelor.api.model.AccountModel;
import com.calnelor.domain.account.AccountDto;
import com.calnelor.domain.org.OrgDto;
import com.calnelor.domain.org.OrgExtensionDto;
import com.calnelor.domain.tenant.RoleDto;
import com.calnelor.domain.user.UserDto;

import java.util.List;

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
 * 账号API接口
 *
 @see AccountDto
 @see AccountModel
 */
public interface AccountApi {

    /**
     * Routes are built from configuration placeholders for a URL prefix and a version segment,
     * both resolved when the mapping is registered, so one interface can serve deployments with
     * different base paths. Every route sits under the global segment followed by the accounts
     * resource.
     */
    interface Path extends Uri {

	    /**
	     * Same URL as create; the GET mapping on page and the POST mapping on create keep the two
	     * apart.
	     */
	    final String page = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/accounts";
	    final String queryByUsername = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/accounts/username/{username}";
	    final String create = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/accounts";
	    final String register = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/accounts/register";
	    final String batchCreate = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/accounts/batch";
	    /**
	     * Same URL as info and delete, so the HTTP method is the only thing that separates these
	     * operations on one account id.
	     */
	    final String update = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/accounts/{accountId}";
	    final String update_status = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/accounts/{accountId}/status/{status}";
	    final String login = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/accounts/login";
	    final String info = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/accounts/{accountId}";
	    final String delete = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/accounts/{accountId}";
	    /**
	     * Shared by updatePassword as PUT with a body and by checkPassword as GET with query
	     * parameters.
	     */
	    final String updatePassword = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/accounts/password";
	    final String checkPassword = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/accounts/password";
	    final String changePhone = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/accounts/phone";
	    final String changeEmail = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/accounts/email";
	    final String sendValidCode = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/accounts/valid/code";
	    final String updatePwd = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/accounts/pwd";

	    final String sendChangePhoneCode = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/accounts/phone/code";
        final String sendChangeEmailCode = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/accounts/email/code";
        final String bindPhone = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/accounts/phone/bind";
        final String bindEmail = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/accounts/email/bind";
    }

	/**
	 * GET with the login fields bound from query parameters by SpringQueryMap rather than from a
	 * body. extraInfo is optional and becomes 0 when absent. The five type parameters tie the
	 * returned user to matching org, role, account and org-extension types, so the caller fixes
	 * the whole set at once.
	 */
	@ResponseBody
	@RequestMapping(name = "获取用户信息", value = Path.login, method = RequestMethod.GET)
	<U extends UserDto<O, R, A, E>, O extends OrgDto<O, E>, R extends RoleDto, A extends AccountDto, E extends OrgExtensionDto>
	ResponseEntity<U> login(@Valid @SpringQueryMap AccountModel.Request.Login query, @RequestParam(value="extraInfo", required = false, defaultValue = "0") int extraInfo);

	/**
	 * 分页查询账户
	 *
	 * @param query    查询条件
	 * @param pageable 分页信息
	 * @return 账户分页信息
	 */
	@ResponseBody
	@RequestMapping(name = "账户分页列表", value = Path.page, method = RequestMethod.GET)
	<A extends AccountDto> ResponseEntity<Page<A>> page(@SpringQueryMap AccountModel.Request.Query query, Pageable pageable);

	@ResponseBody
	@RequestMapping(name = "新增账户", value = Path.create, method = RequestMethod.POST)
	<A extends AccountDto> ResponseEntity<A> create(@RequestBody @Valid AccountModel.Request.Create create);

	@ResponseBody
	@RequestMapping(name = "注册账号", value = Path.register, method = RequestMethod.POST)
	ResponseEntity<String> register(@RequestBody @Valid AccountModel.Request.Regist create);

	/**
	 * The outer Valid checks the list, and the type-use Valid on the element checks each Create
	 * entry, so one bad entry fails the whole batch.
	 */
	@ResponseBody
	@RequestMapping(name = "新增账户", value = Path.batchCreate, method = RequestMethod.POST)
	<T extends AccountDto> ResponseEntity<List<T>> createBatch(@Valid @RequestBody List<AccountModel.Request.@Valid Create> body);

	/**
	 * Min(1) on the path id rejects 0 and negative ids when method validation is applied, before
	 * any update is tried.
	 */
	@ResponseBody
	@RequestMapping(name = "更新账户", value = Path.update, method = RequestMethod.PUT)
	<T extends AccountDto> ResponseEntity<T> update(@PathVariable("accountId") @Valid @Min(1) long accountId, @RequestBody @Valid AccountModel.Request.Update update);

	/**
	 * Range sets only max = 1, and its minimum defaults to 0, so status 0 and 1 pass while 2 or -1
	 * are rejected.
	 */
	@ResponseBody
	@RequestMapping(name = "更新账户状态", value = Path.update_status, method = RequestMethod.PATCH)
	ResponseEntity<String> updateStatus(@PathVariable("accountId") @Valid @Min(1) long accountId, @PathVariable(value = "status") @Valid @Range(max = 1) int status);

	@ResponseBody
	@RequestMapping(name = "根据id获取帐号信息", value = Path.info, method = RequestMethod.GET)
	<T extends AccountDto> ResponseEntity<T> info(@PathVariable("accountId") @Valid @Min(1) long accountId);

	@ResponseBody
	@RequestMapping(name = "更改账户密码", value = Path.updatePassword, method = RequestMethod.PUT)
	ResponseEntity<String> updatePassword(@RequestBody @Valid AccountModel.Request.ChangePassword body);

	@ResponseBody
	@RequestMapping(name = "验证密码", value = Path.checkPassword, method = RequestMethod.GET)
	ResponseEntity<String> checkPassword(@Valid @SpringQueryMap AccountModel.Request.CheckPassword query);

	/**
	 * GET with the new phone as a plain request parameter; the code sent here is the one the
	 * changePhone body is expected to carry.
	 */
	@ResponseBody
	@RequestMapping(name = "更换手机号发短信", value = Path.sendChangePhoneCode, method = RequestMethod.GET)
	ResponseEntity<String> sendChangePhoneCode(@RequestParam("phone") String phone);

	@ResponseBody
	@RequestMapping(name = "更换邮箱发短信", value = Path.sendChangeEmailCode, method = RequestMethod.GET)
	ResponseEntity<String> sendChangeEmailCode(@RequestParam("email") String email);

	@ResponseBody
	@RequestMapping(name = "更换手机号", value = Path.changePhone, method = RequestMethod.PUT)
	ResponseEntity<String> changePhone(@RequestBody @Valid AccountModel.Request.ChangePhone body);

	@ResponseBody
	@RequestMapping(name = "更换手邮箱", value = Path.changeEmail, method = RequestMethod.PUT)
	ResponseEntity<String> changeEmail(@RequestBody @Valid AccountModel.Request.ChangeEmail body);

	@ResponseBody
	@RequestMapping(name = "绑定手机号", value = Path.bindPhone, method = RequestMethod.PUT)
	ResponseEntity<String> bindPhone(@RequestBody @Valid AccountModel.Request.BindPhone body);

	@ResponseBody
	@RequestMapping(name = "绑定邮箱", value = Path.bindEmail, method = RequestMethod.PUT)
	ResponseEntity<String> bindEmail(@RequestBody @Valid AccountModel.Request.BindEmail body);

	/**
	 * POST, yet the username goes in a request parameter rather than the body; its name says it
	 * sends an email or SMS code.
	 */
	@ResponseBody
	@RequestMapping(name = "发送邮件或者短信验证码", value = Path.sendValidCode, method = RequestMethod.POST)
	ResponseEntity<String> sendValidCode(@RequestParam(value = "username") String username);
	/**
	 * Takes AccountModel.ChangePwd, which sits outside the Request group used by the other bodies,
	 * and is a POST on its own pwd route, separate from the password route.
	 */
	@ResponseBody
	@RequestMapping(name = "修改密码（手机号/邮箱）", value = Path.updatePwd, method = RequestMethod.POST)
	ResponseEntity<String> updatePwd(@RequestBody @Valid AccountModel.ChangePwd changePwd);

}
