/*
 * Stand-in for the phoenix id generator: unique, increasing long ids for table rows. An id is the
 * milliseconds since 2020-01-01 (41 bits), a node number (10 bits, drawn at random when the
 * program starts) and a sequence within the millisecond (12 bits).
 */
package com.calnelor.phoenix.generator;

import java.util.concurrent.ThreadLocalRandom;

import org.springframework.stereotype.Component;

@Component
public class IDGenerator {

    private static final long EPOCH = 1577836800000L;

    private static final long SEQUENCE_MASK = (1L << 12) - 1;

    private final long node = ThreadLocalRandom.current().nextLong(1L << 10);

    private long lastMillis = -1L;

    private long sequence;

    public synchronized long nextId() {
        long millis = System.currentTimeMillis();
        if (millis < lastMillis) {
            millis = lastMillis;
        }
        if (millis == lastMillis) {
            sequence = (sequence + 1) & SEQUENCE_MASK;
            if (sequence == 0) {
                millis = lastMillis + 1;
                while (System.currentTimeMillis() < millis) {
                    Thread.onSpinWait();
                }
            }
        } else {
            sequence = 0;
        }
        lastMillis = millis;
        return ((millis - EPOCH) << 22) | (node << 12) | sequence;
    }
}
