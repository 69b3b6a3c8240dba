package com.calnelor.finance.dvas.accModel.shbank.mc.login.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 登录响应的 opResult 元素; 调用方不读取其中字段, 解析时忽略其子元素。
 */
@XStreamAlias("opResult")
public class LoginOpResult {
}
