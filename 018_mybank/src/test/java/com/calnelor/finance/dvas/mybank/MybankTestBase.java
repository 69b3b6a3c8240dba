package com.calnelor.finance.dvas.mybank;

import static org.assertj.core.api.Assertions.assertThat;

import com.calnelor.stubs.StandInServers;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.core.ParameterizedTypeReference;
import org.springframework.http.HttpMethod;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.web.client.RestTemplate;

/**
 * Test helper: mybank's own context on a random port, with every outside address at the stand-in
 * servers; one context for all job tests. (The start class is named because its @EnableKnife4j is
 * conditional on a web application, which the search for it does not see.)
 */
@SpringBootTest(classes = MybankWebApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
abstract class MybankTestBase {

    @DynamicPropertySource
    static void standIns(DynamicPropertyRegistry registry) {
        registry.add("mybank.url", () -> StandInServers.url() + "/alipay/gateway.do");
        registry.add("oss.endpoint", () -> StandInServers.url() + "/oss");
        registry.add("sftp.port", StandInServers::sftpPort);
        registry.add("xforce.tenant.service.url", () -> StandInServers.url() + "/ucenter");
    }

    @Autowired
    protected TestRestTemplate rest;

    /**
     * The primary database (mybank).
     */
    @Autowired
    protected JdbcTemplate jdbcTemplate;

    @Autowired
    @Qualifier("shardingDataSource")
    private DataSource shardingDataSource;

    protected final RestTemplate standIn = new RestTemplate();

    /**
     * A tax number of its own for each test, so that rows of earlier runs stay apart.
     */
    protected static String newTaxNum() {
        return "913100" + System.nanoTime();
    }

    /**
     * Datasource "m1" (the same database), through the table sharding.
     */
    protected JdbcTemplate m1() {
        return new JdbcTemplate(shardingDataSource);
    }

    protected List<Map<String, Object>> dataPuts(String entitycode) {
        return standIn.exchange(StandInServers.url() + "/alipay/data-put?entitycode=" + entitycode, HttpMethod.GET, null,
                new ParameterizedTypeReference<List<Map<String, Object>>>() {
                }).getBody();
    }

    protected static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.nanoTime() + Duration.ofSeconds(30).toNanos();
        while (!condition.getAsBoolean()) {
            assertThat(System.nanoTime()).as("condition met within 30 s").isLessThan(deadline);
            Thread.sleep(200);
        }
    }
}
