/*
 * Lombok @Data row for one process step of a product, tied to it by productRecordId, with a type
 * and a sort value.
 */
package com.calnelor.finance.dvas.model;

import java.time.LocalDateTime;
import lombok.Data;

/**
 * 产品流程
 */
@Data
public class ProductProcessModel {

    private Long recordId;

    private String processName;

    private Integer processType;

    private Long productRecordId;

    private Integer sort;

    private String createBy;

    private LocalDateTime createTime;

    private String updateBy;

    private LocalDateTime updateTime;
}
