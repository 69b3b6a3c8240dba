/*
 * Stand-in for the billing data API's usage event: the kind of usage and its record.
 */
package com.calnelor.billing.data.api.event;

import com.calnelor.billing.data.api.dto.AuthDto;

public class DataEvent {

    private final String type;

    private final Object data;

    private DataEvent(String type, Object data) {
        this.type = type;
        this.data = data;
    }

    public static DataEvent auth(AuthDto authDto) {
        return new DataEvent("auth", authDto);
    }

    public String getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
