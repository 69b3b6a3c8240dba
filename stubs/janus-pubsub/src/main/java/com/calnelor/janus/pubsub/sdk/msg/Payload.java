/*
 * Stand-in for the janus pub/sub SDK's message payload: the published body, as text (JSON).
 */
package com.calnelor.janus.pubsub.sdk.msg;

public class Payload {

    private final Object obj;

    public Payload(Object obj) {
        this.obj = obj;
    }

    public Object getObj() {
        return obj;
    }
}
