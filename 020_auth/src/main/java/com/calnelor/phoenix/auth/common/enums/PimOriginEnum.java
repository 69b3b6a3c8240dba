package com.calnelor.phoenix.auth.common.enums;

/**
 * Each compensation code is its base code plus 10000, e.g. VERIFY 21 becomes VERIFY_MAKEUP 10021.
 * GX_RECOGNIZE and OUTER_INTERFACE have no compensation entry.
 */
public enum PimOriginEnum {
    //直接全量字段(连)
    SELLER_DIRECT(11,"销方直连"),
    //抽取全量字段
    SELLER_EXTRACT(12,"销方抽取"),
    //销方手工回填(标签验真)
    SELLER_MANUAL(13,"销方手工回填"),
    //国税验真
    VERIFY(21,"国税验真"),
    //国税底账
    AUTH(22,"国税底账"),
    //影像识別
    RECOGNIZE(31,"影像识别"),
    //国信识別
    GX_RECOGNIZE(32,"国信识别"),
    //外部场景
    OUTER_INTERFACE(33,"外部接口"),

    //补偿,直连 = 直连+10000
    SELLER_DIRECT_MAKEUP(10011,"销方直连补偿"),
    //补偿,抽取 = 抽取+10000
    SELLER_EXTRACT_MAKEUP(10012,"销方抽取补偿"),
    //补偿,销方手工回填 = 销方手工回填+10000
    SELLER_MANUAL_MAKEUP(10013,"销方手工回填补偿"),
    //补偿,国税验真 = 国税验真+10000
    VERIFY_MAKEUP(10021,"国税验真补偿"),
    //补偿,国税底账 = 国税底账+10000
    AUTH_MAKEUP(10022,"国税底账补偿"),
    //补偿,影像识別 = 影像识別+10000
    RECOGNIZE_MAKEUP(10031,"影像识别补偿");




    private final Integer code;
    private final String msg;
    PimOriginEnum(Integer code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public Integer code(){
        return this.code;
    }

    public String msg(){
        return this.msg;
    }
}
