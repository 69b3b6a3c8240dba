/*
 * Stand-in for the janus pub/sub SDK's message header: the request name (topic) the message was
 * published under, its tag and its id.
 */
package com.calnelor.janus.pubsub.sdk.msg;

public class Header {

    private final String requestName;

    private final String tag;

    private final String messageId;

    public Header(String requestName, String tag, String messageId) {
        this.requestName = requestName;
        this.tag = tag;
        this.messageId = messageId;
    }

    public String getRequestName() {
        return requestName;
    }

    public String getTag() {
        return tag;
    }

    public String getMessageId() {
        return messageId;
    }
}
