/*
 * Helpers for bank requests: a time-based serial number, a 14-digit request timestamp, a formatter
 * that expands exponent-notation amounts, and a signer that loads a PFX certificate and returns
 * the signature and certificate as single-line strings. XStreamUtil calls the first two when it
 * builds each request envelope.
 */
package com.calnelor.finance.dvas.utils;

import cn.hutool.core.util.StrUtil;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * 上海银行接口的通用工具方法
 */

public class ShBankUtil {
    /**
     * 平台流水生成规则
     */
    public static String getSerialNo(){
        String serialNo = System.currentTimeMillis() + "";
        // Math.random()*90000 rounds to 0..90000, so the suffix runs from 10000 to 100000: five
        // digits, or rarely six.
        serialNo += String.valueOf(Math.round(Math.random() * 90000) + 10000);
        // With a 13-digit millisecond count the result is 18 or 19 characters, so the cut to 20
        // only affects longer strings.
        if (serialNo.length() > 20) {
            serialNo = serialNo.substring(0, 20);
        }
        return serialNo;
    }

    /**
     * 请求时间，为系统发送交易请求时的时间
     */
    public static String getReqTime() {
        LocalDateTime dateTime = LocalDateTime.now();
        // Local time in the JVM's default zone, as 14 digits from year down to second, with no
        // separators.
        return dateTime.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
    }

    /**
     * 对授信协议及合同查询的授信额度进行格式化
     */
    public static String formatMCAgrmtContrQueryAmt(String strAmt){
        /**
         * 授信额度默认值
         */
        String result = String.valueOf(0);
        // Null or empty input yields the default "0".
        if(StrUtil.isEmpty(strAmt)) return result;
        strAmt = strAmt.toLowerCase().trim();
        // Only a string with an "e" after its first character is parsed. For example, "1.5E3"
        // becomes "1.5e3", which BigDecimal prints as "1500", and a parse failure leaves the
        // default "0". Any other input comes back lowercased and trimmed but otherwise unchanged.
        if(strAmt.indexOf("e")>0){
            try {
                BigDecimal bd = new BigDecimal(strAmt);
                result = bd.toPlainString();
            }catch (Exception ex){
                System.out.println("Error: 格式化授信协议及合同查询的授信额度失败");
                ex.printStackTrace();
            }
            return result;
        }
        return strAmt;
    }

    /**
     * 对输入数据进行签名
     * @return 0位为签名数据，1位为编码后的签名证书
     */
    public static String[] signData(String data, String pfxPath, String pfxPwd) {
        String[] signInfo = new String[2];
        com.meltevo.crypto.SignUtil signUtil = new com.meltevo.crypto.SignUtil();
        try{
            // The certificate and key must be loaded from the PFX before signing, and each call
            // uses a fresh SignUtil.
            signUtil.initSignCertAndKey(pfxPath, pfxPwd);
            // getBytes uses the platform default charset, so the signed bytes depend on the JVM's
            // encoding setting.
            String signData = signUtil.signData(data.getBytes());
            // Carriage returns and line feeds are stripped from both the signature and the
            // certificate text, so each value fits on one line.
            signData = signData.replaceAll("\r", "");
            signData = signData.replaceAll("\n", "");

            String signCert = signUtil.getEncodedSignCert();
            signCert = signCert.replaceAll("\r", "");
            signCert = signCert.replaceAll("\n", "");

            signInfo[0] = signData;
            signInfo[1] = signCert;
            return signInfo;
        }catch(Exception e){
            // Any exception from loading or signing reaches the caller as an unchecked exception,
            // with the cause attached.
            throw new RuntimeException("生成签名失败",e);
        }
    }
}
