/*
 * Handles pub-sub messages by parsing each payload into a JSON object and passing it to the
 * supplier settlement service. The message is acknowledged whether processing succeeds or fails. A
 * processing error is rethrown wrapped in a service exception, while an acknowledgement error is
 * only logged.
 */
package com.calnelor.finance.dvas.pubsub;

import cn.hutool.extra.spring.SpringUtil;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.exception.DvasServiceException;
import com.calnelor.finance.dvas.service.impl.DvasPubSubServiceImpl;
import com.calnelor.janus.pubsub.sdk.IMessageListener;
import com.calnelor.janus.pubsub.sdk.MCFactory;
import com.calnelor.janus.pubsub.sdk.msg.SealedMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class UCenterSupplierSettleListener implements IMessageListener {
  private final static Logger log = LoggerFactory.getLogger(UCenterSupplierSettleListener.class);

  @Override
  public boolean onMessage(SealedMessage sealedMessage) {
    log.info("==x==>pub-sub 用户注册 接受消息为:{}", JSONUtil.toJsonStr(sealedMessage));
    /*接受消息*/
    try {
      // The service is looked up from the Spring context on each message instead of being
      // injected.
      DvasPubSubServiceImpl dvasPubSubService = SpringUtil.getBean(DvasPubSubServiceImpl.class);
      JSONObject json = JSONUtil.parseObj(sealedMessage.getPayload().getObj());
      dvasPubSubService.supplierSettle(json);
    } catch (Exception e) {
      log.error("[一站式入驻pub-sub消息处理异常]: {}", JSONUtil.toJsonStr(e));
      throw new DvasServiceException(e, Message.PUB_SUB_UCENTER_SETTLE_FLAG_ERR);
    }finally {
      // Acknowledgement errors are caught here so they never replace the processing exception or
      // the true return value.
      try {
        MCFactory mcFactory = MCFactory.getInstance();
        mcFactory.acknowlege(sealedMessage);
      } catch (Exception ex) {
        log.error("[pub-sub 发送回执异常]: {}", JSONUtil.toJsonStr(ex));
      }
    }
    /*返回消息*/
    return true;
  }
}
