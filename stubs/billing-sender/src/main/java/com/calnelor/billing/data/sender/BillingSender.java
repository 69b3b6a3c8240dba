/*
 * Stand-in for the billing data sender. Billing is not rebuilt here: the sender bills nothing and
 * charges nobody; it only logs each usage event it is handed.
 */
package com.calnelor.billing.data.sender;

import com.calnelor.billing.data.api.event.DataEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class BillingSender {

    private static final Logger log = LoggerFactory.getLogger(BillingSender.class);

    public void addEvent(DataEvent event) {
        log.info("billing stand-in: usage event {} not billed: {}", event.getType(), event.getData());
    }
}
