/*
 * Holds one node of the resource-code tree read from resourcecode.yml: a code, its display name,
 * and the child nodes under it, which can nest further through children.
 */
package com.calnelor.autoscan.component;

import java.util.List;

/**
 * A resource code of resourcecode.yml with its name and child codes.
 */
public class ResourceItem {
    private String resourceCode;
    private String resourceName;
    /**
     * ResourceCodeUtilsTest reads these children as an ordered list and expects finance-apply
     * before finance-query, so the order of the file is kept.
     */
    private List<ResourceItem> children;

    public String getResourceCode() {
        return resourceCode;
    }

    public void setResourceCode(String resourceCode) {
        this.resourceCode = resourceCode;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public List<ResourceItem> getChildren() {
        return children;
    }

    public void setChildren(List<ResourceItem> children) {
        this.children = children;
    }
}
