/*
 * Stand-in for the janus pub/sub SDK's subscriber callback (see MCFactory for the broker). True
 * means the message is handled; a message neither handled nor acknowledged comes back once.
 */
package com.calnelor.janus.pubsub.sdk;

import com.calnelor.janus.pubsub.sdk.msg.SealedMessage;

public interface IMessageListener {

    boolean onMessage(SealedMessage sealedMessage);
}
