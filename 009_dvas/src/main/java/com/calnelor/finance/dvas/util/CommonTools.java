package com.calnelor.finance.dvas.util;

public class CommonTools {


    /**
     * 判断修改或添加 true:修改;false:添加
     * @param id
     * @return
     */
    public static boolean isEdit(Long id) {
        return id != null && id.longValue() > 0;
    }
}
