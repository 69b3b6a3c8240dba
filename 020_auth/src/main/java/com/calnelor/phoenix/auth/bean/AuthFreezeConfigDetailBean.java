/*
 * Serializable Lombok data holder pairing a business type with its freeze condition parameters;
 * each nested parameter carries an enabled flag, key, value and condition, all as plain strings.
 */
package com.calnelor.phoenix.auth.bean;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class AuthFreezeConfigDetailBean implements Serializable {

    /**
     * String constant for a business type value; this class never reads it.
     */
    public static final String DEFAULT_BUS_TYPE = "DEFAULT";

    /**
     * 业务类型
     */
    private String businessType;

    /**
     * 冻结条件参数
     */
    private List<FreezeConfigParam> authFreezeList;

    @Data
    public static class FreezeConfigParam implements Serializable {

        /**
         * Constant for the YES value of checkedFlag; no comparison happens inside this class.
         */
        public static final String CHECKED_YES = "YES";

        /**
         * 冻结字段可用
         */
        private String checkedFlag;

        /**
         * 冻结参数
         */
        private String paramKey;

        /**
         * 参数值
         */
        private String paramValue;

        /**
         * 参数条件
         */
        private String paramCondition;

        /**
         * Constant string for a paramKey value.
         */
        public static final String FREEZE_TIME = "freezeTime";
    }

}
