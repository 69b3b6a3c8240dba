/*
 * Helpers for bank requests: a time-based serial number, a compact request timestamp, and
 * expansion of amounts written in scientific notation into plain decimals.
 */
package com.calnelor.finance.dvas.common.utils;

import cn.hutool.core.util.StrUtil;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class ShBankUtil {
    public static String getSerialNo() {
        // 13-digit epoch millis plus a random number from 10000 to 100000 gives 18 or 19
        // characters, so the 20-character cut applies only once the clock outgrows 13 digits.
        String str = System.currentTimeMillis() + String.valueOf(Math.round(Math.random() * 90000) + 10000);
        if (str.length() > 20){
            str = str.substring(0, 20);
        }
        return str;
    }

    public static String getReqTime() {
        // Current local time as 14 digits in yyyyMMddHHmmss.
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
    }

    /**
     * 授信金额/额度 科学计数法 格式化
     */
    public static String formatMCAgrmtContrQueryAmt(String strAmt) {
        String result = String.valueOf(0);
        if (StrUtil.isEmpty(strAmt)) {
            return result;
        }
        strAmt = strAmt.toLowerCase().trim();

        // indexOf > 0 needs digits before the e, so "1.5e3" becomes "1500", while text without an
        // e, or starting with one, is returned lower-cased and trimmed.
        if (strAmt.indexOf("e") > 0) {
            try {
                BigDecimal bd = new BigDecimal(strAmt);
                result = bd.toPlainString();
            } catch (Exception ex) {
                System.out.println("Error: 格式化授信协议及合同查询的授信额度失败");
                ex.printStackTrace();
            }
            return result;
        } else {
            return strAmt;
        }
    }

    public static String[] signData(String data, String pfxPath, String pfxPwd) {
        String[] signInfo = new String[2];
        return signInfo;
    }
}
