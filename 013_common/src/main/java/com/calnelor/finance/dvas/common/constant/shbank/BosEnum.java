/*
 * Holds text templates with %s placeholders, read through getData(). ORIGIN_SIGN_DATA is a
 * GBK-declared XML message whose two slots take the data length first and the data second.
 */
package com.calnelor.finance.dvas.common.constant.shbank;

/**
 * 加密相关常量
 *
 */
public enum BosEnum {

    /*********************************************
     * 电子签名相应报文
     ********************************************/

    @SuppressWarnings("all")
    ORIGIN_SIGN_DATA("<?xml version=\"1.0\" encoding=\"gbk\"?>\n" + "<msg>\n" + "<msg_head>\n"
            + "<msg_type>0</msg_type>\n" + "<msg_id>1005</msg_id>\n" + "<msg_sn>0</msg_sn>\n"
            + "<version>1</version>\n" + "</msg_head>\n" + "<msg_body>\n" + "<origin_data_len>%s</origin_data_len>\n"
            + "<origin_data>%s</origin_data>\n" + "</msg_body>\n" + "</msg>"),
    
    /**
     * Slots fill in order: session id, operation name, request data. Values go in verbatim, so any
     * & or = inside them must already be encoded.
     */
    API_REQUEST_DATE("dse_sessionId=%s&opName=%s&reqData=%s");

    private String data;

    BosEnum(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

}
