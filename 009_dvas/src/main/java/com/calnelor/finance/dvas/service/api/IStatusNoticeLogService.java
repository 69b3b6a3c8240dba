package com.calnelor.finance.dvas.service.api;

import com.calnelor.finance.dvas.api.notice.StatusNoticeReceiveRequest;
import com.calnelor.finance.dvas.api.notice.TuHuStatusNoticeSendRequest;
import com.calnelor.finance.dvas.api.pubsub.OrgTaxWareResModel;
import com.calnelor.finance.dvas.dto.StatusNoticeLogDto;

import java.util.Map;

/**
 * Outbound status and file pushes return a boolean outcome. Receiving a notice and saving a log
 * return void, so callers get no result from those two. Status values are plain Strings.
 */
public interface IStatusNoticeLogService {

    /**
     * @funtion: 推送订单资料准备完成状态
     * @param: batchNo
     * @param: status
     * @return: boolean
     */
    boolean tuhuPushDataReadyStatusNotice(String batchNo,String status);

    /**
     * @funtion: 开放平台推送状态通知
     * @param: tuHuStatusNoticeSendRequest
     * @param: status
     * @return: boolean
     */
    boolean pushStatusNotice(TuHuStatusNoticeSendRequest tuHuStatusNoticeSendRequest,String status);

    /**
     * @funtion: 推送文件
     * @param: map
     * @return: boolean
     */
    boolean tuhuPushFile(Map<String,String> map);

    /**
     * @funtion: 确认单据完成通知
     * @param: stateNoticeReceiveRequest
     * @return: void
     */
    void tuhuReceiveStatusNotice(StatusNoticeReceiveRequest stateNoticeReceiveRequest);

    /**
     * @funtion: 根据税号查询公司信息
     * @param: taxNum
     * @return: OrgTaxWareResModel
     */
    OrgTaxWareResModel getOrgTaxWareInfo(String taxNum);

    /**
     * @funtion: 保存推送日志
     * @param: statusNoticeDto
     * @return: void
     */
    void insertStatusNoticeLog(StatusNoticeLogDto statusNoticeDto);
}
