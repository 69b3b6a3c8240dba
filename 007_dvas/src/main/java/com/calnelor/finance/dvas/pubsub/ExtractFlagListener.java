/*
 * Receives pub-sub messages and routes each one by its header request name, compared
 * case-insensitively with three configured names. VAT sync and status messages become an
 * ExtractFlagResult and go to the funder-data service when successful. Settlement messages go as a
 * JSON object to a DvasPubSubServiceImpl fetched from the Spring context. Failures are logged and
 * rethrown as a DvasServiceException, while a name matching none of the three is accepted without
 * processing.
 */
package com.calnelor.finance.dvas.pubsub;

import cn.hutool.core.util.StrUtil;
import cn.hutool.extra.spring.SpringUtil;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.calnelor.finance.dvas.api.pubsub.ExtractFlagResult;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.exception.DvasServiceException;
import com.calnelor.finance.dvas.service.impl.DvasPubSubServiceImpl;
import com.calnelor.finance.dvas.service.impl.FunderDataSubServiceImpl;
import com.calnelor.janus.pubsub.sdk.IMessageListener;
import com.calnelor.janus.pubsub.sdk.MCFactory;
import com.calnelor.janus.pubsub.sdk.msg.SealedMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class ExtractFlagListener implements IMessageListener {

    private static final Logger log = LoggerFactory.getLogger(ExtractFlagListener.class);

    @Autowired
    private FunderDataSubServiceImpl funderDataSubService;

    /**
     * 增值税接收资管同步数据请求名
     */
    @Value("${pub-sub.requestName}")
    private String vatRequestName;

    /**
     * 一站式接收请求名
     */
    @Value("${pub-sub.uCenterRequestName}")
    private String uCenterRequestName;

    @Value("${pub-sub.taxwareElSyncStatus}")
    private String taxwareElSyncStatus;

    /**
     * Returns true for every message that does not throw, including unmatched names; a failure
     * from uCenterMsg, already a DvasServiceException, is wrapped again here under
     * PUB_SUB_EXTRACT_FLAG_ERR.
     */
    @Override
    public boolean onMessage(SealedMessage sealedMessage) {
        String requestName = sealedMessage.getHeader().getRequestName();
        try {
            if (requestName.equalsIgnoreCase(vatRequestName)
                    || requestName.equalsIgnoreCase(taxwareElSyncStatus)) {
                vatSyncMsg(sealedMessage);
            } else if (requestName.equalsIgnoreCase(uCenterRequestName)) {
                //一站式接收结算消息
                Object payloadObj = sealedMessage.getPayload().getObj();
                uCenterMsg(payloadObj);
            }
            return true;
        } catch (Exception e) {
            log.error("pub-sub同步接受消息处理异常:{}", e);
            throw new DvasServiceException(e, Message.PUB_SUB_EXTRACT_FLAG_ERR);
        }
    }

    public void uCenterMsg(Object payloadObj) {
        try {
            JSONObject object = JSONUtil.parseObj(payloadObj);
            // The service is looked up from the Spring context on each message rather than
            // injected as a field.
            DvasPubSubServiceImpl service = SpringUtil.getBean(DvasPubSubServiceImpl.class);
            service.supplierSettle(object);
        } catch (Exception e) {
            log.error("[一站式入驻pub-sub消息处理异常]: {}", JSONUtil.toJsonStr(e));
            throw new DvasServiceException(e, Message.PUB_SUB_UCENTER_SETTLE_FLAG_ERR);
        }

    }

    private void vatSyncMsg(SealedMessage sealedMessage) {
        JSONObject object = JSONUtil.parseObj(sealedMessage.getPayload().getObj());
        ExtractFlagResult extractFlagResult = JSONUtil.toBean(object, ExtractFlagResult.class);
        // Only the exact upper-case flag "S" with a non-blank tax number is pushed, and the whole
        // original JSON is sent; e.g. handleFlag "s" or taxNo "  " takes the log branch.
        if (StrUtil.equals(extractFlagResult.getHandleFlag(), "S") &&
                StrUtil.isNotBlank(extractFlagResult.getTaxNo())) {
            // 底账状态、要素同步推送：增值税接收资管同步数据
            funderDataSubService.pushByExtractFlag(extractFlagResult.getTaxNo(), object.toString());
        } else {
            log.info("==x==>pub-sub底账状态同步未成功,无需处理:{}", JSONUtil.toJsonStr(extractFlagResult));
        }
    }

    private void sendReceipt(SealedMessage sealedMessage) {
        try {
            MCFactory mcFactory = MCFactory.getInstance();
            // Acknowledges through the factory singleton; errors are only logged, so the caller
            // cannot tell whether the receipt was sent.
            mcFactory.acknowlege(sealedMessage);
        } catch (Exception ex) {
            log.error("[pub-sub 发送回执异常]: {}", JSONUtil.toJsonStr(ex));
        }
    }

}
