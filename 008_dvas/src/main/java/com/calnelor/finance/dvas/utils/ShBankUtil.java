/*
 * Helpers for bank messages: a serial number of at most 20 characters built from the millisecond
 * clock plus a random part, a request time in yyyyMMddHHmmss, and conversion of
 * scientific-notation amounts to plain strings. XStreamUtil calls the first two when it builds
 * each request envelope.
 */
package com.calnelor.finance.dvas.utils;

import cn.hutool.core.util.StrUtil;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class ShBankUtil {

    /**
     * 生成流水号
     * 要求总长度不超过20位（系统毫秒级时间戳加随机数）
     *
     * @return
     */
    public static String getSerialNo() {
        // The random part ranges from 10000 to 100000, so it is 5 or 6 digits; with a 13-digit
        // millisecond value the result is 18 or 19 characters.
        String str =  System.currentTimeMillis() + String.valueOf( Math.round(Math.random() * 90000)+10000) ;
        // Truncation keeps the leading clock digits and cuts from the random tail.
        if(str.length() > 20) {
            str =str.substring(0,20);
        }

        return  str ;
    }

    /**
     * 获取请求时间 yyyyMMddHHmmss 格式的时间
     *
     * @return
     */
    public static String getReqTime() {
        return DateTimeFormatter.ofPattern("yyyyMMddHHmmss").format(LocalDateTime.now());
    }




    // 授信协议及合同查询 金额使用科学计数法需要换算成字符串
    public static String formatMCAgrmtContrQueryAmt(String strAmt) {
        String result = String.valueOf(0);
        // A null or empty amount yields "0".
        if(StrUtil.isEmpty(strAmt)){
            return   result ;
        }
        strAmt = strAmt.toLowerCase().trim();
        // Only an "e" after the first character counts as an exponent, e.g. " 1.5E6" trims and
        // lowercases to "1.5e6".
        if(strAmt.indexOf("e") >0) {
            try {
                // 把字符串强制转换为数字
                BigDecimal bd = new BigDecimal(strAmt);
                // toPlainString expands that example to "1500000" with no exponent.
                result =  bd.toPlainString();
            } catch (Exception ex) {
                System.out.println("Error: 格式化授信协议及合同查询的授信额度失败");
                ex.printStackTrace();
            }
            // If parsing fails, the result stays "0" rather than the input.
            return   result ;
        }
        else {
            // Input without an exponent is returned trimmed and lowercased, not validated as a
            // number.
            return  strAmt;
        }

    }


}
