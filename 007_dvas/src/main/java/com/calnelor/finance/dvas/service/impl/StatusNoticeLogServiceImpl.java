/*
 * Sends status notices and data-file pushes to external funder endpoints by HTTP POST, and writes
 * a StatusNoticeLog row through the mapper for each exchange that gets a response or arrives as a
 * callback. tuhuPushDataReadyStatusNotice builds a request and fills it from the company archive
 * lookup in getOrgTaxWareInfo. It then hands the request to pushStatusNotice, which picks the
 * payload and URL by funder code, posts, and records the result via recordStatusNoticeLog. Inbound
 * callbacks and DTOs are stored directly. Most failures are logged and turned into a false return
 * or swallowed.
 */
package com.calnelor.finance.dvas.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.http.HttpException;
import cn.hutool.http.HttpRequest;
import cn.hutool.json.JSONUtil;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.api.notice.StatusNoticeReceiveRequest;
import com.calnelor.finance.dvas.api.notice.TuHuStatusNoticeSendRequest;
import com.calnelor.finance.dvas.api.pubsub.OrgTaxWareResModel;
import com.calnelor.finance.dvas.dto.StatusNoticeLogDto;
import com.calnelor.finance.dvas.entity.StatusNoticeLog;
import com.calnelor.finance.dvas.enums.FunderEnum;
import com.calnelor.finance.dvas.repository.StatusNoticeLogMapper;
import com.calnelor.finance.dvas.service.api.IStatusNoticeLogService;
import com.calnelor.finance.dvas.util.TuHuUtil;
import com.calnelor.finance.dvas.util.UcenterTokenHelper;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class StatusNoticeLogServiceImpl extends ServiceImpl<StatusNoticeLogMapper, StatusNoticeLog> implements IStatusNoticeLogService {

    private static final Logger log = LoggerFactory.getLogger(StatusNoticeLogServiceImpl.class);

    @Autowired
    StatusNoticeLogMapper statusNoticeLogMapper;

    @Autowired
    private UcenterTokenHelper ucenterTokenHelper;

    @Value("${tuhu.url}")
    private String tuhuUrl;

    @Value("${shstte.url}")
    private String shstteUrl;

    /**
     * Prefix for the archive lookup URL; getOrgTaxWareInfo appends "/" and the path itself.
     */
    @Value("${ucenter.baseUrl}")
    private String baseUrl;

    /**
     * Inserted into the archive URL path; for example, tenantId 5 gives
     * ".../authentication/5/taxware/...".
     */
    @Value("${ucenter.tenantId}")
    private Long tenantId;

    /**
     * 推送数据已经准备就绪-通知途虎
     * @param platformId
     * @param taxNo
     * @return
     */
    @Override
    public boolean tuhuPushDataReadyStatusNotice(String platformId, String taxNo) {
        // The two numeric constructor arguments are passed as they stand; the notice type later
        // logged by recordStatusNoticeLog is read back from this request.
        TuHuStatusNoticeSendRequest tuHuStatusNoticeSendRequest= new TuHuStatusNoticeSendRequest(platformId, taxNo,
                2, 0);

        //查询企业档案信息，获取企业名称、规模、信用等级
        OrgTaxWareResModel orgTaxWareResModel= getOrgTaxWareInfo(taxNo);
        // The lookup returns null for a non-JSON reply or an HttpException, and the notice is then
        // sent with only the constructor values. Only non-empty archive fields overwrite those
        // values.
        if (orgTaxWareResModel!=null && orgTaxWareResModel.getResult()!=null){
            if (!StringUtils.isEmpty(orgTaxWareResModel.getResult().getCredit())) {
                tuHuStatusNoticeSendRequest.setCredit(orgTaxWareResModel.getResult().getCredit());
            }
            if (!StringUtils.isEmpty(orgTaxWareResModel.getResult().getNsrxz())) {
                tuHuStatusNoticeSendRequest.setNsrxz(orgTaxWareResModel.getResult().getNsrxz());
            }
            if (!StringUtils.isEmpty(orgTaxWareResModel.getResult().getCompanyName())) {
                tuHuStatusNoticeSendRequest.setCompanyName(orgTaxWareResModel.getResult().getCompanyName());
            }
        }
        // Always routed as TU_HU, so pushStatusNotice builds the payload with TuHuUtil and posts
        // to tuhuUrl.
        return pushStatusNotice(tuHuStatusNoticeSendRequest,FunderEnum.TU_HU.getCode());
    }

    /**
     * 推送通知-途虎/技交所
     */
    @Override
    public boolean pushStatusNotice(TuHuStatusNoticeSendRequest statusNoticeSendRequest, String funderCode) {
        // Stays true unless something in the try throws, whether in building the payload, the POST
        // or the log insert.
        Boolean result = true;
        try {
            // Default payload: the request bean as a map, keeping camelCase keys and dropping null
            // properties (hutool beanToMap with isToUnderlineCase=false, ignoreNullValue=true).
            String param = JSONUtil.toJsonStr(BeanUtil.beanToMap(statusNoticeSendRequest, false, true));
            if(funderCode.equalsIgnoreCase(FunderEnum.TU_HU.getCode())){
                param = JSONUtil.toJsonStr(TuHuUtil.genStatusNoticePram(statusNoticeSendRequest));
            }
            // 消息推送日志
            log.info("状态通知->途虎/技交所详细【Request Param】: {}",param);
            // The funder code is matched ignoring case. A code that is neither TU_HU nor SH_STTE
            // gets an empty URL.
            String url = funderCode.equalsIgnoreCase(FunderEnum.TU_HU.getCode()) ? tuhuUrl :
                    funderCode.equalsIgnoreCase(FunderEnum.SH_STTE.getCode()) ? shstteUrl : "";
            // Uses a 20-second timeout. The body is read whatever the HTTP status, so error
            // replies are logged and stored like successes.
            String responseBody = HttpRequest.post(url)
                    .body(param)
                    .timeout(20000)
                    .execute()
                    .body();
            log.info("【Response Body】: {}",responseBody);
            //记录返回信息
            recordStatusNoticeLog(url, statusNoticeSendRequest, param, responseBody);
        } catch (Exception ex) {
            result = false;
            // The same exception is logged twice, once at warn and once at error.
            log.warn("[调用服务响应失败-调用途虎/技交所状态通知接口响应异常] ex:{}",ex);
            log.error("[推送状态信息到途虎/技交所异常]",ex);
        }
        return result;
    }

    /**
     * 状态通知记录
     * @param statusNoticeSendRequest
     * @param responseBody
     */
    public void recordStatusNoticeLog(String url,TuHuStatusNoticeSendRequest statusNoticeSendRequest,String param,String responseBody) {
        StatusNoticeLog statusNoticeLog = new StatusNoticeLog();
        // platformId must parse as a long. Otherwise NumberFormatException reaches the caller's
        // catch and no row is inserted.
        statusNoticeLog.setFunderRecordId(Long.valueOf(statusNoticeSendRequest.getPlatformId()));
        statusNoticeLog.setTaxNum(statusNoticeSendRequest.getTaxNo());
        statusNoticeLog.setUrl(url);
        statusNoticeLog.setRequestBody(param);
        statusNoticeLog.setResponseBody(responseBody);
        statusNoticeLog.setNoticeType(statusNoticeSendRequest.getType());
        statusNoticeLog.setCreateTime(new Date());
        statusNoticeLog.setCreateBy("sys");
        statusNoticeLogMapper.insert(statusNoticeLog);
    }

    /**
     * 数据文件推送给途虎
     * @param tuhuRequestParam
     * @return
     */
    public boolean tuhuPushFile(Map<String, String> tuhuRequestParam) {
        Boolean result = true;
        try {
            String param = JSONUtil.toJsonStr(tuhuRequestParam);
            // 消息推送日志
            log.info("数据推送->途虎详细:");
            log.info("【Request Param】: {}",param);
            String responseBody = null;
            // Only HttpException is caught here, so a failed POST still writes a log row with a
            // null response body, and the method returns false.
            try {
                responseBody = HttpRequest.post(tuhuUrl)
                        .body(param)
                        .timeout(20000)
                        .execute()
                        .body();
            } catch (HttpException e) {
                result = false;
                log.warn("[调用服务响应失败-推送数据文件途虎响应异常] e:{}",e);
            }
            log.info("【Response Body】: {}",responseBody);
            // biz_content must be a JSON string holding platformId and taxNo. If either is absent,
            // the resulting exception is caught below, no row is written and false is returned.
            JSONObject bizContent = JSONObject.parseObject(tuhuRequestParam.get("biz_content"));
            // 记录
            StatusNoticeLog statusNoticeLog = new StatusNoticeLog();
            statusNoticeLog.setFunderRecordId(Long.valueOf(bizContent.get("platformId").toString()));
            statusNoticeLog.setTaxNum(bizContent.get("taxNo").toString());
            statusNoticeLog.setUrl(tuhuUrl);
            statusNoticeLog.setRequestBody(param);
            statusNoticeLog.setResponseBody(responseBody);
            // File pushes are stored with the fixed notice type 21, unlike pushStatusNotice, which
            // takes the type from the request.
            statusNoticeLog.setNoticeType(21);
            statusNoticeLog.setCreateTime(new Date());
            statusNoticeLog.setCreateBy("sys");
            statusNoticeLogMapper.insert(statusNoticeLog);
        } catch (Exception ex) {
            result = false;
            log.error("[推送状态信息到途虎异常]",ex);
        }
        return result;
    }

    /**
     * 记录途虎回调通知
     * @param statusNoticeReceiveRequest
     */
    public void tuhuReceiveStatusNotice(StatusNoticeReceiveRequest statusNoticeReceiveRequest){
        try {
            // 记录
            StatusNoticeLog statusNoticeLog = new StatusNoticeLog();
            // Callback rows store an empty URL and the fixed type 10, with request and response
            // bodies taken from the callback payload. Errors are only logged, so the caller gets
            // no signal.
            statusNoticeLog.setFunderRecordId(Long.valueOf(statusNoticeReceiveRequest.getPlatformId()));
            statusNoticeLog.setTaxNum(statusNoticeReceiveRequest.getTaxNo());
            statusNoticeLog.setUrl("");
            statusNoticeLog.setRequestBody(statusNoticeReceiveRequest.getRequest_body());
            statusNoticeLog.setResponseBody(statusNoticeReceiveRequest.getResponse_body());
            statusNoticeLog.setNoticeType(10);
            statusNoticeLog.setCreateTime(new Date());
            statusNoticeLog.setCreateBy("sys");
            statusNoticeLogMapper.insert(statusNoticeLog);
        } catch (Exception ex) {
            log.error("[途虎回调通知异常]",ex);
        }
    }

    /**
     * 查询档案信息
     * @param taxNo
     * @return
     */
    public OrgTaxWareResModel getOrgTaxWareInfo(String taxNo) {
        OrgTaxWareResModel orgTaxWareResModel = null;
        try {
            String url = baseUrl + "/" + String.format("authentication/%s/taxware/v1/input/authentication/company/archives-info", tenantId);
            Map<String,Object> param = new HashMap<>();
            param.put("companyTaxNo",taxNo);
            // A fresh token from UcenterTokenHelper is sent in the x-app-token header on each
            // call, with a 20-second timeout.
            String result = HttpRequest.post(url)
                    .body(JSONUtil.toJsonStr(param))
                    .header("x-app-token", ucenterTokenHelper.getUcenterToken())
                    .timeout(20000)
                    .execute()
                    .body();
            //业务日志
            log.info("查询企业档案返回信息：{}",result);
            // A reply that is not JSON is logged and yields null, which callers must handle.
            if (JSONUtil.isJson(result)){
                orgTaxWareResModel = JSONUtil.toBean(result,OrgTaxWareResModel.class);
            }else {
                log.error("Error:查询企业档案返回信息异常：{}", result);
            }

        } catch (HttpException e) {
            log.error("Error:查询企业档案返回信息异常：{}",e.getMessage());
        }
        return orgTaxWareResModel;
    }

    /**
     * 记录状态通知日志
     */
    @Override
    public void insertStatusNoticeLog(StatusNoticeLogDto statusNoticeLogDto) {
        try {
            StatusNoticeLog statusNoticeLog = new StatusNoticeLog();
            // Spring copies properties by matching name and type. createTime and createBy are then
            // overwritten, whatever the DTO held.
            BeanUtils.copyProperties(statusNoticeLogDto,statusNoticeLog);
            statusNoticeLog.setCreateTime(new Date());
            statusNoticeLog.setCreateBy("sys");
            statusNoticeLogMapper.insert(statusNoticeLog);
        } catch (Exception ex) {
            log.error("[途虎回调通知异常]",ex);
        }
    }
}
