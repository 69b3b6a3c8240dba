/*
 * Lombok @Data row for a publish module: name, background image URL, colour, a delete flag and the
 * audit fields.
 */
package com.calnelor.finance.dvas.model;

import java.time.LocalDateTime;
import lombok.Data;

/**
 * 发布模块
 */
@Data
public class PublishModuleModel {

    private Long recordId;

    private String backgroundUrl;

    private String color;

    private Integer deleteFlag;

    private String name;

    private String createBy;

    private LocalDateTime createTime;

    private String updateBy;

    private LocalDateTime updateTime;
}
