package com.calnelor.finance.dvas.dto;

import java.util.List;

import lombok.Data;

/**
 * 用户中心站内信
 */
@Data
public class MessageInfoDto {

    /** 应用 id */
    private Integer appId;

    /** 标题 */
    private String title;

    /** 内容 */
    private String content;

    /** 发送范围, 缺省 SINGLE */
    private String scope;

    /** 消息类型 */
    private Integer type;

    /** 接收人 id */
    private List<Long> receiverIds;
}
