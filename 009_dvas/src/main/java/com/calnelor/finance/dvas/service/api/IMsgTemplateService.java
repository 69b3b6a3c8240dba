package com.calnelor.finance.dvas.service.api;

import com.calnelor.finance.dvas.dto.MsgTemplateDto;

/**
 * OPS 管理系统基本业务接口
 */
public interface IMsgTemplateService {

	/**
	 * OPS管理系统发送的消息支持增加/编辑的草稿信息
	 */
	public Boolean insetMsgTemplate(MsgTemplateDto param);

}
