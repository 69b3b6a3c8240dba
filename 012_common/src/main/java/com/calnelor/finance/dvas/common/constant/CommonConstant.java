/*
 * Holds shared string and integer constants, grouped by topic into nested classes, plus one helper
 * that turns any object into text.
 */
package com.calnelor.finance.dvas.common.constant;

public class CommonConstant {

    public static final String SH_BANK_ERROR = "shBankError";

    /**
     * Uses string concatenation, so a null argument gives the text "null" instead of throwing, and
     * any other object gives its toString result.
     */
    public static final String toString(Object obj) {
        return obj + "";
    }

    public static final String FIXED_TERM_FLAG = "2099";

    public static final String SYSTEM = "sys";

    /**
     * The private constructor stops code outside CommonConstant from creating instances, so the
     * values are read through the class name, for example CommonConstant.Number.VALUE_2.
     */
    public class Number {
        private Number() {
        }
        public static final int VALUE_0 = 0;
        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;
        public static final int VALUE_3 = 3;
        public static final int VALUE_4 = 4;
        public static final int VALUE_5 = 5;
        public static final int VALUE_200 = 200;
    }

    public class Str {
        private Str() {
        }
        public static final String PUBLIC = "//public/";
    }

    public class Http {
        private Http() {
        }
        public static final int TIME = 20000;
    }

    /**
     * Codes and key names used with the CCB source; the success and fail codes differ only in
     * their last digit.
     */
    public static class CCB {
        public static final String SUCCESS_CODE = "000000";
        public static final String FAIL_CODE = "000001";
        public static final String STATUS = "0";
        public static final String SOURCE_CODE = "CCB";
        public static final String CCB_REQUEST_HEAD = "ccbRequestHead";
        public static final String PASSWORD = "password";
    }

}
