/*
 * Handles pub/sub messages for the REQUEST_NAME request and subscribes a company's tax number to
 * electronic-tax invoice sync when the message's tenant is configured. The bean exists only when
 * pubsub.enabled is true. Its constructor reads the broker and tenant settings, builds the
 * prefixed queue name and registers the bean with MCFactory. onMessage parses the payload into the
 * private Message, CreateResult and Company shapes and, for a listed tenant with a tax number,
 * asks TaxWareApi to subscribe that number to the queue. Messages that are empty, unparseable or
 * fully handled are acknowledged; an exception leaves the message unacknowledged and returns
 * false.
 */
package com.calnelor.phoenix.auth.sqs;

import com.calnelor.janus.pubsub.sdk.IMessageListener;
import com.calnelor.janus.pubsub.sdk.MCFactory;
import com.calnelor.janus.pubsub.sdk.msg.SealedMessage;
import com.calnelor.phoenix.auth.client.middle.TaxWareApi;
import com.calnelor.phoenix.auth.config.settings.ElQueueEnvProperties;
import com.calnelor.phoenix.auth.config.settings.PubSubProperties;
import com.calnelor.phoenix.auth.data.po.ExtractSubscribeRequest;
import com.calnelor.phoenix.auth.data.po.SubscribeResponse;
import com.calnelor.xplatsecurity.util.JsonUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.stereotype.Component;

@Component
@EnableConfigurationProperties(value = {PubSubProperties.class, ElQueueEnvProperties.class})
@ConditionalOnProperty(prefix = "pubsub", name = "enabled", havingValue = "true")
public class TaxElSyncInvoiceSubscriber implements IMessageListener {

    private static final Logger log = LoggerFactory.getLogger(TaxElSyncInvoiceSubscriber.class);

    private static final String REQUEST_NAME = "xforce.tenant.settle";

    private final MCFactory mcFactory;

    private final TaxWareApi taxWareApi;

    // When none are configured this list is empty, so no message leads to a subscription.
    private final List<String> benefitTenants;

    private final String fullTaxElSyncInvoiceQueueName;

    @Autowired
    public TaxElSyncInvoiceSubscriber(TaxWareApi taxWareApi, PubSubProperties pubSubProperties, ElQueueEnvProperties elQueueEnvProperties) {
        String username = pubSubProperties.getUsername();
        String password = pubSubProperties.getPassword();
        String address = pubSubProperties.getAddress();
        Integer port = pubSubProperties.getPort();
        String benefitTenants = pubSubProperties.getBenefitTenants();
        String envPrefix = elQueueEnvProperties.getQueueName().getPrefix();
        // The assert runs only when the JVM enables assertions; otherwise the prefix is used as
        // given.
        assert StringUtils.isNotBlank(envPrefix);
        // This base name matches the queue TaxInvoiceElSyncListener is declared on; the full name
        // is sent with each subscribe request.
        this.fullTaxElSyncInvoiceQueueName = envPrefix + "purchaser-tax-elsync-invoice-queue";
        log.info("username={},address={},port={},queueName={},benefitTenants={}",
                username, address, port, fullTaxElSyncInvoiceQueueName, benefitTenants);
        if (StringUtils.isNotBlank(benefitTenants)) {
            // Entries are not trimmed, but the incoming tenant code is, so the configured list
            // needs no spaces around commas to match.
            this.benefitTenants = Arrays.asList(benefitTenants.split(","));
        } else {
            this.benefitTenants = Collections.emptyList();
        }
        log.info("benefitTenants={}", this.benefitTenants);
        this.mcFactory = MCFactory.getInstance(username, password, address, port);
        this.mcFactory.registerListener(REQUEST_NAME, this, 1, "*");
        this.taxWareApi = taxWareApi;
    }

    @Override
    public boolean onMessage(SealedMessage sealedMessage) {
        try {
            log.info("SealedMessage={}", JsonUtils.writeObjectToJson(sealedMessage));
            Object payload = sealedMessage.getPayload().getObj();
            if (payload == null) {
                log.error("消息为空, {}", JsonUtils.writeObjectToJson(sealedMessage));
                // An empty payload is acknowledged but reported as unprocessed with false, the
                // same as an unparseable one.
                mcFactory.acknowlege(sealedMessage);
                return false;
            }
            Message message = (Message) JsonUtils.writeJsonToObject(payload.toString(), Message.class);
            log.info("Payload message: {}", message);
            if (message == null) {
                log.error("消息不能解析为json, {}", JsonUtils.writeObjectToJson(sealedMessage));
                mcFactory.acknowlege(sealedMessage);
                return false;
            }

            // A missing primaryTenantCode throws NullPointerException here; the catch then returns
            // false without acknowledging.
            String tenantCode = message.getPrimaryTenantCode().trim();
            // A missing createResult or a null taxNum gives "", but a createResult without a
            // company throws inside map and ends in the catch.
            String taxNo = Optional.ofNullable(message.getCreateResult()).map(o -> o.getCompany().getTaxNum()).orElse("");
            log.info("PrimaryTenantCode={},TaxNo={}", tenantCode, taxNo);

            // Example: with benefitTenants [T1, T2], a message for " T1 " with tax number X makes
            // one subscribe call for X, and a message for T3 is only logged. Both return true
            // unless subscribe throws, because its response is only logged.
            if (benefitTenants.contains(tenantCode)) {
                if (StringUtils.isNotEmpty(taxNo)) {
                    ExtractSubscribeRequest subscribeRequest = new ExtractSubscribeRequest(taxNo, fullTaxElSyncInvoiceQueueName);
                    log.info("ExtractSubscribeRequest:{}", JsonUtils.writeObjectToJson(subscribeRequest));
                    SubscribeResponse subscribeResponse = taxWareApi.subscribe(subscribeRequest, taxNo);
                    log.info("SubscribeResponse:{}", subscribeResponse);
                } else {
                    log.error("SubscribeResponse: TaxNo is empty");
                }
            } else {
                log.info("不需要解析的数据，{}", JsonUtils.writeObjectToJson(sealedMessage));
            }
            mcFactory.acknowlege(sealedMessage);
            return true;
        } catch (Exception ex) {
            log.error("MessageProcessError:{}", ex.getMessage(), ex);
        }

        return false;
    }

    // Binding targets for the payload JSON; only primaryTenantCode and createResult.company.taxNum
    // are read.
    private static class Message {
        private String primaryTenantCode;
        private CreateResult createResult;

        public String getPrimaryTenantCode() {
            return primaryTenantCode;
        }

        public void setPrimaryTenantCode(String primaryTenantCode) {
            this.primaryTenantCode = primaryTenantCode;
        }

        public CreateResult getCreateResult() {
            return createResult;
        }

        public void setCreateResult(CreateResult createResult) {
            this.createResult = createResult;
        }
    }

    private static class CreateResult {
        private Company company;

        public Company getCompany() {
            return company;
        }

        public void setCompany(Company company) {
            this.company = company;
        }
    }

    private static class Company {
        private String taxNum;

        public String getTaxNum() {
            return taxNum;
        }

        public void setTaxNum(String taxNum) {
            this.taxNum = taxNum;
        }
    }
}
