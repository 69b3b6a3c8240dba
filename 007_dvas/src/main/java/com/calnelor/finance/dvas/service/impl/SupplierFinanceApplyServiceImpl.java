/*
 * Serves the supplier loan management screens with a paged loan list, per-status counts for its
 * tabs, and an export that builds a workbook, uploads it and notifies the requester. The list and
 * the export read through SupplierFinanceApplyMapper's custom queries, while the tab counts load
 * one lambda-query result and count it in memory. The export joins each exported loan to its
 * repayment rows through ISupplierFinanceRepaymentService and writes both into one workbook in the
 * JVM working directory. It then sends the download link as an in-site message to the logged-in
 * user.
 */
package com.calnelor.finance.dvas.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.google.common.collect.Lists;
import com.calnelor.finance.dvas.dto.MessageInfoReq;
import com.calnelor.finance.dvas.dto.staples.SupplierFinanceApplyTabAmountDto;
import com.calnelor.finance.dvas.dto.staples.SupplierFinanceRepaymentRespDto;
import com.calnelor.finance.dvas.dto.staples.SupplierFinancingReqPageDto;
import com.calnelor.finance.dvas.dto.staples.SupplierFinancingRespDto;
import com.calnelor.finance.dvas.entity.Product;
import com.calnelor.finance.dvas.entity.SupplierFinanceApply;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.enums.MessageTemplateEnum;
import com.calnelor.finance.dvas.enums.staples.ApplyStatusEnum;
import com.calnelor.finance.dvas.enums.staples.LendingStatusEnum;
import com.calnelor.finance.dvas.exception.BusinessCheckException;
import com.calnelor.finance.dvas.repository.ProductMapper;
import com.calnelor.finance.dvas.repository.SupplierFinanceApplyMapper;
import com.calnelor.finance.dvas.service.api.IMessageService;
import com.calnelor.finance.dvas.service.api.ISupplierFinanceApplyService;
import com.calnelor.finance.dvas.service.api.ISupplierFinanceRepaymentService;
import com.calnelor.finance.dvas.util.CommonTools;
import com.calnelor.finance.dvas.util.OssUtils;
import com.calnelor.finance.dvas.util.UserUtils;

import java.io.File;
import java.io.Serializable;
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
 *  服务实现类
 * </p>
 *
 */
@Service
public class SupplierFinanceApplyServiceImpl extends ServiceImpl<SupplierFinanceApplyMapper, SupplierFinanceApply> implements ISupplierFinanceApplyService {
    private static final Logger log = LoggerFactory.getLogger(SupplierFinanceApplyServiceImpl.class);

    @Resource
    private ProductMapper productMapper;
    @Resource
    private SupplierFinanceApplyMapper supplierFinanceApplyMapper;
    @Autowired
    private ISupplierFinanceRepaymentService supplierFinanceRepaymentService;
    @Autowired
    private OssUtils ossUtils;
    @Autowired
    private IMessageService messageService;
    /**
     * Read from export.temp.staplesApply and passed as the first argument of
     * CommonTools.createExcelMultipleSheet when the export builds its workbook.
     */
    @Value("${export.temp.staplesApply}")
    private String staplesApplyUrl;
    /**
     * Returns one page of loans filtered by the request DTO. current and size must be non-null
     * because intValue is called on them. The product code must resolve to a product, or
     * BusinessCheckException with NO_MATCH_PRODUCT_INFO is thrown before any list query runs.
     */
    @Override
    public IPage<SupplierFinancingRespDto> queryFanancingPage(SupplierFinancingReqPageDto supplierFinancingReqPageDto) {

        log.info("【执行查询示例商城贷款管理列表】supplierFinancingReqDto:{}", JSON.toJSONString(supplierFinancingReqPageDto));
        //参数分页
        Page page = new Page(supplierFinancingReqPageDto.getCurrent().intValue(),supplierFinancingReqPageDto.getSize().intValue());
        // 校验产品code
        String productCode = supplierFinancingReqPageDto.getProductCode();
        Product product = productMapper.queryProductByCode(productCode);
        if(product == null){
            throw new BusinessCheckException(Message.NO_MATCH_PRODUCT_INFO);
        }
        //分页查询列表
        IPage<SupplierFinancingRespDto> result = supplierFinanceApplyMapper.queryFanancingPageList(page,supplierFinancingReqPageDto);

        return result;
    }

    /**
     * Counts the tax number's applications for the tab badges from one selected list. The enum
     * status is the receiver of equals, so a null status on a row just fails to match. A row can
     * fall into none of the three buckets, so allAmount may exceed their sum. For example, 5 rows
     * made of 1 BANK_REJECT, 2 HAD_LENDING with PROCESS, 1 HAD_LENDING with COMPLETED and 1 with
     * another lending status give counts of 5, 1, 2 and 1.
     */
    @Override
    public SupplierFinanceApplyTabAmountDto queryTabAmount(SupplierFinancingReqPageDto supplierFinancingReqPageDto) {
        log.info("【执行查询示例商城贷款管理tab栏】supplierFinancingReqPageDto:{}", JSON.toJSONString(supplierFinancingReqPageDto));

        SupplierFinanceApplyTabAmountDto amountDto = new SupplierFinanceApplyTabAmountDto();
        // Only the id and the two status columns are fetched, because the counts need nothing
        // else.
        LambdaQueryWrapper<SupplierFinanceApply> lqw = new LambdaQueryWrapper<SupplierFinanceApply>().eq(SupplierFinanceApply::getTaxNum,supplierFinancingReqPageDto.getTaxNum())
            .select(SupplierFinanceApply::getRecordId, SupplierFinanceApply::getLendingStatus, SupplierFinanceApply::getApplyStatus);

        List<SupplierFinanceApply> supplierFinanceApplies = supplierFinanceApplyMapper.selectList(lqw);
        amountDto.setAllAmount(supplierFinanceApplies.size());; //总数查询，而不是分页
        //查询退回数
        int backAmount = (int) supplierFinanceApplies.stream().filter(it -> LendingStatusEnum.BANK_REJECT.getStatus().equals(it.getLendingStatus())).count();
        amountDto.setSendBackAmount(backAmount);
        //计算处理中数
        int processeAmount = (int) supplierFinanceApplies.stream().filter(it -> LendingStatusEnum.HAD_LENDING.getStatus().equals(it.getLendingStatus()) && ApplyStatusEnum.PROCESS.getStatus().equals(it.getApplyStatus())).count();
        amountDto.setProcessAmount(processeAmount);
        //查询已完成数
        int completedAmount = (int) supplierFinanceApplies.stream().filter(it -> LendingStatusEnum.HAD_LENDING.getStatus().equals(it.getLendingStatus()) && ApplyStatusEnum.COMPLETED.getStatus().equals(it.getApplyStatus())).count();
        amountDto.setCompleteAmount(completedAmount);
        return amountDto;
    }

    /**
     * Runs in a fixed order: login check, query, repayment lookup, workbook on disk, upload of
     * that path, then the message. Only the message send is caught, so a send failure is logged
     * and TRUE is still returned. An exception from any earlier step is not caught here, and no
     * message goes out.
     */
    @Override
    public Boolean exportFanancingList(SupplierFinancingReqPageDto supplierFinancingReqPageDto) {
        log.info("【执行导出贷款管理列表】supplierFinancingReqPageDto:{}", JSON.toJSONString(supplierFinancingReqPageDto));
        // A request without a user id is rejected before any query or file work starts.
        if(UserUtils.getUserInfo().getId() == null){
            throw new BusinessCheckException(Message.NO_LOGIN);
        }
        //导出贷款管理列表
        List<SupplierFinancingRespDto> list =  supplierFinanceApplyMapper.queryFanancingListForExport(supplierFinancingReqPageDto);
        //构建详情列表
        List<SupplierFinanceRepaymentRespDto> detailList = list.stream().flatMap(it -> supplierFinanceRepaymentService.queryRepaymentDetailList(it.getFinanceApplyCode()).stream()).collect(Collectors.toList());
        //生成文件
        String filePath = System.getProperty("user.dir")+ File.separator;
        // The name has minute resolution and uses the JVM default time zone.
        String fileName = "贷款管理导出列表-"+ DateFormatUtils.format(new Date(),"yyyyMMddHHmm") +".xlsx";
        // The path returned here, not filePath plus fileName, is what gets uploaded.
        String path = CommonTools.createExcelMultipleSheet(staplesApplyUrl,filePath,fileName,list,detailList);
        log.info("【生成本地文件路径】path:{}",path);
        //生成url
        String url = ossUtils.uploadFileByFileName(path);
        log.info("【生成文件oss地址】url：{}",url);
        //发送站内信   type : 1消息类型  scope : SINGLE 范围 指定
        MessageInfoReq messageInfoReq = new MessageInfoReq();
        messageInfoReq.setReceiverIds(Lists.newArrayList(UserUtils.getUserInfo().getId()));
        messageInfoReq.setType(1);
        messageInfoReq.setScope("SINGLE");
        messageInfoReq.setTenantId(UserUtils.getUserInfo().getTenantId());
        // The file name and the uploaded URL travel with the template as the message parameters.
        Map<String,String> paramsMap= new HashMap<>();
        paramsMap.put("fileName",fileName);
        paramsMap.put("downloadUrl",url);
        messageInfoReq.setParamsMap(paramsMap);
        try {
            messageService.sendMessage(MessageTemplateEnum.STAPLES_FINANCE_APPLY_EXPORT_SUCCESS,messageInfoReq);
        } catch (Exception e) {
            log.error("【贷款管理导出发送站内信异常】e:{}",e);
        }
        return Boolean.TRUE;
    }


}
