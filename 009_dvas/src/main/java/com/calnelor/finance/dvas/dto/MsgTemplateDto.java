package com.calnelor.finance.dvas.dto;

import lombok.Data;

/**
 * 消息模板
 */
@Data
public class MsgTemplateDto {

    private String msgTemplateContent;

    private String msgTitle;
}
