/*
 * Serves the core-enterprise credit line screens with a paged list, counts for its tabs, and an
 * export that writes a workbook, uploads it and messages the requester. Rows come from
 * SupplierPreCreditMapper's custom queries, each shaped as CreditLineRespDto. The tab counts sort
 * one unpaged result in memory into sent-back, active and expired rows. The export follows the
 * same login, file, upload and message sequence as the loan export, but writes a single sheet.
 */
package com.calnelor.finance.dvas.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.google.common.collect.Lists;
import com.calnelor.finance.dvas.dto.MessageInfoReq;
import com.calnelor.finance.dvas.dto.staples.CreditLineReqPageDto;
import com.calnelor.finance.dvas.dto.staples.CreditLineRespDto;
import com.calnelor.finance.dvas.dto.staples.CreditLineTabAmountDto;
import com.calnelor.finance.dvas.entity.SupplierPreCredit;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.enums.MessageTemplateEnum;
import com.calnelor.finance.dvas.enums.staples.CreditApplyStatusEnum;
import com.calnelor.finance.dvas.enums.staples.FacilityAmountTypeEnum;
import com.calnelor.finance.dvas.enums.staples.PreCreditApplyStatusEnum;
import com.calnelor.finance.dvas.exception.BusinessCheckException;
import com.calnelor.finance.dvas.repository.ProductMapper;
import com.calnelor.finance.dvas.repository.SupplierPreCreditMapper;
import com.calnelor.finance.dvas.service.api.IMessageService;
import com.calnelor.finance.dvas.service.api.ISupplierPreCreditService;
import com.calnelor.finance.dvas.util.CommonTools;
import com.calnelor.finance.dvas.util.OssUtils;
import com.calnelor.finance.dvas.util.UserUtils;

import java.io.File;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang.time.DateFormatUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 供应商预授信信息表 服务实现类
 * </p>
 *
 */
@Service
public class SupplierPreCreditServiceImpl extends ServiceImpl<SupplierPreCreditMapper, SupplierPreCredit> implements ISupplierPreCreditService {
    private static final Logger log = LoggerFactory.getLogger(SupplierPreCreditServiceImpl.class);

    @Resource
    private ProductMapper productMapper;
    @Resource
    private SupplierPreCreditMapper supplierPreCreditMapper;
    @Autowired
    private OssUtils ossUtils;
    @Autowired
    private IMessageService messageService;
    @Value("${export.temp.staplesCredit}")
    private String staplesCreditUrl;

    /**
     * Builds the page from current and size, which must be non-null, and returns the mapper's page
     * as is. No product code check is made here.
     */
    @Override
    public IPage<CreditLineRespDto> queryCreditLinePage(CreditLineReqPageDto creditLineReqPageDto) {
        log.info("【执行查询示例商城核心企业额度管理列表接口】creditLineReqPageDto:{}", JSON.toJSONString(creditLineReqPageDto));
        Page page = new Page(creditLineReqPageDto.getCurrent().intValue(),creditLineReqPageDto.getSize().intValue());
        Page<CreditLineRespDto> dataPage = supplierPreCreditMapper.queryCreditLinePage(page,creditLineReqPageDto);
        return dataPage;
    }

    /**
     * The buckets never overlap and together cover every row, so all equals back plus active plus
     * expired. Sent-back rows are removed first, so they are never also counted as active or
     * expired. For 10 rows with 2 sent back, and 5 of the other 8 dated around today and 3 not,
     * the counts are 10, 2, 5 and 3.
     */
    @Override
    public CreditLineTabAmountDto queryCreditTabAmount(CreditLineReqPageDto creditLineReqPageDto) {
        log.info("【执行查询示例商城核心企业额度管理tab栏列表数量接口】creditLineReqPageDto:{}", JSON.toJSONString(creditLineReqPageDto));
        CreditLineTabAmountDto tabAmount = new CreditLineTabAmountDto();
        List<CreditLineRespDto> dataList = supplierPreCreditMapper.queryCreditLineTabData(creditLineReqPageDto);
        //总数
        int totalCount = dataList.size();
        tabAmount.setAllAmount(totalCount);
        //监管退回
        dataList = dataList.stream().filter(it -> {
            // A row matches only when its status is the send-back status of its own credit type:
            // pre-credit rows use PreCreditApplyStatusEnum and formal-credit rows use
            // CreditApplyStatusEnum. Other types never match, and a null type or status keeps the
            // row. Matching rows are dropped, so the rest are the non-send-back rows.
            if (FacilityAmountTypeEnum.PRE.getType().equals(it.getFacilityAmountType()) && PreCreditApplyStatusEnum.SEND_BACK.getStatus().equals(it.getApprovalStatus())) {
                return false;
            } else if (FacilityAmountTypeEnum.FORMAT_CREDIT.getType().equals(it.getFacilityAmountType()) && CreditApplyStatusEnum.SEND_BACK.getStatus().equals(it.getApprovalStatus())) {
                return false;
            } else return true;
        }).collect(Collectors.toList());
        // The send-back count is the number of rows the filter dropped.
        int backAmount = totalCount - dataList.size();
        tabAmount.setSendBackAmount(backAmount);

        //已失效
        dataList = dataList.stream().filter(it -> {
            // Both dates must be yyyyMMdd strings. A null or differently formatted date makes
            // LocalDate.parse throw, and the whole count fails. The rows this filter keeps are the
            // expired ones, which include rows whose start date is still ahead.
            LocalDate startDate = LocalDate.parse(it.getStartDate(),DateTimeFormatter.ofPattern("yyyyMMdd"));
            LocalDate endDate = LocalDate.parse(it.getEndDate(),DateTimeFormatter.ofPattern("yyyyMMdd"));
            // Today's date is read for each row from the system clock in the default time zone.
            LocalDate now = LocalDate.now();
            // 当前日期在起止日期之间（含首尾）
            if ((now.isAfter(startDate) || now.isEqual(startDate)) && (now.isEqual(endDate) || now.isBefore(endDate))) {
                return false;
            } else {
                return true;
            }
        }).collect(Collectors.toList());
        // Active rows are the rest: those neither sent back nor outside their date window.
        int effectiveAmount = totalCount - backAmount - dataList.size();
        tabAmount.setActiveAmount(effectiveAmount);
        tabAmount.setExpiredAmount(dataList.size());
        return tabAmount;
    }

    /**
     * Runs login check, query, workbook on disk, upload, then the message. Only the message send
     * is caught, so its failure is logged and TRUE is still returned.
     */
    @Override
    public Boolean exportCreditManage(CreditLineReqPageDto creditLineReqPageDto) {
        log.info("【执行导出示例商城核心企业额度管理列表】creditLineReqPageDto:{}", JSON.toJSONString(creditLineReqPageDto));
        if(UserUtils.getUserInfo().getId() == null){
            throw new BusinessCheckException(Message.NO_LOGIN);
        }
        //导出额度管理列表
        List<CreditLineRespDto> list =  supplierPreCreditMapper.queryCreditLineList(creditLineReqPageDto);
        //生成文件
        String filePath = System.getProperty("user.dir")+ File.separator;
        String fileName = "额度管理导出列表-"+ DateFormatUtils.format(new Date(),"yyyyMMddHHmm") +".xlsx";
        // All rows go into one sheet. createExcel takes the data list first, ahead of
        // staplesCreditUrl, the directory and the name.
        String path = CommonTools.createExcel(list,staplesCreditUrl,filePath,fileName);
        log.info("【生成本地文件路径】path:{}",path);
        //生成url
        String url = ossUtils.uploadFileByFileName(path);
        log.info("【生成文件oss地址】url：{}",url);
        //发送站内信   type : 1消息类型  scope : SINGLE 范围 指定
        MessageInfoReq messageInfoReq = new MessageInfoReq();
        // The current user is the only receiver, and the tenant id comes from the same user info.
        messageInfoReq.setReceiverIds(Lists.newArrayList(UserUtils.getUserInfo().getId()));
        messageInfoReq.setType(1);
        messageInfoReq.setScope("SINGLE");
        messageInfoReq.setTenantId(UserUtils.getUserInfo().getTenantId());
        Map<String,String> paramsMap= new HashMap<>();
        paramsMap.put("fileName",fileName);
        paramsMap.put("downloadUrl",url);
        messageInfoReq.setParamsMap(paramsMap);
        try {
            messageService.sendMessage(MessageTemplateEnum.STAPLES_CREDIT_EXPORT_SUCCESS,messageInfoReq);
        } catch (Exception e) {
            log.error("【额度管理导出发送站内信异常】e:{}",e);
        }
        return Boolean.TRUE;
    }
}
