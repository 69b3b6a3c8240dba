package com.calnelor.finance.dvas.enums;

/**
 * 开户影像文件类型
 */
public enum FileTypeEnum {

    /** 营业执照 */
    LICENSE,
    /** 证件正面 */
    FRONT,
    /** 证件反面 */
    REVERSE,
    /** 授权委托书 */
    ATTORNEY,
    /** 征信授权书 */
    CREDIT,
    /** 视频 */
    VIDEO
}
