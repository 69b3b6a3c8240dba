/*
 * Masks personal identifiers for display by delegating to Hutool's masking helpers, with a
 * hand-written rule for passports, and dumps objects to JSON through fastjson.
 */
package com.calnelor.finance.dvas.util;

import cn.hutool.core.util.DesensitizedUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;

/**
 * 个人信息脱敏
 */
public class DesensitizedUtils {

    private DesensitizedUtils() {
    }

    /**
     * 手机号: 保留前 3 位和后 4 位
     */
    public static String mobilePhone(String mobilePhone) {
        return DesensitizedUtil.mobilePhone(mobilePhone);
    }

    /**
     * 身份证号: 保留前 1 位和后 2 位
     */
    public static String idCardNum(String idCardNum) {
        return DesensitizedUtil.idCardNum(idCardNum, 1, 2);
    }

    /**
     * 护照号: 保留前 1 位和后 2 位
     */
    public static String passport(String passport) {
        // Blank values and values of three characters or fewer come back unmasked, since keeping
        // one leading and two trailing characters would leave nothing to hide.
        if (StrUtil.isBlank(passport) || passport.length() <= 3) {
            return passport;
        }
        // hide masks from index 1 up to, but not including, length minus 2: a nine-character value
        // keeps its first character and last two, with six asterisks between.
        return StrUtil.hide(passport, 1, passport.length() - 2);
    }

    /**
     * 银行卡号: 保留前后各 4 位
     */
    public static String bankCard(String bankCard) {
        return CommonUtils.accountDesensitization(bankCard);
    }

    /**
     * 对象转 JSON 文本
     */
    public static String getJson(Object object) {
        return JSON.toJSONString(object);
    }
}
