/*
 * Stand-in for the janus pub/sub SDK's delivered message: header and payload, plus the broker
 * delivery it came with (kept for acknowledgement, not part of the message's data).
 */
package com.calnelor.janus.pubsub.sdk.msg;

import com.rabbitmq.client.Channel;

import java.io.IOException;
import java.io.UncheckedIOException;

public class SealedMessage {

    private final Header header;

    private final Payload payload;

    private final transient Channel channel;

    private final transient long deliveryTag;

    private transient boolean acknowledged;

    public SealedMessage(Header header, Payload payload, Channel channel, long deliveryTag) {
        this.header = header;
        this.payload = payload;
        this.channel = channel;
        this.deliveryTag = deliveryTag;
    }

    public Header getHeader() {
        return header;
    }

    public Payload getPayload() {
        return payload;
    }

    /**
     * Settles the delivery with the broker once: acknowledged when handled, else rejected (and
     * requeued when asked). Returns false when it was settled before.
     */
    public synchronized boolean settle(boolean handled, boolean requeue) {
        if (acknowledged) {
            return false;
        }
        acknowledged = true;
        try {
            if (handled) {
                channel.basicAck(deliveryTag, false);
            } else {
                channel.basicNack(deliveryTag, false, requeue);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return true;
    }

    /**
     * Acknowledges the delivery to the broker; later calls do nothing.
     */
    public void acknowledge() {
        settle(true, false);
    }
}
