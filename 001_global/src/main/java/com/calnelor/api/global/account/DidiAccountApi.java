/*
 * Declares one POST endpoint that receives a notification built from a client id, timestamp,
 * signature and company id and answers with a DidiAccountDto. Unlike the other APIs here, the
 * result is returned bare rather than inside ResponseEntity, and the parameters carry no binding
 * annotations.
 */
package com.calnelor.api.global.account;

import com.calnelor.api.common.Uri;
import com.calnelor.domain.account.DidiAccountDto;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 滴滴账号通知接口
 */
public interface DidiAccountApi {

    interface Path extends Uri {

        final String notice = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/didi-account";

    }

    @ResponseBody
    @RequestMapping(name = "通知接口", value = Path.notice, method = RequestMethod.POST)
    DidiAccountDto notice(String clientId, Long timestamp,String sign,String companyId);
}
