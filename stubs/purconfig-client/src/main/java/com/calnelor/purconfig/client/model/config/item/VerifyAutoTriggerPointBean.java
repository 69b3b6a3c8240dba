/*
 * Stand-in for the purconfig (purchaser configuration) service client's model: the content of the
 * VERIFY_AUTO_TRIGGER_POINT item: on which data invoice verification starts by itself.
 */
package com.calnelor.purconfig.client.model.config.item;

import lombok.Data;

@Data
public class VerifyAutoTriggerPointBean {

    public enum AutoTriggerPointEnum {
        ORIGINAL_DATA,
        ANY_DATA
    }

    private AutoTriggerPointEnum autoTriggerPoint;
}
