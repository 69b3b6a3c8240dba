/*
 * Trims the input, then throws DvasServiceException when it is blank or is not exactly eleven
 * digits starting with 1, e.g. "13812345678" passes; otherwise returns true, never false.
 */
package com.calnelor.finance.dvas.util;

import com.calnelor.finance.dvas.exception.DvasServiceException;

import org.apache.commons.lang3.StringUtils;

public class PhoneUtils {
    public static boolean checkFormat(String phone){
        phone = StringUtils.trim(phone);
        if(StringUtils.isBlank(phone)){
            throw new DvasServiceException("phone number can not be null","手机号码不能为空");
        }
        if(!phone.matches("1\\d{10}")){
            throw new DvasServiceException("phone number is wrong", "手机号码格式错误");
        }
        return true;
    }
}
