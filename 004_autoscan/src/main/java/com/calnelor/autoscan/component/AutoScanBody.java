package com.calnelor.autoscan.component;

import java.util.List;

/**
 * Body of the batch scan call to the tenant service: the mappings as JSON text and the resource
 * codes of resourcecode.yml.
 */
public class AutoScanBody {
    private String aaMap;
    private List<ResourceItem> resourceItemList;

    public String getAaMap() {
        return aaMap;
    }

    public void setAaMap(String aaMap) {
        this.aaMap = aaMap;
    }

    public List<ResourceItem> getResourceItemList() {
        return resourceItemList;
    }

    public void setResourceItemList(List<ResourceItem> resourceItemList) {
        this.resourceItemList = resourceItemList;
    }
}
