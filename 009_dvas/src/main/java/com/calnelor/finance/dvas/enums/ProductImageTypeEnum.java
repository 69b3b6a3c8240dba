/*
 * Defines the three product image kinds, each with an Integer type from 1 to 3, a storage path
 * prefix and a Chinese description. Every path begins and ends with a slash.
 */
package com.calnelor.finance.dvas.enums;

/**
 * 产品图片类型枚举
 */
public enum ProductImageTypeEnum {
    /**
     * 广告图
     */
    BANNER(1,"/daas/product/banner_photo/","广告图"),
    /**
     * 介绍图
     */
    INTRODUCT(2,"/daas/product/introduct_photo/","介绍图"),
    /**
     * 产品流程图
     */
    PROCESS(3,"/daas/product/product_process/","产品流程图");

    private Integer type;
    private String path;
    private String desc;

    public Integer getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public String getDesc() {
        return desc;
    }

    ProductImageTypeEnum(final Integer type, final String path, final String desc) {
        this.type = type;
        this.path = path;
        this.desc = desc;
    }

    ProductImageTypeEnum() {}

}
