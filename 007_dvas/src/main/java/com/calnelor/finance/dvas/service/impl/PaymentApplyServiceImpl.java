/*
 * Serves the payment application screens: it lists payment applications, the orders and contracts
 * linked to one application, and the invoices it occupies. It does this by calling the
 * middle-platform helper and the invoice pool, then reshaping the responses into display DTOs. The
 * occupied-invoice query starts from local tables and uses the application number to find a
 * settlement number. It then fetches that settlement's invoices from the pool through
 * queryPaymentInvoiceList, copies the type, kind and source onto the matching local rows, and
 * writes type and name back into the invoice record table.
 */
package com.calnelor.finance.dvas.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.calnelor.finance.dvas.api.notice.PageBean;
import com.calnelor.finance.dvas.api.notice.PageBeanExtendPaymentInfo;
import com.calnelor.finance.dvas.converter.PaymentApplyRequestConvert;
import com.calnelor.finance.dvas.converter.PaymentApplyResponseConvert;
import com.calnelor.finance.dvas.converter.PaymentOrderResponseConvert;
import com.calnelor.finance.dvas.dto.CenterConsumerInfoDto;
import com.calnelor.finance.dvas.dto.InvoiceInfo;
import com.calnelor.finance.dvas.dto.paymentapply.BusinessExtend;
import com.calnelor.finance.dvas.dto.paymentapply.InvoiceExtend;
import com.calnelor.finance.dvas.dto.paymentapply.PageDto;
import com.calnelor.finance.dvas.dto.paymentapply.PaymentApplyDto;
import com.calnelor.finance.dvas.dto.paymentapply.PaymentApplyFilterDto;
import com.calnelor.finance.dvas.dto.paymentapply.PaymentApplyInvoiceDto;
import com.calnelor.finance.dvas.dto.paymentapply.PaymentApplyOrderDto;
import com.calnelor.finance.dvas.dto.paymentapply.PaymentContractDto;
import com.calnelor.finance.dvas.dto.paymentapply.PaymentInfoResponseDTO;
import com.calnelor.finance.dvas.dto.paymentapply.PaymentOrderResponseDto;
import com.calnelor.finance.dvas.dto.paymentapply.QueryPaymentInfoDto;
import com.calnelor.finance.dvas.dto.paymentapply.Result;
import com.calnelor.finance.dvas.dto.paymentapply.YiHaiKerryPurchaser;
import com.calnelor.finance.dvas.entity.MortgageInvoiceRecord;
import com.calnelor.finance.dvas.entity.MortgageTransRelation;
import com.calnelor.finance.dvas.enums.InvoiceTypeEnum;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.enums.MortgageInvoiceTypeEnum;
import com.calnelor.finance.dvas.enums.PaymentApplyStatusEnum;
import com.calnelor.finance.dvas.enums.paymentApply.ContractTypeEnum;
import com.calnelor.finance.dvas.enums.paymentApply.PaymentSubmitStatusEnum;
import com.calnelor.finance.dvas.exception.BusinessCheckException;
import com.calnelor.finance.dvas.model.CompanyInfoModel;
import com.calnelor.finance.dvas.repository.MortgageInvoiceRecordMapper;
import com.calnelor.finance.dvas.repository.MortgageTransRelationMapper;
import com.calnelor.finance.dvas.repository.TransInvoiceRelationMapper;
import com.calnelor.finance.dvas.service.api.ICenterConsumerInfoService;
import com.calnelor.finance.dvas.service.api.ICompanyInfoService;
import com.calnelor.finance.dvas.service.api.IPaymentApplyService;
import com.calnelor.finance.dvas.util.CommonUtils;
import com.calnelor.finance.dvas.util.MiddleStationInterfaceHelper;
import com.calnelor.finance.dvas.util.UserUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;

/**
 * 付款申请单实现类
 */
@Service
public class PaymentApplyServiceImpl implements IPaymentApplyService {

    private static final Logger log = LoggerFactory.getLogger(PaymentApplyServiceImpl.class);

    /**
     * Gateway for every remote call in this class: the payment list, order list and contract list
     * queries, plus the raw invoice pool request.
     */
    @Autowired
    private MiddleStationInterfaceHelper helper;

    @Autowired
    private ICompanyInfoService companyInfoService;

    @Autowired
    private ICenterConsumerInfoService centerConsumerInfoService;

    @Resource
    private TransInvoiceRelationMapper transInvoiceRelationMapper;
    @Resource
    private MortgageTransRelationMapper transRelationMapper;
    @Resource
    private MortgageInvoiceRecordMapper invoiceRecordMapper;

    /**
     * Sent as the "appId" query parameter on every invoice pool request built in
     * queryPaymentInvoiceList.
     */
    @Value("${ucenter.appId}")
    private String appId;

    /**
     * Fixed description written onto every row returned by queryPaymentOrderList, whatever the
     * order's own type.
     */
    public static final String ORDER_TYPE_DESC = "采购订单";

    /**
     * Converts the filter into a middle-platform request and fills in the purchaser tenant id and
     * the seller tax number. For unsubmitted applications it clamps the planned-pay start to now.
     * It then queries the helper, copies the paging fields, converts each row, and returns the
     * amount sum as a two-decimal string.
     */
    @Override
    public PageBeanExtendPaymentInfo<PaymentApplyDto> queryPaymentList(PaymentApplyFilterDto paymentApplyFilterDto) {
        log.info("[执行查询付款申请单列表接口] paymentApplyFilterDto:{}", JSON.toJSONString(paymentApplyFilterDto));
        UserUtils.getUserInfo();

        PageBeanExtendPaymentInfo<PaymentApplyDto> objectPageBean = new PageBeanExtendPaymentInfo();

        //1、中台request转换
        QueryPaymentInfoDto requestDto = PaymentApplyRequestConvert.INSTANCE.paymentFilterToRequest(paymentApplyFilterDto);

        //2、中台在该字段存放租户id，与中台关联
        CenterConsumerInfoDto centerConsumerInfoDto = centerConsumerInfoService.queryCenterConsumerInfo(paymentApplyFilterDto.getTenantId());
        // The middle platform stores the tenant record id from the consumer info in this purchaser
        // field, which is how its records are tied to the caller's tenant.
        requestDto.setPurchaserTenantId(centerConsumerInfoDto.getTenantRecordId());

        //3、使用公司信息的tax_num
        CompanyInfoModel companyInfo = companyInfoService.getCompanyInfo(paymentApplyFilterDto.getCompanyRecordId());
        requestDto.setSellerTaxNo(companyInfo.getTaxNum());

        // Only the unsubmitted status gets this clamp. No start date, or one before today, becomes
        // the current timestamp in yyyy-MM-dd HH:mm:ss form. A start date of today or later is
        // kept in its original yyyy-MM-dd form, so the request can carry either format.
        if(PaymentSubmitStatusEnum.UNSUBMITTED.getType().equals(paymentApplyFilterDto.getStatus())){
            if(!StringUtils.hasText(requestDto.getStartPlanPayDate())){
                //修改时间格式为TIMESTAMP格式：yyyy-MM-dd HH:mm:ss
                requestDto.setStartPlanPayDate(LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            }else{
                //计划付款开始日期早于今天时改为当前时间
                LocalDate startPlanPayDate = LocalDate.parse(requestDto.getStartPlanPayDate(), DateTimeFormatter.ofPattern("yyyy-MM-dd"));
                // isAfter is strict, so a start date equal to today is left unchanged. A given
                // date that is not in yyyy-MM-dd form makes the parse above throw
                // DateTimeParseException.
                if(LocalDate.now().isAfter(startPlanPayDate)){
                    //修改时间格式为TIMESTAMP格式：yyyy-MM-dd HH:mm:ss
                    requestDto.setStartPlanPayDate(LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
                }
            }
        }

        //4、中台返回付款申请单列表
        PageBeanExtendPaymentInfo<PaymentInfoResponseDTO> page = helper.queryPaymentList(requestDto);
        // Copies the paging fields from the helper's page. The result list copied along with them
        // is replaced later by the converted list.
        BeanUtils.copyProperties(page, objectPageBean);

        //5、response转换dto的展示
        List<PaymentInfoResponseDTO> result = page.getResult();
        List<PaymentApplyDto> paymentApplyDtos = new ArrayList<>();
        if(!CollectionUtils.isEmpty(result)){
            for (int i=0;i<result.size();i++){
                // The JSON round trip builds a fresh typed PaymentInfoResponseDTO from each
                // element. It works even when the element the page holds is a generic map rather
                // than the DTO.
                PaymentInfoResponseDTO payment = JSON.parseObject(JSON.toJSONString(result.get(i)),PaymentInfoResponseDTO.class);
                PaymentApplyDto paymentApplyDto = PaymentApplyResponseConvert.INSTANCE.paymentResponseConvert(payment);
                //设置发票类型标志
                paymentApplyDto.setInvoiceType(MortgageInvoiceTypeEnum.PAYMENT.getType());
                // Only rows in the initial status get isCheck "0"; every other row keeps whatever
                // the converter set.
                if(PaymentApplyStatusEnum.INITIAL_STATE.getStatus().equals(paymentApplyDto.getStatus())){
                    paymentApplyDto.setIsCheck("0");
                }
                paymentApplyDtos.add(paymentApplyDto);
            }
        }

        String amountSumStr = page.getAmountSum();
        // An empty sum or the literal text "null" becomes "0", so the BigDecimal constructor gets
        // a number. For example, "1234.567" is returned as "1234.57", and a missing sum is
        // returned as "0.00".
        if(ObjectUtils.isEmpty(amountSumStr) || amountSumStr.equals("null")){
            amountSumStr = "0";
        }
        BigDecimal amountSum = new BigDecimal(amountSumStr).setScale(2, RoundingMode.HALF_UP);
        objectPageBean.setAmountSum(amountSum+"");
        objectPageBean.setResult(paymentApplyDtos);

        return objectPageBean;
    }

    /**
     * Fetches one page of orders linked to the application from the helper, copies its paging
     * fields, and maps each order row to the display DTO with the fixed order type description.
     */
    @Override
    public PageBean<PaymentApplyOrderDto> queryPaymentOrderList(String payApplyNo, Integer type, Integer current, Integer size){
        log.info("[执行查询付款申请单关联订单列表接口] payApplyNo:{}, type:{}, current:{}, size:{}", payApplyNo, type, current, size);
        //1、按照中台订单字段定义返回
        PageBean<PaymentApplyOrderDto> objectPageBean = new PageBean<>();
        PageBean<PaymentOrderResponseDto> page = helper.queryPaymentOrderList(payApplyNo, type, current, size);
        BeanUtils.copyProperties(page, objectPageBean);

        //2、粘合层订单信息
        List<PaymentOrderResponseDto> result = page.getResult();
        List<PaymentApplyOrderDto> list = result.stream().map(response -> {
            PaymentApplyOrderDto paymentApplyOrderDto = PaymentOrderResponseConvert.INSTANCE.paymentOrderResponseConvert(response);
            paymentApplyOrderDto.setOrderTypeDesc(ORDER_TYPE_DESC);
            return paymentApplyOrderDto;
        }).collect(Collectors.toList());
        objectPageBean.setResult(list);
        return objectPageBean;
    }

    /**
     * Each contract on the helper's page is rewritten in place by doBuildInfo, and that same page
     * object is returned.
     */
    @Override
    public PageBean<PaymentContractDto> queryPaymentContractList(String payApplyNo, Integer current, Integer size){
        log.info("【执行根据付款申请单查询合同列表接口】payApplyNo:{}, current:{}, size:{}", payApplyNo, current, size);
        //1、按照中台订单字段定义返回
        PageBean<PaymentContractDto> objectPageBean = new PageBean<>();
        PageBean<PaymentContractDto> page = helper.queryPaymentContractList(payApplyNo, current, size);
        page.getResult().stream().forEach(item -> doBuildInfo(item));
        return page;
    }

    /**
     * Loads a page of invoices tied to the application from the local relation table. For each
     * invoice it looks up the settlement number, pulls that settlement's invoices from the pool,
     * and copies type, kind and tax source onto the matching row. The matched pool data is also
     * written back to the invoice record table.
     */
    @Override
    public IPage<InvoiceInfo> queryPaymentInvoiceRelationList(String payApplyNo, Integer current, Integer size){
        log.info("【执行查询付款申请单占用发票列表接口】payApplyNo:{}, current:{}, size:{}", payApplyNo, current, size);
        //默认分页
        IPage<InvoiceInfo> page = new Page<>(current, size);
        page = transInvoiceRelationMapper.selectInvoiceByTransNo(page, payApplyNo);
        //对发票影像进行处理
        page.getRecords().stream().forEach(invoiceInfo -> {
            // Rows that have an image but no name get the default image label as their name.
            if(StringUtils.hasText(invoiceInfo.getImageUrl()) && !StringUtils.hasText(invoiceInfo.getInvoiceName())){
                invoiceInfo.setInvoiceName("发票影像");
            }

            //1、查询交易关联表对应结算单号
            List<MortgageTransRelation> mortgageTransRelations = transRelationMapper.selectListByTransNo(payApplyNo);
            if (CollectionUtils.isEmpty(mortgageTransRelations)) {
                log.warn("【无匹配单据记录,忽略】");
                // A return inside the lambda skips only the current invoice; the rest of the page
                // is still processed.
                return;
            }
            MortgageTransRelation mortgageTransRelation = mortgageTransRelations.get(0);
            String settlementNo = mortgageTransRelation.getSettlementNo();
            //2、如果无结算单，则直接跳过
            if (!StringUtils.hasText(settlementNo)) {
                log.warn("【单据无对应结算单号,忽略】");
                return;
            }
            //3、调用发票池接口查询数据
            PageDto<PaymentApplyInvoiceDto<InvoiceExtend>> pageData = queryPaymentInvoiceList(settlementNo, 1, 1000);
            //发票池根据结算单号查询出的发票信息
            List<PaymentApplyInvoiceDto<InvoiceExtend>> records = pageData.getRecords();
            // Both invoice number and code must be equal. The pool records have already been
            // post-processed by queryPaymentInvoiceList, so the type copied here is the translated
            // one. A code blanked there only matches a local row whose code is also an empty
            // string.
            records.parallelStream().forEach(invoice -> {
                //找出对应发票信息
                if (invoice.getInvoiceNo().equals(invoiceInfo.getInvoiceNo()) &&
                        invoice.getInvoiceCode().equals(invoiceInfo.getInvoiceCode())) {
                    //发票类型
                    invoiceInfo.setInvoiceType(invoice.getInvoiceType());
                    //发票种类
                    invoiceInfo.setInvoiceKind(invoice.getInvoiceKind());
                    //专票来源
                    invoiceInfo.setTaxInvoiceSource(invoice.getTaxInvoiceSource());
                    //更新操作
                    updateInvoiceRecord(invoice);
                }
            });
        });

        return page;
    }

    /**
     * 更新发票记录表
     * @param invoice
     * @return
     */
    private boolean updateInvoiceRecord(PaymentApplyInvoiceDto<InvoiceExtend> invoice) {
        MortgageInvoiceRecord invoiceRecord = new MortgageInvoiceRecord();
        LambdaQueryWrapper<MortgageInvoiceRecord> lqw = new LambdaQueryWrapper<MortgageInvoiceRecord>()
                .eq(MortgageInvoiceRecord::getInvoiceNo,invoice.getInvoiceNo())
                .eq(MortgageInvoiceRecord::getInvoiceCode,invoice.getInvoiceCode());
        List<MortgageInvoiceRecord> mortgageInvoiceRecords = invoiceRecordMapper.selectList(lqw);
        mortgageInvoiceRecords.stream().forEach(item -> {
            if(StringUtils.hasText(invoice.getInvoiceType())){
                item.setInvoiceType(
                        invoice.getInvoiceType()
                );
            }
            if(StringUtils.hasText(invoice.getInvoicerName())) {
                item.setInvoiceName(invoice.getInvoicerName());
            }
            invoiceRecordMapper.updateById(item);
        });
        return Boolean.TRUE;
    }

    /**
     * Translates the contract type code into its description and turns both contract dates from
     * yyyyMMdd into yyyy-MM-dd in place. An unknown type gets an empty description. A blank date
     * is left as it is, and a non-blank date in any other form makes the parse throw.
     */
    private void doBuildInfo(PaymentContractDto paymentContractDto){
        //合同类别翻译,如果无对应的翻译则置空
        String contractTypeDesc = Arrays.stream(ContractTypeEnum.values()).filter(contractTypeEnum
                -> contractTypeEnum.getType().equals(paymentContractDto.getContractType())
        ).findFirst().map(ContractTypeEnum::getDesc).orElse("");
        paymentContractDto.setContractTypeDesc(contractTypeDesc);

        //日期格式转换
        if(StringUtils.hasText(paymentContractDto.getTradeContSignDate())){
            LocalDate signDate = LocalDate.parse(paymentContractDto.getTradeContSignDate(), DateTimeFormatter.ofPattern("yyyyMMdd"));
            String signDateStr = signDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
            paymentContractDto.setTradeContSignDate(signDateStr);
        }
        if(StringUtils.hasText(paymentContractDto.getTradeContEndDate())){
            LocalDate endDate = LocalDate.parse(paymentContractDto.getTradeContEndDate(), DateTimeFormatter.ofPattern("yyyyMMdd"));
            String endDateStr = endDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
            paymentContractDto.setTradeContEndDate(endDateStr);
        }
    }

    @Override
    public PageDto<PaymentApplyInvoiceDto<InvoiceExtend>> queryPaymentInvoiceList(String salesbillNo, Integer current, Integer size) {
        log.info("[执行查询付款申请单关联发票列表接口] salesbillNo:{}, current:{}, size:{}",salesbillNo, current, size);
        Map<String, String> params = new HashMap();
        params.put("appId",appId);
        params.put("pageNo",current.toString());
        params.put("pageSize",size.toString());
        // The flag is sent as the string "true".
        params.put("businessFlag",Boolean.TRUE.toString());

        Map<String, String> bodyParams = new HashMap();
        bodyParams.put("salesbillNo",salesbillNo);
        String resultStr = "";
        try {
            resultStr = helper.getInputInvoicePool(params, bodyParams);
            log.info("[调用发票池查询发票列表响应] result:{}", resultStr);
        } catch (Exception e) {
            log.error("[调用发票池池查询发票列表响应异常] e:{}", e);
            // Every failure of the remote call, whatever its cause, reaches the caller as the same
            // business exception; the original exception is only logged.
            throw new BusinessCheckException(Message.CALL_INVOICE_POOL_EXCEPTION);
        }

        Result<PageDto<PaymentApplyInvoiceDto<InvoiceExtend>>> result = JSON.parseObject(resultStr, new TypeReference<Result<PageDto<PaymentApplyInvoiceDto<InvoiceExtend>>>>(){});
        // Success is recognized only by this exact code literal; any other code, including a
        // missing one, is treated as a failure.
        if(!"INVOICE0200".equals(result.getCode())){
            log.warn("[调用发票池响应失败] result:{}", JSON.toJSONString(result));
            throw new BusinessCheckException(Message.CALL_INVOICE_POOL_EXCEPTION);
        }
        PageDto<PaymentApplyInvoiceDto<InvoiceExtend>> dataList = result.getResult();

        dataList.getRecords().stream().forEach(record -> {
            // Records without an invoice type are returned exactly as the pool sent them, with no
            // translation or extension fields filled in.
            if(StringUtils.hasText(record.getInvoiceType())){
                //发票代码为全电发票的直接过滤为空去展示
                if("全电发票".equalsIgnoreCase(record.getInvoiceCode())){
                    record.setInvoiceCode("");
                }
                //发票类型翻译,如果无对应的翻译则置空
                String invoiceType = Arrays.stream(InvoiceTypeEnum.values()).filter(invoice
                        -> invoice.getCode().equals(record.getInvoiceType().replaceAll("-",""))
                ).map(InvoiceTypeEnum::getType).findFirst().orElse("");
                record.setInvoiceType(invoiceType);

                // The Optional chain yields an empty string whenever the business extension, its
                // purchaser object or the image URL is null.
                String imageUrl = Optional.of(record).map(PaymentApplyInvoiceDto::getBusinessExtend)
                        .map(BusinessExtend::getYiHaiKerryPurchaser).map(YiHaiKerryPurchaser::getImageUrl).orElse("");
                //发票影像
                record.setImageUrl(imageUrl);

                String taxInvoiceSource = Optional.of(record).map(PaymentApplyInvoiceDto::getInvoiceExtend)
                        .map(InvoiceExtend::getTaxInvoiceSource).orElse("");
                String invoiceKind = Optional.of(record).map(PaymentApplyInvoiceDto::getInvoiceExtend)
                        .map(InvoiceExtend::getInvoiceKind).orElse("");

                //专票来源
                record.setTaxInvoiceSource(CommonUtils.getTaxInvoiceSource(taxInvoiceSource,invoiceKind,invoiceType));
                //发票种类
                record.setInvoiceKind(CommonUtils.getInvoiceKind(taxInvoiceSource,invoiceKind,invoiceType));

            }
        });
        return dataList;
    }
}
