/*
 * Holds only the code and message of a user-centre reply.
 */
package com.calnelor.finance.dvas.dto;

import lombok.Data;

/**
 * 用户中心消息接口响应: 成功码 NTCTZZ0000
 */
@Data
public class MessageResp {

    private String code;

    private String message;
}
