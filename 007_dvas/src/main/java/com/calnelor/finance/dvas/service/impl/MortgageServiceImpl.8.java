package com.calnelor.finance.dvas.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.date.TimeInterval;
import cn.hutool.core.util.ObjectUtil;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.api.notice.SearchBean;
import com.calnelor.finance.dvas.api.notice.SearchFilter;
import com.calnelor.finance.dvas.constant.CommonConstant;
import com.calnelor.finance.dvas.dto.InvoiceResultDto;
import com.calnelor.finance.dvas.dto.MQSettlementItemDTO;
import com.calnelor.finance.dvas.dto.MortgageTransInfoDto;
import com.calnelor.finance.dvas.dto.SettlementAssignmentClaimsDto;
import com.calnelor.finance.dvas.dto.SettlementInfoDto;
import com.calnelor.finance.dvas.entity.CenterConsumerInfo;
import com.calnelor.finance.dvas.entity.CommonInfo;
import com.calnelor.finance.dvas.entity.EnterpriseReviewConfig;
import com.calnelor.finance.dvas.entity.Mortgage;
import com.calnelor.finance.dvas.entity.MortgageTransRelation;
import com.calnelor.finance.dvas.entity.Product;
import com.calnelor.finance.dvas.enums.DeleteFlagEnum;
import com.calnelor.finance.dvas.enums.InvoiceTypeEnum;
import com.calnelor.finance.dvas.enums.ProductEnum;
import com.calnelor.finance.dvas.enums.TransTypeEnum;
import com.calnelor.finance.dvas.enums.enterprisereview.OperatorLevelEnum;
import com.calnelor.finance.dvas.repository.CenterConsumerInfoMapper;
import com.calnelor.finance.dvas.repository.CommonInfoMapper;
import com.calnelor.finance.dvas.repository.EnterpriseReviewConfigMapper;
import com.calnelor.finance.dvas.repository.MortgageInvoiceRelationMapper;
import com.calnelor.finance.dvas.repository.MortgageMapper;
import com.calnelor.finance.dvas.repository.MortgageTransRelationMapper;
import com.calnelor.finance.dvas.repository.ProductMapper;
import com.calnelor.finance.dvas.service.api.IEnterpriseReviewConfigService;
import com.calnelor.finance.dvas.service.api.IMortgageService;
import com.calnelor.finance.dvas.util.CommonUtils;
import com.calnelor.finance.dvas.util.MiddleStationInterfaceHelper;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;
import java.math.BigDecimal;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.map.HashedMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * Mortgage service that builds receivable-claim details and answers tenant trans-type and
 * approval-permission queries.
 */
@Service
public class MortgageServiceImpl extends ServiceImpl<MortgageMapper, Mortgage> implements IMortgageService {
    private static final Logger log = LoggerFactory.getLogger(MortgageServiceImpl.class);

    @Autowired
    private MortgageMapper mortgageMapper;

    @Autowired
    private CenterConsumerInfoMapper centerConsumerInfoMapper;

    @Autowired
    private MortgageInvoiceRelationMapper mortgageInvoiceRelationMapper;

    @Autowired
    private MiddleStationInterfaceHelper middleStationInterfaceHelper;

    @Autowired
    private ProductMapper productMapper;

    @Autowired
    private CommonInfoMapper commonInfoMapper;

    @Resource
    private EnterpriseReviewConfigMapper enterpriseReviewConfigMapper;

    @Resource
    private IEnterpriseReviewConfigService enterpriseReviewConfigService;

    @Autowired
    private MortgageTransRelationMapper mortgageTransRelationMapper;

    @Value("${ucenter.appId}")
    private String appId;

    @Override
    public SettlementAssignmentClaimsDto queryMortgageReceivableInfo (Long mortgageRecordId) throws Exception{
        log.info("[执行债权详情应收账款信息接口]mortgageRecordId:{}", mortgageRecordId);
        TimeInterval timer = DateUtil.timer();
        // Assumes a record exists for the id. The returned status is mapped to display text right
        // away.
        SettlementAssignmentClaimsDto settlementAssignmentClaimsDto = mortgageMapper.queryMortgageReceivableInfo(mortgageRecordId);
        //根据数据库中的存储，获取到 status 状态值，返回页面更显示文字 decs 描述值
        settlementAssignmentClaimsDto.setStatusDesc(softPayStatus(settlementAssignmentClaimsDto.getStatus()));
        LambdaQueryWrapper<MortgageTransRelation> lqw = new LambdaQueryWrapper<MortgageTransRelation>()
                .eq(MortgageTransRelation::getMortgageRecordId, mortgageRecordId);
        List<MortgageTransRelation> mortgageTransRelations = mortgageTransRelationMapper.selectList(lqw);
        List<MortgageTransInfoDto> list = mortgageTransRelations.stream().map(item -> {
            MortgageTransInfoDto dto = new MortgageTransInfoDto();
            BeanUtil.copyProperties(item, dto);
            // Dates are rendered as yyyy-MM-dd. The planned date comes from applyPayDate, and null
            // apply or actual dates stay null.
            dto.setPayDate(item.getPayDate().format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
            dto.setPlanPayDate(null == item.getApplyPayDate() ? null : item.getApplyPayDate().format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
            dto.setActualPayDate(null == item.getActualPayDate() ? null : item.getActualPayDate().format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
            // BigDecimal.equals also compares scale, so rescaling to 2 lets 0, 0.0 and 0.0000 all
            // match "0.00". A zero actual amount or fee is returned as null so the page shows it
            // blank.
            if (dto.getActualAmount().setScale(2).equals(new BigDecimal("0.00"))) {
                dto.setActualAmount(null);
            }
            if (dto.getActualFee().setScale(2).equals(new BigDecimal("0.00"))) {
                dto.setActualFee(null);
            }
            dto.setPurchaserName(settlementAssignmentClaimsDto.getPurchaserName());
            // Trans rows copy purchaserCompanyName here, before the settlement-pool lookup further
            // down may replace it on the parent, so rows keep the value from the mapper query.
            dto.setPurchaserCompanyName(settlementAssignmentClaimsDto.getPurchaserCompanyName());
            dto.setFunderName(settlementAssignmentClaimsDto.getFunderName());
            dto.setStatus(settlementAssignmentClaimsDto.getStatus());
            dto.setStatusDesc(settlementAssignmentClaimsDto.getStatusDesc());
            dto.setAnnualizedRate(settlementAssignmentClaimsDto.getAnnualizedRate());
            dto.setAdvancePayConfigId(settlementAssignmentClaimsDto.getAdvancePayConfigId());
            // 查询单条结算单
            MQSettlementItemDTO settlementItemDTO = middleStationInterfaceHelper.querySettlementByPayApply(item.getTransNo());
            dto.setAmountWithTax(settlementItemDTO.getAmountWithTax());
            dto.setSettlementId(String.valueOf(settlementItemDTO.getId()));
            dto.setSettlementNo(settlementItemDTO.getSalesbillNo());
            return dto;
        }).collect(Collectors.toList());
        settlementAssignmentClaimsDto.setTransInfoDtoList(list);

        String productCode = settlementAssignmentClaimsDto.getProductCode();
        List<CommonInfo> commonInfos = new ArrayList<>();
        String commonCode = "";
        if (StringUtils.hasLength(productCode)) {
            productMapper.queryProductByCode(productCode);
            commonInfos = productMapper.queryProductCommonInfoByCode(productCode);
            if (!CollectionUtils.isEmpty(commonInfos)) {
                commonCode = commonInfos.get(0).getCode();
            }
        }
        //产品配置的回款方式不是结算单时，不返回发票清单
        if (StringUtils.hasLength(productCode) && !CollectionUtils.isEmpty(commonInfos) &&!TransTypeEnum.SETTLEMENT.getType().toString().equals(commonCode)) {
            settlementAssignmentClaimsDto.setInvoiceResultList(new ArrayList<>());
        }else{
            List<InvoiceResultDto> invoiceResultDtoList = mortgageInvoiceRelationMapper.queryMortgageReceivableInvoice(mortgageRecordId);
            if (!invoiceResultDtoList.isEmpty()) {
                // Keyed by the pool record id so it can be matched to each database row's
                // invoiceRecordId. A repeated id keeps the last record.
                Map<String, InvoiceResultDto> param = new HashedMap();
                Map<String, String> bodyParam = new HashMap<>();
                bodyParam.put("appId", appId);
                bodyParam.put("pageNo", "1");
                // Only the first page of up to 1000 pool records is requested. Database invoices
                // not in it keep their own values and get only the "0" defaults below.
                bodyParam.put("pageSize", "1000");
                // The settlement id must be non-null here, because toString is called on it.
                bodyParam.put("salesbillId", settlementAssignmentClaimsDto.getSettlementId().toString());
                bodyParam.put("channelSource", "COOP_SELLER");
                //调用中台获取发票
                String resultStr = middleStationInterfaceHelper.getInvoicePool(bodyParam);
                // intervalRestart returns the time so far and resets the timer. The later
                // handleParseTime then counts only from the invoice-pool response when this branch
                // runs, and from method start when it does not.
                long callInvoiceTime = timer.intervalRestart();
                log.info("[调用发票池查询响应耗时] callInvoiceTime:{}", callInvoiceTime);
                JSONObject jsonObject = JSONObject.parseObject(resultStr);
                //此处只判断了 INVOICE0200 这个code
                String code = jsonObject.getString("code");
                // Only this code, compared case-insensitively, counts as success. On any other
                // response the merge below still runs, and no database row is enriched.
                if ("INVOICE0200".equalsIgnoreCase(code)) {
                    JSONArray jsonArray = jsonObject.getJSONObject("result").getJSONArray("records");
                    jsonArray.stream().forEach(item -> {
                        InvoiceResultDto invoiceResultDto = new InvoiceResultDto();
                        JSONObject jsonObj = JSONObject.parseObject(item.toString());
                        invoiceResultDto.setTaxCategory(CommonUtils.nullToEmptyString(jsonObj.get("taxCategory")));
                        // The placeholder code "全电发票" is returned as an empty invoice code.
                        invoiceResultDto.setInvoiceCode("全电发票".equalsIgnoreCase(jsonObj.get("invoiceCode").toString()) ? "" : jsonObj.get("invoiceCode").toString());
                        invoiceResultDto.setIndustryIssueType(CommonUtils.nullToEmptyString(jsonObj.get("industryIssueType")));
                        invoiceResultDto.setInvoiceMedium(CommonUtils.nullToEmptyString(jsonObj.get("invoiceMedium")));
                        invoiceResultDto.setStatus(CommonUtils.nullToEmptyString(jsonObj.get("status")));
                        String paperDrawDateString = CommonUtils.nullToEmptyString(jsonObj.get("paperDrewDate"));
                        invoiceResultDto.setPaperDrawDate(paperDrawDateString);
                        // The lookup code is the three pool values joined in this order: category,
                        // issue type, medium.
                        String typeByCode = InvoiceTypeEnum.getTypeByCode(invoiceResultDto.getTaxCategory() + invoiceResultDto.getIndustryIssueType() + invoiceResultDto.getInvoiceMedium());
                        invoiceResultDto.setInvoiceType(typeByCode);
                        // The pool's own invoiceType, with hyphens stripped, is used only to
                        // derive source and kind. The type set on the result comes from the joined
                        // code above.
                        String invoiceType = CommonUtils.nullToEmptyString(jsonObj.get("invoiceType"));
                        if (StringUtils.hasLength(invoiceType)) {
                            invoiceType = InvoiceTypeEnum.getTypeByCode(invoiceType.replaceAll("-", ""));
                        }
                        JSONObject invoiceExtendJsonObject = jsonObj.getJSONObject("invoiceExtend");
                        // Without a non-empty invoiceExtend, source and kind are derived from
                        // invoiceType alone, with empty strings in place of the extend values.
                        if (invoiceExtendJsonObject != null && !invoiceExtendJsonObject.isEmpty()) {
                            String taxInvoiceSource = Optional.ofNullable(invoiceExtendJsonObject).map(it-> it.getString("taxInvoiceSource")).orElse("");
                            String invoiceKind = Optional.ofNullable(invoiceExtendJsonObject).map(it-> it.getString("invoiceKind")).orElse("");
                            invoiceResultDto.setTaxInvoiceSource(CommonUtils.getTaxInvoiceSource(taxInvoiceSource, invoiceKind, invoiceType));
                            invoiceResultDto.setInvoiceKind(CommonUtils.getInvoiceKind(taxInvoiceSource, invoiceKind, invoiceType));
                        }else{
                            invoiceResultDto.setTaxInvoiceSource(CommonUtils.getTaxInvoiceSource("", "", invoiceType));
                            invoiceResultDto.setInvoiceKind(CommonUtils.getInvoiceKind("", "", invoiceType));
                        }
                        // An absent amount becomes zero, so matched rows show 0 rather than keep
                        // the database amount.
                        BigDecimal amountWithTax = new BigDecimal("0");
                        String amountWithTaxStr = CommonUtils.nullToEmptyString(jsonObj.get("amountWithTax"));
                        if (!StringUtils.isEmpty(amountWithTaxStr)) {
                            amountWithTax = new BigDecimal(amountWithTaxStr);
                        }
                        invoiceResultDto.setAmountWithTax(amountWithTax);
                        BigDecimal amountWithoutTax = new BigDecimal("0");
                        String amountWithoutTaxStr = CommonUtils.nullToEmptyString(jsonObj.get("amountWithoutTax"));
                        if (!StringUtils.isEmpty(amountWithoutTaxStr)) {
                            amountWithoutTax = new BigDecimal(amountWithoutTaxStr);
                        }
                        invoiceResultDto.setAmountWithoutTax(amountWithoutTax);
                        BigDecimal taxAmount = new BigDecimal("0");
                        String taxAmountStr = CommonUtils.nullToEmptyString(jsonObj.get("taxAmount"));
                        if (!StringUtils.isEmpty(taxAmountStr)) {
                            taxAmount = new BigDecimal(taxAmountStr);
                        }
                        invoiceResultDto.setTaxAmount(taxAmount);
                        param.put(jsonObj.getString("id"), invoiceResultDto);
                    });
                } else {
                    log.warn("[调用服务响应失败-调用平台发票池响应失败] response:{}", resultStr);
                }
                // Every database row gets purpose and business "0". Only rows matched to a pool
                // record are overwritten with pool values and given verifyStatus "0".
                invoiceResultDtoList.stream().forEach(item -> {
                    item.setInvoicePurpose("0");
                    item.setInvoiceBusiness("0");
                    InvoiceResultDto invoiceResultDto = param.get(item.getInvoiceRecordId());
                    if (null != invoiceResultDto) {
                        item.setTaxCategory(invoiceResultDto.getTaxCategory());
                        item.setIndustryIssueType(invoiceResultDto.getIndustryIssueType());
                        item.setInvoiceMedium(invoiceResultDto.getInvoiceMedium());
                        item.setStatus(invoiceResultDto.getStatus());
                        item.setPaperDrawDate(invoiceResultDto.getPaperDrawDate());
                        item.setAmountWithTax(invoiceResultDto.getAmountWithTax());
                        item.setAmountWithoutTax(invoiceResultDto.getAmountWithoutTax());
                        item.setTaxAmount(invoiceResultDto.getTaxAmount());
                        item.setInvoiceType(invoiceResultDto.getInvoiceType());
                        item.setInvoiceKind(invoiceResultDto.getInvoiceKind());
                        item.setTaxInvoiceSource(invoiceResultDto.getTaxInvoiceSource());
                        item.setInvoiceCode(invoiceResultDto.getInvoiceCode());
                        item.setVerifyStatus("0");
                    }
                });
            }
            settlementAssignmentClaimsDto.setInvoiceResultList(invoiceResultDtoList);
            SearchBean searchBean = new SearchBean();
            List<SearchFilter> searchFilterList = new ArrayList<>();
            // Looks up the settlement by id and asks only for purchaserName. When found, it
            // replaces the purchaser company name on the result.
            SearchFilter settlementFilter = searchBean.getSearchFilter("id", "=", settlementAssignmentClaimsDto.getSettlementId());
            searchFilterList.add(settlementFilter);
            searchBean.setSearchFilter(searchFilterList);
            List<String> resultParam = Arrays.asList("purchaserName");
            searchBean.setResultParam(resultParam);
            List<SettlementInfoDto> settlementInfoDtoList = middleStationInterfaceHelper.getSettlementPool(searchBean);
            if (settlementInfoDtoList.size() > 0) {
                settlementAssignmentClaimsDto.setPurchaserCompanyName(settlementInfoDtoList.get(0).getPurchaserName());
            }
        }
        long handleParseTime = timer.interval();
        log.info("[解析处理发票数据响应耗时] handleParseTime:{}", handleParseTime);
        return settlementAssignmentClaimsDto;

    }

    /**
     * Returns the tenant's financing trans type, or ONE when nothing is configured.
     */
    @Override
    public Integer getTenantTransType(Long tenantRecordId) {
        log.info("查询核心企业融资单据类型，当前登陆用户的租户ID为：{}", tenantRecordId);
        CenterConsumerInfo centerConsumerInfo = centerConsumerInfoMapper.queryCenterConsumerInfoByTenantId(tenantRecordId);
        if(ObjectUtil.isEmpty(centerConsumerInfo)){
            return CommonConstant.ONE;
        }
        // Matches products on tenantRecordId as the center consumer record id, and keeps only
        // undeleted ones whose status is ONE.
        LambdaQueryWrapper<Product> qw = new LambdaQueryWrapper<Product>()
                .eq(Product::getCenterConsumerRecordId, tenantRecordId)
                .eq(Product::getDeleteFlag,0)
                .eq(Product::getStatus,CommonConstant.ONE);
        List<Product> products = productMapper.selectList(qw);
        if(products.isEmpty()){
            return CommonConstant.ONE;
        }
        // Only the first matching product's common info is consulted.
        List<CommonInfo> commonInfos = commonInfoMapper.selectListByProductId(products.get(0).getRecordId());
        if(commonInfos.isEmpty()){
            return CommonConstant.ONE;
        }
        // The first entry of type 13 wins. Its code is parsed as an Integer, so a non-numeric code
        // throws NumberFormatException.
        for (CommonInfo commonInfo:commonInfos){
            if(commonInfo.getType()==13){
                return Integer.valueOf(commonInfo.getCode());
            }
        }
        return CommonConstant.ONE;
    }

    /**
     * Type "0" checks the approve-level review config. Type "1" checks the purchaser tax number
     * and product of the mortgage. Any other type returns false.
     */
    @Override
    public Boolean getApproveAuth(String type,String mortgageRecordId,IAuthorizedUser userInfo) {
        //按审批级别的审核配置判断权限
        if("0".equals(type)){
            // Any undeleted APPROVE-level config for the account grants permission, whatever the
            // mortgage.
            LambdaQueryWrapper<EnterpriseReviewConfig> qw = new LambdaQueryWrapper<EnterpriseReviewConfig>()
                    .eq(EnterpriseReviewConfig::getOperatorAccountId,userInfo.getAccountId())
                    .eq(EnterpriseReviewConfig::getOperatorLevel,OperatorLevelEnum.APPROVE.getLevel())
                    .eq(EnterpriseReviewConfig::getIsDelete,DeleteFlagEnum.NORMAL.getFlag());
            List<EnterpriseReviewConfig> enterpriseReviewConfigs=enterpriseReviewConfigMapper.selectList(qw);
            if(enterpriseReviewConfigs.size()>0){
                return true;
            }
            //按单据的采购方税号及产品判断权限
        }else if("1".equals(type)){
            // Assumes the mortgage exists for the id.
            Mortgage mortgage=mortgageMapper.selectById(mortgageRecordId);
            Integer level=enterpriseReviewConfigService.queryUserAuth(userInfo.getAccountId(),mortgage.getPurchaserTaxNo(),null,userInfo.getTenantId());
            // Requires auth level ONE and a product of QUICK_PAY or WILMAR_ABC. Both conditions
            // must hold.
            if(CommonConstant.ONE.intValue()==level.intValue()
                    && (ProductEnum.QUICK_PAY.getCode().equals(mortgage.getProductCode()) || ProductEnum.WILMAR_ABC.getCode().equals(mortgage.getProductCode()))){
                return true;
            }
        }
        return false;
    }

}
