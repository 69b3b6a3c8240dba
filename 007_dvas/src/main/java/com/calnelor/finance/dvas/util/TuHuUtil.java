/*
 * Builds the ordered request parameters for two outbound calls: a data push describing an uploaded
 * file, and a status notice. Both fill a LinkedHashMap with business fields and pass it to sign(),
 * which appends timestamp and checkCode last. Insertion order is therefore the order in which the
 * fields appear.
 */
package com.calnelor.finance.dvas.util;

import cn.hutool.crypto.SecureUtil;

import com.calnelor.finance.dvas.api.invoicePool.GenCsvFileResult;
import com.calnelor.finance.dvas.api.notice.TuHuStatusNoticeSendRequest;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 途虎接口的请求参数: 业务字段加 timestamp 与 checkCode (MD5(platformId + timestamp + taxNo), 大写十六进制)
 */
public class TuHuUtil {

    private TuHuUtil() {
    }

    /**
     * 数据推送参数: 加密文件的地址、摘要与加密方式 (不含秘钥)
     */
    public static Map<String, String> genPushDataPram(GenCsvFileResult file) {
        Map<String, String> param = new LinkedHashMap<>();
        param.put("platformId", file.getPlatformId());
        param.put("taxNo", file.getTaxNo());
        param.put("fileId", file.getFileId());
        param.put("fileUrl", file.getFileUrl());
        param.put("fileSignType", file.getFileSignType());
        param.put("md5Digest", file.getMd5Digest());
        param.put("extendFiles", file.getExtendFiles());
        // The push reuses the timestamp stored on the file result rather than the current time, so
        // the check code is computed from that stored value.
        return sign(param, file.getTimestamp());
    }

    /**
     * 状态通知参数
     */
    public static Map<String, String> genStatusNoticePram(TuHuStatusNoticeSendRequest request) {
        Map<String, String> param = new LinkedHashMap<>();
        param.put("platformId", request.getPlatformId());
        param.put("taxNo", request.getTaxNo());
        // String.valueOf turns a null type or status into the text null.
        param.put("type", String.valueOf(request.getType()));
        param.put("status", String.valueOf(request.getStatus()));
        param.put("extendFiles", request.getExtendFiles());
        param.put("companyName", request.getCompanyName());
        param.put("adminAccount", request.getAdminAccount());
        param.put("contactName", request.getContactName());
        param.put("contactTel", request.getContactTel());
        param.put("credit", request.getCredit());
        param.put("nsrxz", request.getNsrxz());
        // The notice is stamped with the current time in milliseconds.
        return sign(param, Long.toString(System.currentTimeMillis()));
    }

    private static Map<String, String> sign(Map<String, String> param, String timestamp) {
        param.put("timestamp", timestamp);
        // The check code covers only platformId, timestamp and taxNo, joined without separators:
        // platformId P1, timestamp 123 and taxNo T9 hash the text P1123T9. A null id or tax number
        // enters the hash as the text null.
        param.put("checkCode", SecureUtil.md5(param.get("platformId") + timestamp + param.get("taxNo")).toUpperCase());
        return param;
    }
}
