package com.calnelor.phoenix.auth;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.core.env.MapPropertySource;
import org.springframework.test.context.ContextConfigurationAttributes;
import org.springframework.test.context.ContextCustomizer;
import org.springframework.test.context.ContextCustomizerFactory;
import org.springframework.test.context.MergedContextConfiguration;
import org.springframework.web.client.RestTemplate;

/**
 * Test helper: the stand-in servers (stubs/servers' launcher, which this class extends), and every
 * test context of this module (registered in META-INF/spring.factories, so all tests share one
 * context) pointed at them: the pim, purconfig and notice services and the tax gateway. The xxl-job
 * executor gets a free port too, and the tax-settle pub/sub subscriber is switched on (its broker
 * is the local RabbitMQ).
 */
public class StandInServers extends com.calnelor.stubs.StandInServers implements ContextCustomizerFactory {

    static final String DEMO_TAX_NO_1 = "91310000DEMO00001X";

    static final String DEMO_TAX_NO_2 = "91310000DEMO00002X";

    @Override
    public ContextCustomizer createContextCustomizer(Class<?> testClass, List<ContextConfigurationAttributes> configAttributes) {
        return new Addresses();
    }

    /** Posts a body to a stand-in-only route, e.g. /ms/api/v1/pim/stub/invoices. */
    static Object post(String path, Object body) {
        return new RestTemplate().postForObject(url() + path, body, Object.class);
    }

    static Object get(String path) {
        return new RestTemplate().getForObject(url() + path, Object.class);
    }

    /** The user centre's demo companies (tenant 1001, user 4001) as the tax gateway knows them. */
    static void seedDemoCompanies() {
        post("/taxware/stub/companies", List.of(
                Map.of("taxNo", DEMO_TAX_NO_1, "taxPeriod", "202401", "deviceOnline", true, "elServiceOpen", true),
                Map.of("taxNo", DEMO_TAX_NO_2, "taxPeriod", "202402", "deviceOnline", false, "elServiceOpen", true)));
    }

    /** A company the tax gateway knows in the period, its device online and its e-ledger service open. */
    static void taxwareCompany(String taxNo, String taxPeriod) {
        post("/taxware/stub/companies", List.of(Map.of("taxNo", taxNo, "taxPeriod", taxPeriod, "deviceOnline", true, "elServiceOpen", true)));
    }

    /** A special VAT invoice in the pim stand-in's pool, not yet checked; answers its id. */
    static long poolInvoice(String invoiceNo, String taxNo, long groupId, long companyId, Map<String, Object> more) {
        Map<String, Object> invoice = new HashMap<>(Map.of("invoiceNo", invoiceNo, "invoiceCode", "032001", "invoiceType", "s", "status", 1,
                "authStatus", 2, "purchaserGroupId", groupId, "purchaserOrgId", groupId + 2000, "purchaserCompanyId", companyId,
                "purchaserTaxNo", taxNo, "taxAmount", "13.00"));
        invoice.putAll(Map.of("effectiveTaxAmount", "0", "paperDrewDate", "20240110", "authUse", 0));
        invoice.putAll(more);
        Map<?, ?> added = (Map<?, ?>) post("/ms/api/v1/pim/stub/invoices", List.of(invoice));
        return ((Number) ((Map<?, ?>) ((List<?>) added.get("result")).get(0)).get("id")).longValue();
    }

    /** Of a company whose id is the group's + 1000. */
    static long poolInvoice(String invoiceNo, String taxNo, long groupId, Map<String, Object> more) {
        return poolInvoice(invoiceNo, taxNo, groupId, groupId + 1000, more);
    }

    /** The invoice as the pim stand-in's pool holds it. */
    static Map<String, Object> pool(long invoiceId) {
        return (Map<String, Object>) ((Map<?, ?>) get("/ms/api/v1/pim/stub/invoices/" + invoiceId)).get("result");
    }

    private static final class Addresses implements ContextCustomizer {

        @Override
        public void customizeContext(ConfigurableApplicationContext context, MergedContextConfiguration mergedConfig) {
            String base = url();
            Map<String, Object> properties = new HashMap<>();
            Stream.of("phoenix-pim-service", "phoenix-purconfig-service", "phoenix-notice-service").forEach(service ->
                    properties.put("spring.cloud.discovery.client.simple.instances." + service + "[0].uri", base));
            properties.put("openapi.setting.middle-url", base);
            properties.put("openapi.setting.gateway-url", base);
            properties.put("openapi.setting.midd-jump", base + "/income/deduction-statist/");
            properties.put("xxl.job.executor.port", freePort());
            properties.put("pubsub.enabled", "true");
            context.getEnvironment().getPropertySources().addFirst(new MapPropertySource("stand-in servers", properties));
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Addresses;
        }

        @Override
        public int hashCode() {
            return Addresses.class.hashCode();
        }
    }
}
