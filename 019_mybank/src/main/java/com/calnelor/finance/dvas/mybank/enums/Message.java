/*
 * Response codes paired with their text; both exceptions take a constant and expose its code, and
 * codes are strings so "0000" keeps its leading zeros.
 */
package com.calnelor.finance.dvas.mybank.enums;

import lombok.Getter;

/**
 * 消息返回码 (codes as in the dvas service's Message)
 */
public enum Message {

    SUCCESS("0000", "成功"),
    FAIL("0001", "失败"),
    PARAM_CHECK_ERROR("0003", "参数校验错误"),
    BI_OSS_FILE_ERR("5508", "BI-OSS文件处理异常"),
    COMPANY_FILE_NAME_ERROR("8000", "供应商oss文件名称不符合约定"),
    CORE_COMPANY_FILE_NAME_ERROR("8001", "核心企业oss文件名称不符合约定"),
    FILE_NAME_IS_NOT_TODAY("8002", "文件名称不是当天日期"),
    OSS_FILE_SIZE_IS_EMPTY_ERROR("8003", "文件大小不能为空"),
    FILE_TYPE_NOT_MATCH_ERROR("8004", "文件类型不匹配"),
    QUERY_OSS_FILE_SIZE_ERROR("8005", "查询oss文件大小异常"),
    FILE_SIZE_NOT_EQUAL("8006", "文件大小不一致"),
    /**
     * The 16000 range covers fetching or parsing the stored file, while the 8000 range covers
     * name, date, type and size checks.
     */
    NOT_MATCH_OSS_FILE_ERROR("16000", "获取oss文件有误"),
    PARSE_HANDLE_OSS_FILE_ERROR("16001", "解析处理oss文件有误");

    @Getter
    private String code;
    @Getter
    private String name;

    Message(String code, String name) {
        this.code = code;
        this.name = name;
    }

}
