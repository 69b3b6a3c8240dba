/*
 * Holds the raw text templates for the bank interface: an XML signing message declared as GBK, and
 * a form-style request string. Both use %s placeholders.
 */
package com.calnelor.finance.dvas.consts;

/**
 * 企业银行接口常量
 */
public enum BosEnum {
    /**
     * 加签数据格式
     */
    ORIGIN_SIGN_DATA("<?xml version=\"1.0\" encoding=\"gbk\"?>\n" +
            "<msg>\n" +
            "<msg_head>\n" +
            "<msg_type>0</msg_type>\n" +
            "<msg_id>1005</msg_id>\n" +
            "<msg_sn>0</msg_sn>\n" +
            "<version>1</version>\n" +
            "</msg_head>\n" +
            "<msg_body>\n" +
            "<origin_data_len>%s</origin_data_len>\n" +
            "<origin_data>%s</origin_data>\n" +
            "</msg_body>\n" +
            "</msg>"),
    /**
     * 加密前请求数据格式，%s参照api说明格式
     */
    API_REQUEST_DATE("dse_sessionId=%s&opName=%s&reqData=%s");

    /**
     * The template is returned unfilled. ORIGIN_SIGN_DATA takes the data length and then the data,
     * and API_REQUEST_DATE takes session id, op name and request data, in that order.
     */
    private String data;

    BosEnum(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
