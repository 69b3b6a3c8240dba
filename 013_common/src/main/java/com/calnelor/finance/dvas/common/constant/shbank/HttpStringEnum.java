/*
 * Holds HTTP header names and values: CONTENT_TYPE and USER_AGENT are names, and
 * X_WWW_FORM_URLENCODED and BOC_COMMON_HEADER are values for them.
 */
package com.calnelor.finance.dvas.common.constant.shbank;

/** 
 *  Http 指定内容的枚举
 *
 */
public enum HttpStringEnum
{
	
    CONTENT_TYPE(
            "Content-Type"),
    /**
     * Declares GBK, the same charset as BosEnum's XML template.
     */
    X_WWW_FORM_URLENCODED(
            "application/x-www-form-urlencoded;charset=GBK"),
    USER_AGENT(
            "User-Agent"),

    BOC_COMMON_HEADER(
            "compatible; MSIE 5.0;");

    private String value;

    HttpStringEnum(String value)
    {
        this.value = value;
    }

    public String getValue()
    {
        return value;
    }
    
}
