/*
 * Plain holder for one resource entry, linked to a parent by parentId; Lombok @Data supplies
 * accessors and value-based equality.
 */
package com.calnelor.finance.dvas.model;

import lombok.Data;

@Data
public class ResourceModel {
    private Long recordId;
    private String resourceCode;
    private String resourceName;
    private String resourceIcon;
    private Integer resourceSeq;
    private Integer resourcePlatform;
    private Integer resourceType;
    private Long parentId;
    private Integer status;
    private Integer isServicePackage;
}
