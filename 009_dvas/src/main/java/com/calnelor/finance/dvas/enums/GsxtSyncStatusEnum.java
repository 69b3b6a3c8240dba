/*
 * Records business-registry sync state, 0 not synced and 1 synced, and looks up the Chinese name
 * for a stored status.
 */
package com.calnelor.finance.dvas.enums;

/**
 * 工商同步状态0未同步1已同步
 */


public enum GsxtSyncStatusEnum {

    No_Sync(0,"未同步"),
    Sync(1,"已同步")


    ;
    private Integer status;
    private String name;
    /**
     * Scans values() for an equal status and returns its name; an unknown or null status returns
     * null.
     */
    public static String getGsxtStatusDesc(Integer status){
        for (GsxtSyncStatusEnum gsxtSyncStatusEnum : GsxtSyncStatusEnum.values()){
            if(gsxtSyncStatusEnum.status.equals(status)){
                return gsxtSyncStatusEnum.getName();
            }
        }
        return null;
    }

    public Integer getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    GsxtSyncStatusEnum(Integer status, String name) {
        this.status = status;
        this.name = name;
    }
}
