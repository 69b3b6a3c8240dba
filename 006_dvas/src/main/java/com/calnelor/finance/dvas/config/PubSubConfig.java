/*
 * At startup, connects to the messaging service with the configured credentials and registers two
 * listener beans against three request names. If any step throws, application startup fails. The
 * bean exists only when pub-sub.enable is true or unset. Listener beans are fetched through
 * SpringUtil's static lookup, so the class imports that bean and depends on it to make sure the
 * lookup is ready before the init method runs.
 */
package com.calnelor.finance.dvas.config;

import cn.hutool.extra.spring.SpringUtil;

import com.calnelor.finance.dvas.pubsub.ExtractFlagListener;
import com.calnelor.finance.dvas.pubsub.UCenterSupplierSettleListener;
import com.calnelor.janus.pubsub.sdk.MCFactory;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnExpression;
import org.springframework.context.annotation.DependsOn;
import org.springframework.context.annotation.Import;
import org.springframework.stereotype.Component;

/**
 * @Description 消息配置
 */
@Component
@ConditionalOnExpression("${pub-sub.enable:true}")
@Configurable
@Import(SpringUtil.class)
@DependsOn("cn.hutool.extra.spring.SpringUtil")
public class PubSubConfig {

    private static final Logger log = LoggerFactory.getLogger(PubSubConfig.class);

    @Value("${pub-sub.userName}")
    private String userName;

    @Value("${pub-sub.password}")
    private String password;

    @Value("${pub-sub.address}")
    private String address;

    @Value("${pub-sub.port}")
    private int port;

    @Value("${pub-sub.threads}")
    private int threads;

    @Value("${pub-sub.requestName}")
    private String requestName;

    @Value("${pub-sub.taxwareElSyncStatus}")
    private String taxwareElSyncStatus;


    @Value("${pub-sub.uCenterRequestName}")
    private String uCenterRequestName;

    @Value("${pub-sub.uCenterTag}")
    private String uCenterTag;

    @PostConstruct
    public void pubsubExecutor() {
        log.info(">>>>>>>>>>> pub-sub config init.");
        try {
            MCFactory mcFactory = MCFactory.getInstance(userName, password, address, port);
            ExtractFlagListener flagListener = SpringUtil.getBean(ExtractFlagListener.class);
            // The "*" filter subscribes this listener to messages of every tag on the request
            // name.
            mcFactory.registerListener(requestName, flagListener, threads, new String[]{"*"});
            // ExtractFlagListener also handles the taxware el-sync status request
            mcFactory.registerListener(taxwareElSyncStatus, flagListener, threads, new String[]{"*"});

            // uCenter集成
            UCenterSupplierSettleListener uCenterSupplierSettleListener = SpringUtil.getBean(UCenterSupplierSettleListener.class);
            // Unlike the two registrations above, this subscription is limited to the single
            // configured uCenterTag.
            mcFactory.registerListener(uCenterRequestName, uCenterSupplierSettleListener, threads, new String[]{uCenterTag});
        } catch (Exception e) {
            log.error(">>>>>>>>>>> pub-sub config init error:{}", e);
            throw new IllegalStateException("pub-sub config init error", e);
        }
    }
}
