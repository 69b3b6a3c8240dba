package com.calnelor.phoenix.auth;

import org.springframework.amqp.core.AmqpAdmin;
import org.springframework.amqp.core.AnonymousQueue;
import org.springframework.amqp.core.BindingBuilder;
import org.springframework.amqp.core.Queue;
import org.springframework.amqp.core.TopicExchange;

/**
 * Test helpers shared by the auth tests: an assertion awaited, and copies of what is published on
 * the topic exchange.
 */
final class AuthTestSupport {

    private AuthTestSupport() {
    }

    /** Runs the assertion until it holds, for up to 30 s. */
    static void eventually(Runnable assertion) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (true) {
            try {
                assertion.run();
                return;
            } catch (AssertionError | RuntimeException notYet) {
                if (System.currentTimeMillis() > deadline) {
                    throw notYet;
                }
            }
            pause();
        }
    }

    static void pause() {
        try {
            Thread.sleep(250);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    /** A queue that gets a copy of what is published under the routing key. */
    static Queue copyOf(AmqpAdmin amqpAdmin, String routingKey) {
        Queue copy = new AnonymousQueue();
        amqpAdmin.declareQueue(copy);
        amqpAdmin.declareBinding(BindingBuilder.bind(copy).to(new TopicExchange("topicExchange")).with(routingKey));
        return copy;
    }
}
