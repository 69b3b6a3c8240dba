/*
 * Holds the common partner interface header values (encryption type, partner id, nonce, version
 * and signature) as strings, with Lombok generating accessors, equals, hashCode and toString.
 */
package com.calnelor.finance.dvas.api.creditease;

import java.io.Serializable;

import lombok.Data;

@Data
public class PytInterfaceBaseInfo implements Serializable {
    /**
     * Fixed serial version keeps serialized instances readable across compatible field changes.
     */
    private static final long serialVersionUID = -8738324440487752746L;
    /**
     * 加密方式
     */
    private String encryptType;
    /**
     * 合作伙伴编号
     */
    private String platformId;
    /**
     * 随机字符串
     */
    private String nonce;
    /**
     * 请求版本
     */
    private String version;
    /**
     * 签名
     */
    private String sign;

}
