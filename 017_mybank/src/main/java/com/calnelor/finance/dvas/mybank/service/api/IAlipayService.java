/*
 * Declares the operations for handling collect-task notifications, pushing data with a message map
 * and request, and obtaining a dynamic URL.
 */
package com.calnelor.finance.dvas.mybank.service.api;

import com.calnelor.finance.dvas.mybank.api.mybank.request.DataPutRequest;
import com.calnelor.finance.dvas.mybank.api.mybank.response.CollectResponse;

import java.util.Map;

public interface IAlipayService {

    /**
     * @param collectNotifyData
     */
    CollectResponse handleCollectNotify(Map<String, String> collectNotifyData);

    /**
     * 推送数据
     * @param dataPutMessage
     * @param dataPutRequest
     */
    void dataPush(Map<String,String> dataPutMessage, DataPutRequest dataPutRequest);

    String getDynamicUrl();

}
