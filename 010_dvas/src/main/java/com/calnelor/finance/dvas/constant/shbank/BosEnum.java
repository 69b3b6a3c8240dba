/*
 * Holds String.format templates for the bank request bodies, read through getData.
 */
package com.calnelor.finance.dvas.constant.shbank;

public enum  BosEnum {

    /**
     * Has two %s slots: the data length first, then the data itself, inside an XML message
     * declared as gbk. The template does not compute the length, so the caller must supply it.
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
     * Has three slots in order: session id, operation name and request data. For example,
     * ("s1","C19SignInq","x") gives dse_sessionId=s1&opName=C19SignInq&reqData=x.
     */
    API_REQUEST_DATE("dse_sessionId=%s&opName=%s&reqData=%s"),

    ;

    private String data;

    BosEnum(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
