/*
 * Declares the HTTP contract for links between an account and an external platform: creating a
 * link, finding one by platform type and platform id, listing a user's links, changing a link's
 * state and listing the links of the current caller. Routes come from the nested Path constants,
 * built from the same configurable prefix and version as the account API. Results are wrapped in
 * ResponseEntity, with generic bounds on the link DTO or on a list of them.
 */
package com.calnelor.api.global.account;

import com.calnelor.api.common.Uri;
import com.calnelor.api.common.response.ResponseEntity;
import com.calnelor.api.model.AccountPlatformRelModel;
import com.calnelor.domain.account.AccountPlatformRelDto;

import java.util.List;

import javax.validation.Valid;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 账号平台关系API接口
 *
 @see AccountPlatformRelDto
 */
public interface AccountPlatformRelApi {

    interface Path extends Uri {

        final String create = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/accountplatfromrels";
        /**
         * The platform type and platform id together name a single link; the type is numeric while
         * the id stays a string.
         */
        final String info = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/accountplatfromrels/{platformType}/{platformId}";
        final String queryByUserId =  "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/accountplatfromrels/users/{userId}";
        final String updateState =  "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/accountplatfromrels/state";
        final String currentQuery = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/accountplatfromrels/current/{platformType}";

    }

    @ResponseBody
    @RequestMapping(name = "新增账户关联", value= Path.create, method = RequestMethod.POST)
    <T extends AccountPlatformRelDto> ResponseEntity<T> create(@RequestBody @Valid AccountPlatformRelModel.Request.Save save);

    @ResponseBody
    @RequestMapping(name = "根据平台类型和平台id查询账户关联", value = Path.info, method = RequestMethod.GET)
    <T extends AccountPlatformRelDto> ResponseEntity<T> info(@PathVariable("platformType") int platformType, @PathVariable("platformId") String platformId);

    /**
     * POST even though it reads data: the user id comes from the path and further filters come
     * from the QueryByUserId body.
     */
    @ResponseBody
    @RequestMapping(name = "根据userId查询账户关联", value = Path.queryByUserId, method = RequestMethod.POST)
    <T extends List<AccountPlatformRelDto>> ResponseEntity<T> queryByUserId(@PathVariable("userId") Long userId, @RequestBody AccountPlatformRelModel.Request.QueryByUserId query);

    /**
     * The new state and the link to change both travel in the ChangeState body, so the route
     * carries no id.
     */
    @ResponseBody
    @RequestMapping(name = "更改关联状态", value = Path.updateState, method = RequestMethod.PUT)
    ResponseEntity<String> updateState(@RequestBody AccountPlatformRelModel.Request.ChangeState changeState);

    /**
     * Only the platform type is passed; no user id appears in the signature, so whose links come
     * back is not set by any parameter here.
     */
    @ResponseBody
    @RequestMapping(name = "根据token查询账户关联", value = Path.currentQuery, method = RequestMethod.GET)
    <T extends List<AccountPlatformRelDto>> ResponseEntity<T> currentQuery(@PathVariable("platformType") int platformType);
}
