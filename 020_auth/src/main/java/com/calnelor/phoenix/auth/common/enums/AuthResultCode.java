/*
 * Catalogues result codes and Chinese messages for the selection flow and exposes them through
 * IResultCode, so an AuthException can carry one. A constant can be found by numeric code, which
 * throws when nothing matches, or by constant name, which falls back instead of throwing.
 */
package com.calnelor.phoenix.auth.common.enums;

import com.calnelor.xplatframework.exception.IResultCode;

import java.util.stream.Stream;

public enum AuthResultCode implements IResultCode {

    /**
     * Codes fall into ranges: 1 and -1 for plain success or failure, 800001 to 800003 for request
     * outcomes, five-digit 90001 to 90009 and six-digit 900010 to 900030 for the checks, and
     * -999999 for UNKNOWN_ERROR.
     */
    AUTH_SUCCESS(1, "勾选成功."),

    AUTH_FAIL(-1, "勾选失败."),

    AUTH_REQUEST_FAIL(800001, "勾选请求失败原因."),

    AUTH_REQUEST_STATUS_ERROR(800002, "发票处于勾选中/撤销勾选中状态，不能底帐确认."),

    AUTH_REQUEST_ERROR(800003, "勾选请求异常."),

    INCONFORMITY_DATA_ERROR(90001, "未找到发票信息或无该发票权限."),

    NOT_FOUND_ORIGINAL_DATA_ERROR(90002, "底账数据未同步."),

    SEND_AUTH_HANDLING_ERROR(90003, "调用税件勾选接口失败."),

    INVOICE_TYPE_ERROR(90004, "发票类型异常（可认证发票包含：专票、机动车票、通行费发票）."),

    INVOICE_STATUS_DISCARD_ERROR(90005, "发票已作废."),

    INVOICE_STATUS_REDED_ERROR(90006, "发票已红冲."),

    INVOICE_STATUS_EXCEPTION_ERROR(90007, "发票异常."),

    INVOICE_STATUS_OUT_OF_CONTROL_ERROR(90008, "发票已失控."),

    INVOICE_STATUS_DELETE_ERROR(90009, "发票已删除."),

    /**
     * Numbering continues at 900010, not 90010, so fromValue(90010) matches nothing and throws.
     */
    INVOICE_CHECK_STATUS_NOT_AUTH_ERROR(900010, "发票不可勾选."),

    INVOICE_CHECK_STATUS_AUTHING_ERROR(900011, "发票勾选中."),

    INVOICE_CHECK_STATUS_SUCCCESS_AUTH_ERROR(900012, "发票已勾选成功."),

    INVOICE_AUTH_STATUS_EXCE_AUTH_ERROR(900013, "发票认证异常."),

    INVOICE_AUTH_STATUS_OUT_OF_AUTH_ERROR(900014, "发票已转出."),

    TAX_PLATE_GET_ERROR(900015, "税盘信息获取异常."),

    TAX_PLATE_OFF_LINE_ERROR(900016, "税盘离线."),

    TAX_PLATE_ABNORMAL_ERROR(900017, "税盘异常."),

    PERIOD_GET_ERROR(900018, "所属期信息获取异常（Ps:未配置底账信息，请检查是否开通认证配置！）."),

    PERIOD_GT_ERROR(900019, "未到所属期"),

    PERIOD_LT_ERROR(900020, "小于税盘所属期异常."),

    INVOICE_EXPIRE_ERROR(900021, "发票开票日期早于2017年1月1日."),

    AUTH_BLOCK_ERROR(900022, "税号被封锁"),

    AUTH_BLOCK_REQUEST_ERROR(900023, "获取封锁接口请求异常."),

    AUTH_QUOTA_ERROR(900024, "超出勾选限额"),

    AUTH_QUOTA_REQUEST_ERROR(900025, "获取限额接口请求异常."),

    INVOICE_AUTH_STATUS_SUCCCESS_AUTH_ERROR(900026,"发票已经确认签名."),

    AUTH_EFFECTIVETAXAMOUNT_ERROR(900027,"有效税额超出发票本身税额"),

    AUTH_STATISTICS_ERROR(900028,"申请统计中无法操作"),

    INVOICE_REMOVE_CHECK_STATUS_SUCCCESS_AUTH_ERROR(900029,"发票非已勾选成功,无法撤销勾选"),

    AUTH_FREEZE(900030,"发票满足冻结条件，未完成勾选，已冻结"),

    /**
     * 公共
     */
    UNKNOWN_ERROR(-999999, "未知异常."),

    ;

    private Integer code;
    private String message;

    AuthResultCode(Integer code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * code() and getCode() return the same field, as do message() and getMessage(). The getters
     * are the ones IResultCode requires.
     */
    public Integer code() {
        return this.code;
    }

    public String message() {
        return this.message;
    }

    /**
     * The thrown exception carries UNKNOWN_ERROR's message, not a code. A null value also ends up
     * here.
     */
    public static AuthResultCode fromValue(Integer value) throws RuntimeException {
        return Stream.of(AuthResultCode.values())
                .filter(t -> t.getCode().equals(value))
                .findFirst()
                .orElseThrow(() -> new RuntimeException(UNKNOWN_ERROR.getMessage()));
    }

    /**
     * Matches on the constant name, not the code. getMessage("AUTH_FAIL") returns AUTH_FAIL's
     * message, an unknown name such as "XYZ" comes back unchanged, and a null name comes back as
     * null.
     */
    public static String getMessage(String name) {
        String message = name;
        for (AuthResultCode item : AuthResultCode.values()) {
            if (item.name().equals(name)) {
                message = item.message;
                break;
            }
        }
        return message;
    }

    /**
     * Uses the same name match as getMessage(String), but a miss or a null name yields null
     * instead of a fallback value.
     */
    public static Integer getCode(String name) {
        Integer code = null;
        for (AuthResultCode item : AuthResultCode.values()) {
            if (item.name().equals(name)) {
                code = item.code;
                break;
            }
        }
        return code;
    }

    @Override
    public Integer getCode() {
        return this.code;
    }

    @Override
    public String getMessage() {
        return this.message;
    }

}
