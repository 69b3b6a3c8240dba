/*
 * Holds Redis key strings. Six end in a colon, the usual Redis namespace separator, so they work
 * as prefixes; TEST and the funder subscription key are complete keys.
 */
package com.calnelor.finance.dvas.constant;

public class RedisKeyConstant {

    // 操作数据缓存key
    public static final String E_ACC_NO = "com:calnelor:finance:davs:eAcctNo:";
    public static final String INDUSTRY = "com:calnelor:finance:davs:industry:";
    public static final String DISTRICT = "com:calnelor:finance:davs:district:";

    /**
     * Unlike the prefixes above, this value has no trailing colon, so it names one fixed key.
     */
    public static final String TEST = "com:calnelor:finance:davs:test";

    /**
     * 终端激活码到期key
     */
    public static final String TERMINAL_ACTIVATION_EXPIRE_KEY = "dvas:terminal:active:";

    public static final String RANDOM_FILE_URL_KEY = "dvas:file:url:";

    public static final String DVAS_CONTRACT_SIGIN_KEY="dvas:contract:sigin:";

    /**
     * 资金方数据订阅集合key
     */
    public static final String DVAS_FUNDER_DATA_SUB_KEY ="dvas:funder:data:sub";
}
