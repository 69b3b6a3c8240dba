/*
 * Holds the auto-scan settings bound from configuration, with defaults for all of them except
 * routeIds, which doAutoScan requires to be non-blank.
 */
package com.calnelor.autoscan.component;

public class AutoScanProperties {
    private String routeIds;
    /**
     * A port number, not a host: getBody joins it to the machine's IP to probe
     * "/request_mappings".
     */
    private String localHost = "8080";
    private String invokeUrl = "http://tenant-service:8080";
    /**
     * Appended unencoded as the isServicePackage query parameter.
     */
    private String isServicePackage = "1";
    /**
     * Compared case-sensitively against "true" to choose the listener.
     */
    private String enabled = "false";

    public String getRouteIds() {
        return routeIds;
    }

    public void setRouteIds(String routeIds) {
        this.routeIds = routeIds;
    }

    public String getInvokeUrl() {
        return invokeUrl;
    }

    public void setInvokeUrl(String invokeUrl) {
        this.invokeUrl = invokeUrl;
    }

    public String getLocalHost() {
        return localHost;
    }

    public void setLocalHost(String localHost) {
        this.localHost = localHost;
    }

    public String getIsServicePackage() {
        return isServicePackage;
    }

    public void setIsServicePackage(String isServicePackage) {
        this.isServicePackage = isServicePackage;
    }

    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }
}
