package com.calnelor.finance.dvas.util;

import cn.hutool.core.codec.Base64;
import cn.hutool.crypto.digest.HMac;
import cn.hutool.crypto.digest.HmacAlgorithm;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * 单点登录 token: Base64URL(JSON 载荷) + "." + 载荷的 HmacSHA256 (十六进制)
 */
public class SignUtil {

    private SignUtil() {
    }

    /**
     * @param tenantId   租户 id
     * @param accountId  登录账号
     * @param source     来源
     * @param ext        扩展信息 (JSON 文本)
     * @param expireTime 过期时间 (毫秒时间戳)
     * @param signKey    签名密钥
     */
    public static String generateToken(String tenantId, String accountId, String source, String ext,
                                       long expireTime, String signKey) {
        JSONObject payload = new JSONObject(true);
        payload.put("tenantId", tenantId);
        payload.put("accountId", accountId);
        payload.put("source", source);
        payload.put("ext", ext);
        payload.put("expireTime", expireTime);
        String payloadText = payload.toJSONString();
        String sign = new HMac(HmacAlgorithm.HmacSHA256, signKey.getBytes(StandardCharsets.UTF_8)).digestHex(payloadText);
        return Base64.encodeUrlSafe(payloadText, StandardCharsets.UTF_8) + "." + sign;
    }
}
