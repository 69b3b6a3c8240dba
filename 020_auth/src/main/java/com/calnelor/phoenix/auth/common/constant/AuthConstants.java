/*
 * Collects shared constants for the auth module: numeric and string literals, query operator
 * tokens such as eq and leftlike, service and request names, template paths, the field list and
 * sort mapping for back-auth invoice queries, and a default date. Every field is public static, so
 * callers use them without an instance.
 */
package com.calnelor.phoenix.auth.common.constant;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthConstants {
    public static final String STR_MINUS_ONE = "-1";
    public static final String STR_ZERO = "0";
    public static final String STR_ONE = "1";
    public static final String STR_TWO = "2";
    public static final String STR_FOUR = "4";
    public static final Integer NUMBER_ONE = 1;
    public static final Long BIGINT_ONE = 1L;
    public static final Long BIGINT_ZERO = 0L;
    public static final Integer CONNECT_OUT_TIME = 15000;
    public static final Integer NUMBER_ZERO = 0;
    public static final Integer NUMBER_500 = 500;
    public static final Integer NUMBER_1000 = 1000;
    public static final Integer NUMBER_2000 = 2000;
    public static final Integer NUMBER_20 = 20;
    public static final Integer NUMBER_5000 = 5000;
    public static final Integer NUMBER_10000 = 10000;
    public static final String OK = "OK";
    public static final String CODE = "code";
    public static final String MESSAGE = "message";
    public  static final String STR_CONNECTOR = "_";
    public static final String IN = "in";
    public static final String EQ = "eq";
    public static final String GT = "gt";
    public static final String GTEQ = "gteq";
    public static final String LT = "lt";
    public static final String LTEQ = "lteq";
    public static final String LEFTLIKE = "leftlike";
    public static final String RIGHTLIKE = "rightlike";
    public static final String FULLLIKE = "fulllike";
    public static final String PHOENIX_AUTH_SERVICE = "phoenix-auth-service";
    public static final String AUTH_GET_ACCESS_TOKEN = "authGetAccessToken";
    public static final String TAX_API_GET_PERIOD_EL = "taxApiGetPeriodEl";
    public static final String TAX_API_GET_PERIOD = "taxApiGetPeriod";
    public static final String INVOICE_AUTH_IMPORT_TEMPLATE = "template/import/invoiceAuthImportTemplate.xlsx";
    public static final String AUTH_ALLOW_DATE = "20170101";
    public static final String ELAUTH = "ELauth";
    public static final String X_ACCOUNT_TYPE = "el-x";
    public static final String CLIENT_NAME = "4";
    public static final String BACK_AUTH_TYPE = "SSO6";
    public static final String AUTH_TYPE = "底账认证";

    public static final String USERCENTER  = "USERCENTER";
    public static final  String TAX = "TAX";

    /**
     * A raw, fixed-size list of String field names: Arrays.asList allows set but throws
     * UnsupportedOperationException on add or remove.
     */
    public static final List BACK_AUT_INVOICE_FIELDS = Arrays.asList(
            "id",
            "invoiceNo",
            "invoiceCode",
            "paperDrewDate",
            "invoiceType",
            "amountWithoutTax",
            "taxAmount",
            "amountWithTax",
            "sellerName",
            "checkTime",
            "authTaxPeriod",
            "purchaserTaxNo",
            "status"
    );

    /**
     * Each of these five values also appears in BACK_AUT_INVOICE_FIELDS.
     */
    public static final String PURCHASER_TAX_NO = "purchaserTaxNo";
    public static final String AUT_TAX_PERIOD = "authTaxPeriod";
    public static final String INVOICE_CODE = "invoiceCode";
    public static final String INVOICE_NO = "invoiceNo";
    public static final String CHECK_TIME = "checkTime";
    /**
     * Maps camelCase sort keys to upper-snake column names, for example "updateTime" to
     * "UPDATE_TIME"; it is filled in the static block below, and get returns null for any key not
     * listed.
     */
    public static final Map<String, String> BACK_AUT_ORDER_MAP = new HashMap<String, String>();

    static {
        BACK_AUT_ORDER_MAP.put("purchaserTaxNo", "PURCHASER_TAX_NO");
        BACK_AUT_ORDER_MAP.put("taxPeriod", "TAX_PERIOD");
        BACK_AUT_ORDER_MAP.put("updateTime", "UPDATE_TIME");
    }

    /**
     * 1000 * 60 * 60 * 4 = 14,400,000 milliseconds, which fits in an int, so the date is four
     * hours after the Unix epoch in UTC.
     */
    public static final Date DEFAULT_DATE = new Date(1000 * 60 * 60 * 4);


    public static final String HEAD_TYPE_BACK = "statistics";

    public static final String FREEZE = "freeze";



}
