/*
 * Starts the whole service on a random port and checks three results of startup: the request
 * mappings under /ms/api/v1/auth, the RabbitMQ queues named in RabbitMqQueues, and the aut_*
 * tables, queried through JdbcTemplate.
 */
package com.calnelor.phoenix.auth;

import static org.assertj.core.api.Assertions.assertThat;

import com.calnelor.phoenix.auth.rabbitmq.RabbitMqQueues;

import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.springframework.amqp.core.AmqpAdmin;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

/**
 * The service starts with its own settings against MariaDB, Redis and RabbitMQ: its routes are
 * mapped under /ms/api/v1/auth, the queues its listeners consume are declared and its tables
 * exist.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class AuthApplicationTest {

    /**
     * The bean is picked by name because the context can hold more than one
     * RequestMappingHandlerMapping.
     */
    @Autowired
    @Qualifier("requestMappingHandlerMapping")
    private RequestMappingHandlerMapping handlerMapping;

    @Autowired
    private AmqpAdmin amqpAdmin;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void startsWithRoutesQueuesAndTables() {
        // A mapping may carry several patterns, so all of them are flattened into one set of path
        // strings.
        Set<String> paths = handlerMapping.getHandlerMethods().keySet().stream()
                .flatMap(info -> info.getPatternValues().stream())
                .collect(Collectors.toSet());
        assertThat(paths).contains(
                "/ms/api/v1/auth/authIndex/listAuthInvoices",
                "/ms/api/v1/auth/authRequest/sendBatchAuth",
                "/ms/api/v1/auth/authStatistic/listDrawBack",
                "/ms/api/v1/auth/customs/customsPaymentFormExport",
                "/ms/api/v1/auth/taxPlate/getTaxPeriod/{tenantId}/{taxNo}",
                "/ms/api/v1/auth/authOpen/getInvoiceElement");
        // Exactly 40 distinct patterns carry the prefix, so adding or removing an endpoint under
        // it means changing this number.
        assertThat(paths.stream().filter(p -> p.startsWith("/ms/api/v1/auth/"))).hasSize(40);

        // Spring AMQP's getQueueProperties answers null for a queue the broker does not have, so
        // each missing queue fails with its own name as the description.
        Stream.of(RabbitMqQueues.SEND_AUTH_REQUEST_LISTENER, RabbitMqQueues.AUTH_EL_QUEUE,
                RabbitMqQueues.OPENAPI_SENDAUTH_REQ_QUEUE, RabbitMqQueues.GET_AUTH_RESULT_LISTENER,
                RabbitMqQueues.GET_PAYMENT_AUTH_RESULT_LISTENER, RabbitMqQueues.HANG_SENDAUTH_REQ_QUEUE,
                RabbitMqQueues.AUTH_IMPORT_RESULT_LISTENER, RabbitMqQueues.EL_SYNC_SEND_PIM_RESULT_LISTENER,
                RabbitMqQueues.AUTH_RESEND_QUEUE)
                .forEach(queue -> assertThat(amqpAdmin.getQueueProperties(queue)).as(queue).isNotNull());

        // A missing table makes the count query throw, which fails the test; the description
        // carries the table name.
        Stream.of("aut_tax_invoice", "aut_invoice_task", "aut_draw_back", "aut_period", "aut_exception_log")
                .forEach(table -> assertThat(jdbcTemplate.queryForObject("select count(*) from " + table, Integer.class))
                        .as(table).isNotNull());
    }
}
