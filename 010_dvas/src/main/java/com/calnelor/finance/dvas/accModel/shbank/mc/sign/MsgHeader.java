package com.calnelor.finance.dvas.accModel.shbank.mc.sign;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 签名报文的 msg_head 元素; 调用方只读取 msg_body, 解析时忽略其子元素。
 */
@XStreamAlias("msg_head")
public class MsgHeader {
}
