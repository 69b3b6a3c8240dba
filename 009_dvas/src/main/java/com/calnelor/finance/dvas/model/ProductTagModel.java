/*
 * Lombok @Data pair tying one tag name to a product record.
 */
package com.calnelor.finance.dvas.model;

import lombok.Data;

/**
 * 产品标签
 */
@Data
public class ProductTagModel {

    private Long recordId;

    private Long productRecordId;

    private String tagName;
}
