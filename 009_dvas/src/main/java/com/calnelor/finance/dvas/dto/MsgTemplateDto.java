/*
 * A message template as two Strings, the title and the template body, with Lombok-generated
 * accessors.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 消息模板
 */
@Data
public class MsgTemplateDto {

    @ApiModelProperty("消息模板内容")
    private String msgTemplateContent;

    @ApiModelProperty("消息标题")
    private String msgTitle;
}
