/*
 * Stand-in for the notice (message) service client's model base: what the operation does with
 * the message (I inserts it).
 */
package com.calnelor.notice.client.model;

public class MsDoBase {

    public enum DoTypeEnum {
        I
    }

    private DoTypeEnum doType;

    public DoTypeEnum getDoType() {
        return doType;
    }

    public void setDoType(DoTypeEnum doType) {
        this.doType = doType;
    }
}
