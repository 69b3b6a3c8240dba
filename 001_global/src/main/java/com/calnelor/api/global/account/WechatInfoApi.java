/*
 * Declares the HTTP contract for WeChat data: reading WeChat info with no input, fetching
 * configuration from a WechatConfigReq body, and creating a public-account QR code with parameters
 * from a CreateQrcodeReq body. Routes come from the nested Path constants under the same
 * configurable prefix and version as the other global APIs.
 */
package com.calnelor.api.global.account;

import com.calnelor.api.common.Uri;
import com.calnelor.api.common.response.ResponseEntity;
import com.calnelor.domain.account.CreateQrcodeReq;
import com.calnelor.domain.account.WechatConfigReq;
import com.calnelor.domain.account.WechatConfigResp;
import com.calnelor.domain.account.WechatInfoResp;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 微信信息API接口
 *
 @see WechatInfoResp
 */
public interface WechatInfoApi {

    interface Path extends Uri {
        final String info = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/wechat/info";
        final String config = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/wechat/config";
        final String create = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/wechat/qrcode/create";
    }

	/**
	 * Takes no arguments, so which WeChat info comes back is not chosen by anything in this
	 * signature.
	 */
	@ResponseBody
	@RequestMapping(name = "查詢微信信息", value = Path.info, method = RequestMethod.GET)
	<T extends WechatInfoResp> ResponseEntity<T> info();

	/**
	 * POST because the lookup criteria travel in a WechatConfigReq body.
	 */
	@ResponseBody
	@RequestMapping(name = "查詢微信配置信息", value = Path.config, method = RequestMethod.POST)
	<T extends WechatConfigResp> ResponseEntity<T> config(@RequestBody WechatConfigReq configReq);

	/**
	 * The payload type is left as Object, so callers must know the concrete shape of the QR code
	 * result.
	 */
	@ResponseBody
	@RequestMapping(name = "生成带参公众号二维码", value = Path.create, method = RequestMethod.POST)
	ResponseEntity<Object> create(@RequestBody CreateQrcodeReq createQrcodeReq);

}
