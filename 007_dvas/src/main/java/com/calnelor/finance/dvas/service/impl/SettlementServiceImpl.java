/*
 * Builds the seller-side financing views: settlements and invoices that can still be financed, the
 * list of mortgages with their counts and totals, and a count of pending drafts. Data comes from
 * two places. Pool searches and pay-apply lookups go through MiddleStationInterfaceHelper, and
 * local rows come from the mortgage, invoice-relation and transfer-relation mappers. The two are
 * joined in memory by settlement id or invoice record id. Locally recorded financed amounts are
 * subtracted from the amounts the pool reports to get what is still available, and an isCheck flag
 * of "0", "1" or "-1" is derived for each row and can also filter the result. Product
 * configuration decides which query or calculation path a call takes.
 */
package com.calnelor.finance.dvas.service.impl;

import cn.hutool.core.date.DateUnit;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.github.pagehelper.PageHelper;
import com.calnelor.finance.dvas.api.notice.SearchBean;
import com.calnelor.finance.dvas.api.notice.SearchFilter;
import com.calnelor.finance.dvas.constant.CommonConstant;
import com.calnelor.finance.dvas.dto.CenterConsumerInfoDto;
import com.calnelor.finance.dvas.dto.InvoiceResultDto;
import com.calnelor.finance.dvas.dto.MQSettlementItemDTO;
import com.calnelor.finance.dvas.dto.MortgageInfoDto;
import com.calnelor.finance.dvas.dto.MortgageSupplierDto;
import com.calnelor.finance.dvas.dto.SettlementAssignmentClaimsDto;
import com.calnelor.finance.dvas.dto.SettlementInfoDto;
import com.calnelor.finance.dvas.dto.SettlementResultDto;
import com.calnelor.finance.dvas.dto.advancepayment.AdvancePaymentConfigDto;
import com.calnelor.finance.dvas.entity.CenterConsumerInfo;
import com.calnelor.finance.dvas.entity.CommonInfo;
import com.calnelor.finance.dvas.entity.FunderInfo;
import com.calnelor.finance.dvas.entity.Loan;
import com.calnelor.finance.dvas.entity.Mortgage;
import com.calnelor.finance.dvas.entity.MortgageTransRelation;
import com.calnelor.finance.dvas.entity.Product;
import com.calnelor.finance.dvas.enums.BusModeRecordEnum;
import com.calnelor.finance.dvas.enums.DeleteFlagEnum;
import com.calnelor.finance.dvas.enums.InvoiceTypeEnum;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.enums.MortgageStatusEnum;
import com.calnelor.finance.dvas.enums.ProductEnum;
import com.calnelor.finance.dvas.exception.BusinessCheckException;
import com.calnelor.finance.dvas.repository.CenterConsumerInfoMapper;
import com.calnelor.finance.dvas.repository.FunderInfoMapper;
import com.calnelor.finance.dvas.repository.LoanMapper;
import com.calnelor.finance.dvas.repository.MortgageInvoiceRelationMapper;
import com.calnelor.finance.dvas.repository.MortgageMapper;
import com.calnelor.finance.dvas.repository.MortgageTransRelationMapper;
import com.calnelor.finance.dvas.repository.ProductMapper;
import com.calnelor.finance.dvas.service.api.IAdvancePaymentConfigService;
import com.calnelor.finance.dvas.service.api.INonWorkingDayService;
import com.calnelor.finance.dvas.service.api.ISettlementService;
import com.calnelor.finance.dvas.util.CommonUtils;
import com.calnelor.finance.dvas.util.MiddleStationInterfaceHelper;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.collections.map.HashedMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * Spring service that also inherits MyBatis-Plus's generic CRUD base over MortgageMapper and
 * Mortgage; the methods below query through the separately injected mapper fields rather than the
 * inherited base mapper.
 */
@Service
public class SettlementServiceImpl extends ServiceImpl<MortgageMapper, Mortgage> implements ISettlementService {

    private static final Logger log = LoggerFactory.getLogger(SettlementServiceImpl.class);

    @Autowired
    private MortgageMapper mortgageMapper;

    @Autowired
    private MortgageInvoiceRelationMapper mortgageInvoiceRelationMapper;

    @Autowired
    private MortgageTransRelationMapper mortgageTransRelationMapper;

    /**
     * Supplies the settlement-pool and invoice-pool searches, the getWorkDay date calculation and
     * the pay-apply settlement and status lookups; none of these go through the local mappers.
     */
    @Autowired
    private MiddleStationInterfaceHelper middleStationInterfaceHelper;

    @Autowired
    private INonWorkingDayService iNonWorkingDayService;

    @Autowired
    private ProductMapper productMapper;

    @Autowired
    private FunderInfoMapper funderInfoMapper;

    @Autowired
    private LoanMapper loanMapper;

    @Autowired
    private CenterConsumerInfoMapper centerConsumerInfoMapper;

    @Autowired
    private IAdvancePaymentConfigService iAdvancePaymentConfigService;

    @Value("${ucenter.baseUrl}")
    private String baseUrl;

    @Value("${settlement-pool.settlement.url}")
    private String settlementUrl;

    /**
     * Sent as appId in each invoice-pool request body built in this class.
     */
    @Value("${ucenter.appId}")
    private String appId;

    /**
     * Builds a SearchBean of filters and fetches the matching settlements from the pool. It then
     * overlays locally recorded financing totals and applies the isCheck and available-amount
     * filters in memory. Because those last filters run after the remote search, the result can be
     * shorter than what the pool returned. centerConsumerInfoDto must be non-null, since it
     * supplies the purchaser tenant id and the display name.
     */
    @Override
    public List<SettlementResultDto> getSettlementPoolList(Long companyTenantId, Long settlementId, String settlementNo, String isCheck,
                                                           BigDecimal amountWithTaxStart, BigDecimal amountWithTaxEnd, BigDecimal financingAvailableAmountStart,
                                                           BigDecimal financingAvailableAmountEnd, String createTimeStart, String createTimeEnd, CenterConsumerInfoDto centerConsumerInfoDto,
                                                           Long companyRecordId) throws Exception {
        SearchBean searchBean = new SearchBean();
        List<SearchFilter> searchFilterList = new ArrayList<>();
        // Each optional criterion adds one filter only when its argument is present. Spring's
        // isEmpty(Object) treats a Long or BigDecimal as empty only when it is null, and a String
        // when it is null or "".
        if (!StringUtils.isEmpty(companyTenantId)) {
            SearchFilter settlementFilter = searchBean.getSearchFilter("sellerTenantId", "=", companyTenantId);
            searchFilterList.add(settlementFilter);
        }
        if (!StringUtils.isEmpty(settlementId)) {
            SearchFilter settlementFilter = searchBean.getSearchFilter("id", "=", settlementId);
            searchFilterList.add(settlementFilter);
        }
        // settlementNo is sent with a like comparison, unlike the id and tenant criteria, which
        // use equality.
        if (!StringUtils.isEmpty(settlementNo)) {
            SearchFilter settlementFilter = searchBean.getSearchFilter("salesbillNo", "like", settlementNo);
            searchFilterList.add(settlementFilter);
        }
        if (!StringUtils.isEmpty(amountWithTaxStart)) {
            SearchFilter settlementFilter = searchBean.getSearchFilter("amountWithTax", ">=", amountWithTaxStart);
            searchFilterList.add(settlementFilter);
        }
        if (!StringUtils.isEmpty(amountWithTaxEnd)) {
            SearchFilter settlementFilter = searchBean.getSearchFilter("amountWithTax", "<=", amountWithTaxEnd);
            searchFilterList.add(settlementFilter);
        }
        // The create-time bounds are passed on as the caller's strings without parsing, so their
        // format must suit the pool's comparison.
        if (!StringUtils.isEmpty(createTimeStart)) {
            SearchFilter settlementFilter = searchBean.getSearchFilter("createTime", ">=", createTimeStart);
            searchFilterList.add(settlementFilter);
        }
        if (!StringUtils.isEmpty(createTimeEnd)) {
            SearchFilter settlementFilter = searchBean.getSearchFilter("createTime", "<=", createTimeEnd);
            searchFilterList.add(settlementFilter);
        }
        if (!StringUtils.isEmpty(centerConsumerInfoDto.getTenantRecordId())) {
            SearchFilter settlementFilter = searchBean.getSearchFilter("purchaserTenantId", "=", centerConsumerInfoDto.getTenantRecordId());
            searchFilterList.add(settlementFilter);
        }
        if (!StringUtils.isEmpty(companyRecordId)) {
            SearchFilter settlementFilter = searchBean.getSearchFilter("sellerId", "=", companyRecordId);
            searchFilterList.add(settlementFilter);
        }
        // These filters are added on every call: a positive alreadyMakeAmountWithTax, status 1, an
        // invoiceType from the listed codes, and a non-empty ext3.
        SearchFilter alreadyMakeAmountWithTaxFilter = searchBean.getSearchFilter("alreadyMakeAmountWithTax", ">", 0);
        searchFilterList.add(alreadyMakeAmountWithTaxFilter);
        SearchFilter statusFilter = searchBean.getSearchFilter("status", "=", 1);
        searchFilterList.add(statusFilter);
        SearchFilter invoiceTypeFilter = searchBean.getSearchFilter("invoiceType", "in", "c,s,ce,se,qs,qc,cz,sz");
        searchFilterList.add(invoiceTypeFilter);
        SearchFilter extFilter = searchBean.getSearchFilter("ext3", "<>", "");
        searchFilterList.add(extFilter);
        // ext3 is also compared as a yyyy-MM-dd string against the date that getWorkDay returns
        // for now and 14. Only settlements whose ext3 sorts after that date are fetched, and ext3
        // later becomes the row's payDate.
        Date workDay = middleStationInterfaceHelper.getWorkDay(new Date(), 14);
        String ext3 = DateUtil.format(workDay, "yyyy-MM-dd");
        SearchFilter ext3DateFilter = searchBean.getSearchFilter("ext3", ">", ext3);
        searchFilterList.add(ext3DateFilter);
        searchBean.setSearchFilter(searchFilterList);
        // resultParam limits the returned fields. Every SettlementInfoDto getter read below, such
        // as ext3 and purchaserName, relies on its field being listed here.
        List<String> resultParam = Arrays.asList("id", "salesbillNo", "sellerName", "invoiceType", "amountWithTax", "alreadyMakeAmountWithTax","createTime","ext3","purchaserName");
        searchBean.setResultParam(resultParam);

        // The ids of the returned settlements key the single local totals query below.
        List<SettlementInfoDto> settlementInfoDtoList = middleStationInterfaceHelper.getSettlementPool(searchBean);
        List<String> settlementIdList = settlementInfoDtoList.stream().map(SettlementInfoDto::getId).collect(Collectors.toList());

        // Keyed by settlement id. If the mapper returns two rows for one id, the later row
        // overwrites the earlier one.
        Map<String, SettlementResultDto> settlementAmountMap = new HashMap<>();
        // Skips the local query when the pool returned nothing, so the mapper never receives an
        // empty id list.
        if (settlementIdList.size() > 0) {
            List<SettlementResultDto> settlementAmount = mortgageMapper.getSettlementAmount(settlementIdList);
            settlementAmount.stream().forEach(item -> {
                SettlementResultDto dto = settlementAmountMap.put(item.getSettlementId(), item);
            });
        }

        List<SettlementResultDto> settlementResultDtoList = new ArrayList<>();
        // Each settlement starts as unfinanced: available equals alreadyMakeAmountWithTax, the
        // financed and submitted amounts are zero, and isCheck is "0". Inside this lambda, return
        // works like continue and drops the row.
        settlementInfoDtoList.stream().forEach(item -> {
            SettlementResultDto settlementResultDto = new SettlementResultDto();
            settlementResultDto.setSettlementId(item.getId());
            settlementResultDto.setSettlementNo(item.getSalesbillNo());
            settlementResultDto.setInvoiceType(item.getInvoiceType());
            settlementResultDto.setAmountWithTax(item.getAmountWithTax());
            settlementResultDto.setAlreadyMakeAmountWithTax(item.getAlreadyMakeAmountWithTax());
            settlementResultDto.setSellerName(item.getSellerName());
            // The purchaser display name comes from the caller's consumer info, while
            // purchaserCompanyName comes from the pool record.
            settlementResultDto.setPurchaserName(centerConsumerInfoDto.getConsumerName());
            settlementResultDto.setPurchaserCompanyName(item.getPurchaserName());
            settlementResultDto.setFinancingAlreadyAmount(new BigDecimal("0"));
            settlementResultDto.setFinancingAvailableAmount(item.getAlreadyMakeAmountWithTax());
            settlementResultDto.setIsCheck("0");
            settlementResultDto.setCreateTime(DateUtil.format(item.getCreateTime(), "yyyy-MM-dd"));
            settlementResultDto.setPayDate(item.getExt3());
            settlementResultDto.setSubmitAmount(new BigDecimal("0"));

            // Rows with local financing records get a reduced available amount. For example,
            // alreadyMake 1000 and financed 300 give available 700.
            SettlementResultDto settlementResult = settlementAmountMap.get(item.getId());
            if (null != settlementResult) {
                BigDecimal financingAlreadyAmount = settlementResult.getFinancingAlreadyAmount();
                settlementResultDto.setFinancingAlreadyAmount(financingAlreadyAmount);
                BigDecimal subtract = item.getAlreadyMakeAmountWithTax().subtract(financingAlreadyAmount);
                settlementResultDto.setFinancingAvailableAmount(subtract);
                settlementResultDto.setSubmitAmount(settlementResult.getSubmitAmount());
                // The local isCheck is parsed as an integer, so the mapper must return a numeric
                // string. Any positive value marks the row "1". Otherwise a row with nothing left
                // to finance (available 0 or below) is marked "-1".
                if(Integer.parseInt(settlementResult.getIsCheck())>0){
                   settlementResultDto.setIsCheck("1");
                }else if(settlementResultDto.getFinancingAvailableAmount().compareTo(new BigDecimal("0")) <= 0){
                    settlementResultDto.setIsCheck("-1");
                }
            }

           // An isCheck argument other than "0", "1" or "-1" applies no filter. "0" keeps rows
           // whose available amount exceeds the submitted amount, so available 700 with submitted
           // 700 is dropped. "1" keeps rows flagged "1". "-1" keeps rows that have a positive
           // financed amount. The "0" and "-1" branches then overwrite the flag with the filter
           // value, even on a row that was "1".
           if(!StringUtils.isEmpty(isCheck)){
               if("0".equalsIgnoreCase(isCheck)){
                   if(settlementResultDto.getFinancingAvailableAmount().compareTo(settlementResultDto.getSubmitAmount())<=0){
                       return;
                   }
                   settlementResultDto.setIsCheck("0");
               }else if("1".equalsIgnoreCase(isCheck)){
                   if(!"1".equalsIgnoreCase(settlementResultDto.getIsCheck())){
                       return;
                   }
                   settlementResultDto.setIsCheck("1");
               }else if("-1".equalsIgnoreCase(isCheck)){
                   if(settlementResultDto.getFinancingAlreadyAmount().compareTo(new BigDecimal("0"))<=0){
                       return;
                   }
                   settlementResultDto.setIsCheck("-1");
               }
           }
           // Inclusive range on the computed available amount. With start 500 and end 800,
           // available 700 passes, 400 fails the start check and 900 fails the end check.
           if(!StringUtils.isEmpty(financingAvailableAmountStart)&&
                   financingAvailableAmountStart.compareTo(settlementResultDto.getFinancingAvailableAmount())>0){
               return;
           }
           if(!StringUtils.isEmpty(financingAvailableAmountEnd)&&
                   financingAvailableAmountEnd.compareTo(settlementResultDto.getFinancingAvailableAmount())<0){
               return;
           }

            settlementResultDtoList.add(settlementResultDto);
        });

        return settlementResultDtoList;
    }


    /**
     * Fetches one settlement's invoices from the invoice pool and overlays the local financing
     * amounts per invoice record id. It keeps only invoices with status "1", a positive amount, an
     * accepted type, and a match for the optional isCheck filter.
     */
    @Override
    public List<InvoiceResultDto> getInvoicePoolList(String settlementId, String isCheck) throws Exception {
        List<InvoiceResultDto> invoiceResult = new ArrayList<>();
        Map<String, String> bodyParam = new HashMap<>();
        bodyParam.put("appId", appId);
        // Only the first page of up to 1000 records is requested; invoices beyond that page never
        // reach the result.
        bodyParam.put("pageNo", "1");
        bodyParam.put("pageSize", "1000");
        bodyParam.put("salesbillId", settlementId);
        bodyParam.put("channelSource", "COOP_SELLER");
        // The response is a JSON string. Code INVOICE0200 counts as success; any other code only
        // logs a warning, so a failed call returns an empty list rather than throwing.
        String resultStr = middleStationInterfaceHelper.getInvoicePool(bodyParam);

        JSONObject jsonObject = JSONObject.parseObject(resultStr);
        String code = jsonObject.getString("code");
        if ("INVOICE0200".equalsIgnoreCase(code)) {
            // Local relations keyed by invoice record id; a later duplicate overwrites an earlier
            // one.
            Map<String, InvoiceResultDto> paramMap = new HashedMap();
            List<InvoiceResultDto> invoiceResultDtos = mortgageInvoiceRelationMapper.queryInvoicePoolList(settlementId);
            invoiceResultDtos.stream().forEach(item -> {
                paramMap.put(item.getInvoiceRecordId(), item);
            });

            // Each record is re-parsed from its string form, so nested values are read as JSON
            // objects.
            JSONArray jsonArray = jsonObject.getJSONObject("result").getJSONArray("records");
            jsonArray.stream().forEach(item -> {
                InvoiceResultDto invoiceResultDto = new InvoiceResultDto();
                JSONObject jsonObj = JSONObject.parseObject(item.toString());

                invoiceResultDto.setInvoiceRecordId(jsonObj.getString("id"));
                // invoiceCode must be present in each record, since toString is called on it
                // directly. The one literal code value shown is replaced with an empty string.
                invoiceResultDto.setInvoiceCode("全电发票".equalsIgnoreCase(jsonObj.get("invoiceCode").toString()) ? "" : jsonObj.get("invoiceCode").toString());
                invoiceResultDto.setInvoiceNo(CommonUtils.nullToEmptyString(jsonObj.get("invoiceNo")));
                invoiceResultDto.setTaxCategory(CommonUtils.nullToEmptyString(jsonObj.get("taxCategory")));
                invoiceResultDto.setIndustryIssueType(CommonUtils.nullToEmptyString(jsonObj.get("industryIssueType")));
                invoiceResultDto.setInvoiceMedium(CommonUtils.nullToEmptyString(jsonObj.get("invoiceMedium")));
                invoiceResultDto.setStatus(CommonUtils.nullToEmptyString(jsonObj.get("status")));

                // Purpose and business are always set to "0" here, whatever the pool says.
                invoiceResultDto.setInvoicePurpose("0");
                invoiceResultDto.setInvoiceBusiness("0");
                invoiceResultDto.setCheckCode(CommonUtils.nullToEmptyString(jsonObj.get("checkCode")));
                String paperDrawDateString = CommonUtils.nullToEmptyString(jsonObj.get("paperDrewDate"));
                invoiceResultDto.setPaperDrawDate(paperDrawDateString);
                invoiceResultDto.setSettlementId(settlementId);

                // typeByCode is looked up from taxCategory, industryIssueType and invoiceMedium
                // concatenated in that order, with missing parts adding empty strings. It drives
                // the type filter below.
                String typeByCode = InvoiceTypeEnum.getTypeByCode(invoiceResultDto.getTaxCategory()
                        + invoiceResultDto.getIndustryIssueType()
                        + invoiceResultDto.getInvoiceMedium());
                invoiceResultDto.setInvoiceType(typeByCode);
                // The record's separate invoiceType field, with hyphens removed, goes through the
                // same enum lookup. Its result is used only to derive taxInvoiceSource and
                // invoiceKind, not the row's invoiceType.
                String invoiceType = CommonUtils.nullToEmptyString(jsonObj.get("invoiceType"));
                if (StringUtils.hasLength(invoiceType)) {
                    invoiceType = InvoiceTypeEnum.getTypeByCode(invoiceType.replaceAll("-", ""));
                }

                JSONObject invoiceExtendJsonObject = jsonObj.getJSONObject("invoiceExtend");

                // Without an invoiceExtend object, both derived fields are computed from an empty
                // source and kind. Otherwise, a missing key inside the object falls back to an
                // empty string.
                if (invoiceExtendJsonObject == null || invoiceExtendJsonObject.isEmpty()) {
                    invoiceResultDto.setTaxInvoiceSource(CommonUtils.getTaxInvoiceSource("", "", invoiceType));
                    invoiceResultDto.setInvoiceKind(CommonUtils.getInvoiceKind("", "", invoiceType));
                } else {
                    String taxInvoiceSource = Optional.ofNullable(invoiceExtendJsonObject).map(it -> it.getString("taxInvoiceSource")).orElse("");
                    String invoiceKind = Optional.ofNullable(invoiceExtendJsonObject).map(it -> it.getString("invoiceKind")).orElse("");

                    invoiceResultDto.setTaxInvoiceSource(CommonUtils.getTaxInvoiceSource(taxInvoiceSource, invoiceKind, invoiceType));
                    invoiceResultDto.setInvoiceKind(CommonUtils.getInvoiceKind(taxInvoiceSource, invoiceKind, invoiceType));
                }

                // A missing or empty amount becomes zero, which the positive-amount check below
                // then drops. A non-numeric string makes the BigDecimal constructor throw.
                BigDecimal amountWithTax = new BigDecimal("0");
                String amountWithTaxStr = CommonUtils.nullToEmptyString(jsonObj.get("amountWithTax"));
                if (!StringUtils.isEmpty(amountWithTaxStr)) {
                    amountWithTax = new BigDecimal(amountWithTaxStr);
                }
                invoiceResultDto.setAmountWithTax(amountWithTax);
                invoiceResultDto.setFinancingAvailableAmount(amountWithTax);
                invoiceResultDto.setFinancingAlreadyAmount(new BigDecimal("0"));
                invoiceResultDto.setIsCheck("0");

                // Local amounts replace the pool defaults. The flag rules match the settlement
                // list: a positive local isCheck gives "1", otherwise a non-positive available
                // amount gives "-1". A non-numeric local isCheck throws.
                InvoiceResultDto invoice = paramMap.get(invoiceResultDto.getInvoiceRecordId());
                if (null != invoice) {
                    invoiceResultDto.setFinancingAvailableAmount(invoice.getFinancingAvailableAmount());
                    invoiceResultDto.setFinancingAlreadyAmount(invoice.getFinancingAlreadyAmount());
                    if (Integer.parseInt(invoice.getIsCheck()) > 0) {
                        invoiceResultDto.setIsCheck("1");
                    } else if (invoiceResultDto.getFinancingAvailableAmount().compareTo(new BigDecimal("0")) <= 0) {
                        invoiceResultDto.setIsCheck("-1");
                    }
                }

                // The flag is computed before these filters, but a row survives only with status
                // "1", a positive amount, and a typeByCode among the eight accepted
                // InvoiceTypeEnum types. A type combination the enum does not map is therefore
                // dropped.
                if (!"1".equalsIgnoreCase(invoiceResultDto.getStatus())) {
                    return;
                }
                if (amountWithTax.compareTo(new BigDecimal("0")) <= 0) {
                    return;
                }
                if (!(InvoiceTypeEnum.SPECIAL.getType().equalsIgnoreCase(typeByCode)
                        || InvoiceTypeEnum.NORMAL.getType().equalsIgnoreCase(typeByCode)
                        || InvoiceTypeEnum.QC_ELECTRONIC.getType().equalsIgnoreCase(typeByCode)
                        || InvoiceTypeEnum.QS_ELECTRONIC.getType().equalsIgnoreCase(typeByCode)
                        || InvoiceTypeEnum.CZ_ELECTRONIC.getType().equalsIgnoreCase(typeByCode)
                        || InvoiceTypeEnum.SZ_ELECTRONIC.getType().equalsIgnoreCase(typeByCode)
                        || InvoiceTypeEnum.SPECIAL_ELECTRONIC.getType().equalsIgnoreCase(typeByCode)
                        || InvoiceTypeEnum.ELECTRONIC.getType().equalsIgnoreCase(typeByCode))) {
                    return;
                }

                // Here "0" drops both rows with nothing available and rows already flagged "1",
                // whereas the settlement list compares against the submitted amount. "1" and "-1"
                // behave as in the settlement list, including the relabel to "-1".
                if (!StringUtils.isEmpty(isCheck)) {
                    if ("0".equalsIgnoreCase(isCheck)) {
                        if (invoiceResultDto.getFinancingAvailableAmount().compareTo(new BigDecimal("0")) <= 0
                                || "1".equalsIgnoreCase(invoiceResultDto.getIsCheck())) {
                            return;
                        }
                        invoiceResultDto.setIsCheck("0");
                    } else if ("1".equalsIgnoreCase(isCheck)) {
                        if (!"1".equalsIgnoreCase(invoiceResultDto.getIsCheck())) {
                            return;
                        }
                        invoiceResultDto.setIsCheck("1");
                    } else if ("-1".equalsIgnoreCase(isCheck)) {
                        if (invoiceResultDto.getFinancingAlreadyAmount().compareTo(new BigDecimal("0")) <= 0) {
                            return;
                        }
                        invoiceResultDto.setIsCheck("-1");
                    }
                }

                invoiceResult.add(invoiceResultDto);
            });
        } else {
            log.warn("[调用服务响应失败-调用平台发票池查询接口响应失败] response:{}", resultStr);
        }

        return invoiceResult;
    }

    /**
     * Chooses a path by product. With no product code, it goes straight to the settlement-claims
     * query. Otherwise the product's common-info entry of type 13 decides between the
     * transfer-claims path, which computes fees, and the same settlement-claims query. When the
     * product has no common-info rows, it returns null rather than an empty list.
     */
    @Override
    public List<SettlementAssignmentClaimsDto> getMortgageList(Long tenantRecordId, String isImage, Long companyRecordId, String productCode) throws Exception {
        if (null == productCode || "".equals(productCode)) {
            List<SettlementAssignmentClaimsDto> settlementAssignmentClaimsDtos =
                    mortgageMapper.querySettlementAssignmentClaimsList(tenantRecordId, isImage, companyRecordId, productCode);
            // sortList fills in available amounts and purchaser names from the pool and returns
            // the same list in the mapper's order.
            settlementAssignmentClaimsDtos = sortList(settlementAssignmentClaimsDtos);
            return settlementAssignmentClaimsDtos;
        }

        // Both the common-info rows and the product are loaded up front; the product is read only
        // on the transfer-claims path.
        List<CommonInfo> commonInfos = productMapper.queryProductCommonInfoByCode(productCode);
        Product product = productMapper.queryProductByCode(productCode);
        if (null != commonInfos && commonInfos.size() > 0) {
            CommonInfo commonInfo = new CommonInfo();
            // If several entries have type 13, the last one copied wins. If none do, commonInfo
            // keeps a null code and the plain settlement-claims branch runs.
            commonInfos.forEach(com -> {
                if (com.getType() == 13) {
                    BeanUtils.copyProperties(com, commonInfo);
                }
            });

            if ("1".equals(commonInfo.getCode())) {
                // If no advance-payment configuration exists for this company and product, the
                // call fails with NO_MATCH_ADVANCE_PAYMENT_CONFIG before any claims are read.
                AdvancePaymentConfigDto advancePaymentConfigDto =
                        iAdvancePaymentConfigService.queryAdvanceByCompanyAndProduct(companyRecordId, productMapper.queryProductByCode(productCode).getRecordId());
                if (advancePaymentConfigDto == null) {
                    throw new BusinessCheckException(Message.NO_MATCH_ADVANCE_PAYMENT_CONFIG);
                }

                List<SettlementAssignmentClaimsDto> settlementAssignmentClaimsDtos =
                        mortgageMapper.queryMortgageTransClaimsList(tenantRecordId, companyRecordId, productCode);
                // Only claims linked to a transfer relation are kept. If none remain, an empty
                // list is returned instead of null.
                settlementAssignmentClaimsDtos = settlementAssignmentClaimsDtos.stream().filter(item -> {
                    return item.getTransRelationId() != null;
                }).collect(Collectors.toList());
                if (CollectionUtils.isEmpty(settlementAssignmentClaimsDtos)) {
                    log.warn("[无融资记录与单据关系表记录]");
                    return new ArrayList<>();
                }
                settlementAssignmentClaimsDtos.stream().forEach(item -> {
                    // Claims with an empty transNo are returned unchanged, with no settlement, fee
                    // or status data.
                    if (ObjectUtil.isEmpty(item.getTransNo())) return;
                    MQSettlementItemDTO settlementItemDTO = middleStationInterfaceHelper.querySettlementByPayApply(item.getTransNo());
                    // Settlement id, number and amount are taken from the pool's settlement for
                    // this pay apply and overwrite the values from the mapper.
                    item.setSettlementId(String.valueOf(settlementItemDTO.getId()));
                    item.setSettlementNo(settlementItemDTO.getSalesbillNo());
                    item.setAmountWithTax(settlementItemDTO.getAmountWithTax());
                    // A stored planPayDate is reused. Otherwise it is the date that getWorkDay
                    // returns for now and the configured expectPaymentDay, converted at the UTC+8
                    // offset, the same offset the day count uses.
                    LocalDate planPayDate = (item.getPlanPayDate() != null ? item.getPlanPayDate() :
                            middleStationInterfaceHelper.getWorkDay(new Date(), advancePaymentConfigDto.getExpectPaymentDay().intValue())
                                    .toInstant().atZone(ZoneOffset.ofHours(8))
                                    .toLocalDate());
                    // loanDays is the whole days between planPayDate at UTC+8 midnight and payDate
                    // parsed as yyyy-MM-dd. Hutool's three-argument between returns the absolute
                    // difference, so it is never negative whichever date comes first.
                    long loanDays = DateUtil.between(Date.from(planPayDate.atStartOfDay(ZoneOffset.ofHours(8)).toInstant()),
                            DateUtil.parse(item.getPayDate(), "yyyy-MM-dd"),
                            DateUnit.DAY);

                    // fee = amount × annualizedRate × loanDays / 36000, rounded half-up to 2
                    // places. For example, amount 10000, rate 3.6 and 30 days give 1080000 / 36000
                    // = 30.00, so loanAmount is 9970.00.
                    BigDecimal loanFee = item.getAmount()
                            .multiply(advancePaymentConfigDto.getAnnualizedRate())
                            .multiply(new BigDecimal(loanDays))
                            .divide(new BigDecimal("36000"), 2, BigDecimal.ROUND_HALF_UP);
                    item.setFee(loanFee);
                    item.setLoanAmount(item.getAmount().subtract(loanFee).setScale(2, BigDecimal.ROUND_HALF_UP));
                    item.setAnnualizedRate(advancePaymentConfigDto.getAnnualizedRate());
                    item.setPlanPayDate(planPayDate);

                    // One more remote status call is made per claim. Codes 0, 1 and 5 map to the
                    // awaiting-application text, 2, 4 and 6 to the application-in-progress text,
                    // and 3 to the processing text. Any other code, including unexpected ones,
                    // maps to the paid text.
                    int transStatus = middleStationInterfaceHelper.queryPayApplyStatus(item.getTransNo());
                    if (0 == transStatus
                            || 1 == transStatus
                            || 5 == transStatus) {
                        item.setStatusDesc("待申请");
                    } else if (2 == transStatus
                            || 4 == transStatus
                            || 6 == transStatus) {
                        item.setStatusDesc("付款申请中");
                    } else if (3 == transStatus) {
                        item.setStatusDesc("恒远付款处理中");
                    } else {
                        item.setStatusDesc("已付款");
                    }
                    // product comes from the lookup at the top of the method and must exist on
                    // this path.
                    item.setAdvanceFlag(product.getAdvanceFlag());
                });
                return settlementAssignmentClaimsDtos;
            } else {
                List<SettlementAssignmentClaimsDto> settlementAssignmentClaimsDtos =
                        mortgageMapper.querySettlementAssignmentClaimsList(tenantRecordId, isImage, companyRecordId, productCode);

                return sortList(settlementAssignmentClaimsDtos);
            }
        } else {
            // Reached when the product has no common-info rows; callers receive null and must
            // handle it.
            log.warn("查询待办列表出现问题，如果出现此情况，请检查数据库配置");
            return null;
        }
    }

    /**
     * Does not reorder the list. It asks the settlement pool for all listed settlement ids in a
     * single search, then writes each matching claim's available amount and purchaser company name
     * in place. An empty list is returned untouched, without a remote call.
     */
    protected List<SettlementAssignmentClaimsDto> sortList(List<SettlementAssignmentClaimsDto> settlementAssignmentClaimsDtos) throws Exception {
        if (settlementAssignmentClaimsDtos.size() > 0) {
            StringBuffer settlementIdBuffer = new StringBuffer();
            settlementAssignmentClaimsDtos.stream().forEach(item -> {
                settlementIdBuffer.append(item.getSettlementId() + ",");
            });
            // Ids are joined with commas and the trailing comma is cut. For example, ids 11 and 12
            // become "11,12" for the in filter.
            String substring = settlementIdBuffer.toString().substring(0, settlementIdBuffer.toString().length() - 1);
            SearchBean searchBean = new SearchBean();
            List<SearchFilter> searchFilterList = new ArrayList<>();
            SearchFilter settlementFilter = searchBean.getSearchFilter("id", "in", substring);
            searchFilterList.add(settlementFilter);
            searchBean.setSearchFilter(searchFilterList);
            List<String> resultParam = Arrays.asList("id", "salesbillNo", "sellerName", "invoiceType", "amountWithTax", "alreadyMakeAmountWithTax", "purchaserName");
            searchBean.setResultParam(resultParam);

            // Only the fields in resultParam come back, and only alreadyMakeAmountWithTax and
            // purchaserName are used below.
            List<SettlementInfoDto> settlementInfoDtoList = middleStationInterfaceHelper.getSettlementPool(searchBean);

            Map<String, SettlementInfoDto> paramMap = new HashMap<>();
            settlementInfoDtoList.stream().forEach(item -> {
                SettlementInfoDto dto = paramMap.put(item.getId(), item);
            });

            // A claim whose settlement the pool did not return keeps its mapper values. A matched
            // claim with alreadyMake 1000 and financed 400 gets available 600.
            settlementAssignmentClaimsDtos.stream().forEach(item -> {
                SettlementInfoDto settlementInfoDto = paramMap.get(item.getSettlementId());
                if (null != settlementInfoDto) {
                    BigDecimal alreadyMakeAmountWithTax = settlementInfoDto.getAlreadyMakeAmountWithTax();
                    BigDecimal financingAlreadyAmount = item.getFinancingAlreadyAmount();
                    item.setFinancingAvailableAmount(alreadyMakeAmountWithTax.subtract(financingAlreadyAmount));
                    item.setPurchaserCompanyName(settlementInfoDto.getPurchaserName());
                }
            });
        }


        return settlementAssignmentClaimsDtos;
    }

    /**
     * Returns the invoices locally linked to one mortgage, enriched with type and status fields
     * from the invoice pool for the given settlement. The pool is only an enrichment source: on a
     * failed response it logs a warning, the lookup map stays empty, and the local rows are
     * returned with their stored values.
     */
    @Override
    public List<InvoiceResultDto> queryInvoiceAssignmentClaimsList(Long mortgageRecordId, String settlementId, String isImage) throws Exception {
        Map<String, String> bodyParam = new HashMap<>();
        bodyParam.put("appId", appId);
        bodyParam.put("pageNo", "1");
        bodyParam.put("pageSize", "1000");
        bodyParam.put("salesbillId", settlementId);
        bodyParam.put("channelSource", "COOP_SELLER");
        // Same single-page request of up to 1000 invoices as the invoice pool list, so links to
        // invoices beyond that page are not enriched.
        String resultStr = middleStationInterfaceHelper.getInvoicePool(bodyParam);

        JSONObject jsonObject = JSONObject.parseObject(resultStr);
        String code = jsonObject.getString("code");
        Map<String, InvoiceResultDto> param = new HashedMap();
        if ("INVOICE0200".equalsIgnoreCase(code)) {
            JSONArray jsonArray = jsonObject.getJSONObject("result").getJSONArray("records");

            // Only classification, status and draw-date fields are collected per pool invoice;
            // amounts here come from the local rows alone.
            jsonArray.stream().forEach(item -> {
                InvoiceResultDto invoiceResultDto = new InvoiceResultDto();
                JSONObject jsonObj = JSONObject.parseObject(item.toString());
                invoiceResultDto.setTaxCategory(CommonUtils.nullToEmptyString(jsonObj.get("taxCategory")));
                invoiceResultDto.setIndustryIssueType(CommonUtils.nullToEmptyString(jsonObj.get("industryIssueType")));
                invoiceResultDto.setInvoiceMedium(CommonUtils.nullToEmptyString(jsonObj.get("invoiceMedium")));
                invoiceResultDto.setStatus(CommonUtils.nullToEmptyString(jsonObj.get("status")));
                invoiceResultDto.setPaperDrawDate(CommonUtils.nullToEmptyString(jsonObj.get("paperDrewDate")));
                // As in the invoice pool list, invoiceCode must be present in each record or
                // toString throws.
                invoiceResultDto.setInvoiceCode("全电发票".equalsIgnoreCase(jsonObj.get("invoiceCode").toString()) ? "" : jsonObj.get("invoiceCode").toString());
                invoiceResultDto.setInvoiceType(InvoiceTypeEnum.getTypeByCode(invoiceResultDto.getTaxCategory() + invoiceResultDto.getIndustryIssueType() + invoiceResultDto.getInvoiceMedium()));
                String invoiceType = CommonUtils.nullToEmptyString(jsonObj.get("invoiceType"));
                if (StringUtils.hasLength(invoiceType)) {

                    invoiceType = InvoiceTypeEnum.getTypeByCode(invoiceType.replaceAll("-", ""));
                }

                JSONObject invoiceExtendJsonObject = jsonObj.getJSONObject("invoiceExtend");

                if (invoiceExtendJsonObject == null || invoiceExtendJsonObject.isEmpty()) {
                    invoiceResultDto.setTaxInvoiceSource(CommonUtils.getTaxInvoiceSource("", "", invoiceType));
                    invoiceResultDto.setInvoiceKind(CommonUtils.getInvoiceKind("", "", invoiceType));
                } else {
                    String taxInvoiceSource = Optional.ofNullable(invoiceExtendJsonObject).map(it -> it.getString("taxInvoiceSource")).orElse("");
                    String invoiceKind = Optional.ofNullable(invoiceExtendJsonObject).map(it -> it.getString("invoiceKind")).orElse("");

                    invoiceResultDto.setTaxInvoiceSource(CommonUtils.getTaxInvoiceSource(taxInvoiceSource, invoiceKind, invoiceType));
                    invoiceResultDto.setInvoiceKind(CommonUtils.getInvoiceKind(taxInvoiceSource, invoiceKind, invoiceType));
                }

                // Keyed by the pool's invoice id, which must equal the local invoiceRecordId for a
                // row to be enriched.
                param.put(jsonObj.getString("id"), invoiceResultDto);
            });

        }else {
            log.warn( "[调用服务响应失败-调用发票池查询响应失败] response:{}",resultStr);
        }


        // Every local row gets the fixed purpose and business values and the caller's settlement
        // and mortgage ids, whether or not the pool returned the invoice.
        List<InvoiceResultDto> invoiceResultDtoList = mortgageInvoiceRelationMapper.queryInvoiceAssignmentClaimsList(mortgageRecordId, isImage);
        invoiceResultDtoList.stream().forEach(item -> {
            item.setInvoiceBusiness("0");
            item.setInvoicePurpose("0");
            item.setSettlementId(settlementId);
            item.setMortgageRecordId(mortgageRecordId);
            InvoiceResultDto invoiceResultDto = param.get(item.getInvoiceRecordId());
            if (invoiceResultDto != null) {
                item.setTaxCategory(invoiceResultDto.getTaxCategory());
                item.setIndustryIssueType(invoiceResultDto.getIndustryIssueType());
                item.setInvoiceMedium(invoiceResultDto.getInvoiceMedium());
                item.setStatus(invoiceResultDto.getStatus());
                item.setPaperDrawDate(invoiceResultDto.getPaperDrawDate());
                item.setInvoiceType(invoiceResultDto.getInvoiceType());
                item.setInvoiceKind(invoiceResultDto.getInvoiceKind());
                item.setTaxInvoiceSource(invoiceResultDto.getTaxInvoiceSource());
            }
        });

        return invoiceResultDtoList;
    }

    /**
     * Resolves the caller's products and turns the status tab into per-product lists of
     * MortgageStatusEnum values. It then runs one paged mapper query and rebuilds fee and amount
     * for items of two specific ProductEnum codes. Returns null when no product matches.
     */
    @Override
    public List<MortgageInfoDto> queryMortgageSupplierListPage(String status, Long tenantRecordId, Long companyRecordId, String settlementNo, String transNo, Integer current, Integer size, String assertNo, String payDateStart, String payDateEnd, String planPayDateStart, String planPayDateEnd, String productCode, BigDecimal availableAmountStart, BigDecimal availableAmountEnd, BigDecimal mortgageAmountStart, BigDecimal mortgageAmountEnd, String transSettlementNo, String payApplyNo) throws Exception {
        List<Product> products = productMapper.queryProductByCenterConsumerRecordId(tenantRecordId, companyRecordId, productCode);
        // Returns null, not an empty list, so callers must check for it.
        if (CollectionUtils.isEmpty(products)) return null;

        List<Map<String, Object>> statusIdMapList = new ArrayList<>();
        // A blank status leaves statusIdMapList empty, and the mapper receives no status lists.
        if (org.apache.commons.lang3.StringUtils.isNotBlank(status)) {
            products.stream().forEach(item -> {
                String getProductCode = item.getProductCode();
                Map<String, Object> statusIdMap = new HashMap<>();
                statusIdMap.put("getProductCode", getProductCode);
                int busModeId = item.getBusModeRecordId();
                List<Integer> statusIdList = new ArrayList<>();

                // For the Reverse business mode, tabs "2", "3" and "4" each cover several statuses
                // and tab "1" covers capital-audit pass. For other modes, those tabs cover one
                // status each. Tab "5" covers SIGN_CONTRACT and SIGNING in both. Any other status
                // value gives that product an empty list.
                if (busModeId == Integer.parseInt(BusModeRecordEnum.Reverse.getValue())) {
                    if (!ObjectUtil.isEmpty(status)) {
                        if ("1".equalsIgnoreCase(status)) {
                            statusIdList.addAll(Arrays.asList(MortgageStatusEnum.CAPITAL_AUDITING_PASS.getStatus()));
                        } else if ("2".equalsIgnoreCase(status)) {
                            statusIdList.addAll(Arrays.asList(
                                    MortgageStatusEnum.ENTERPRISE_AUDITING.getStatus(),
                                    MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus(),
                                    MortgageStatusEnum.CAPITAL_AUDITING_PENDING.getStatus(),
                                    MortgageStatusEnum.OP_AUDITING_PASS.getStatus()));
                        } else if ("3".equalsIgnoreCase(status)) {
                            statusIdList.addAll(Arrays.asList(
                                    MortgageStatusEnum.PARTIAL_LOAN.getStatus(),
                                    MortgageStatusEnum.ALREADY_LOAN.getStatus(),
                                    MortgageStatusEnum.REPAYMENT_LOAN.getStatus()));
                        } else if ("4".equalsIgnoreCase(status)) {
                            statusIdList.addAll(Arrays.asList(
                                    MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus(),
                                    MortgageStatusEnum.CAPITAL_AUDITING_REJECT.getStatus(),
                                    MortgageStatusEnum.OP_AUDITING_REJECT.getStatus()));
                        } else if ("5".equalsIgnoreCase(status)) {
                            statusIdList.addAll(Arrays.asList(MortgageStatusEnum.SIGN_CONTRACT.getStatus(), MortgageStatusEnum.SIGNING.getStatus()));
                        }
                    }
                } else {
                    if (!ObjectUtil.isEmpty(status)) {
                        if ("1".equalsIgnoreCase(status)) {
                            statusIdList.addAll(Arrays.asList(MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus()));
                        } else if ("2".equalsIgnoreCase(status)) {
                            statusIdList.addAll(Arrays.asList(MortgageStatusEnum.ENTERPRISE_AUDITING.getStatus()));
                        } else if ("3".equalsIgnoreCase(status)) {
                            statusIdList.addAll(Arrays.asList(MortgageStatusEnum.ALREADY_LOAN.getStatus()));
                        } else if ("4".equalsIgnoreCase(status)) {
                            statusIdList.addAll(Arrays.asList(MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus()));
                        } else if ("5".equalsIgnoreCase(status)) {
                            statusIdList.addAll(Arrays.asList(MortgageStatusEnum.SIGN_CONTRACT.getStatus(), MortgageStatusEnum.SIGNING.getStatus()));
                        }
                    }
                }
                // Each map pairs a product code under the key getProductCode with its status list;
                // the mapper reads these key names.
                statusIdMap.put("statusIdList", statusIdList);

                statusIdMapList.add(statusIdMap);
            });
        }

        log.info("query statusIdList is :{}", JSON.toJSON(statusIdMapList));
        // PageHelper pages only the next query run on this thread, so no other database query may
        // run between startPage and the mapper call.
        PageHelper.startPage(current, size);
        List<MortgageInfoDto> mortgageInfoDtos = mortgageMapper.queryMortgageSupplierListProductPage(tenantRecordId, companyRecordId, settlementNo, assertNo, transNo, payDateStart, payDateEnd, planPayDateStart, planPayDateEnd, availableAmountStart, availableAmountEnd, mortgageAmountStart, mortgageAmountEnd, transSettlementNo, payApplyNo, statusIdMapList, productCode);
        mortgageInfoDtos.forEach(item -> {
            // For these two codes, fee is the item's fee plus each relation's applyPayFee, and
            // amount is the sum of the relations' transAmount; null relation values count as
            // CommonConstant.ZERO. loanAmount is the difference. For example, fee 0 with relations
            // (fee 5, amount 100) and (fee 3, amount 200) gives fee 8, amount 300 and loanAmount
            // 292.
            if (ProductEnum.QUICK_PAY.getCode().equalsIgnoreCase(item.getProductCode())
            || ProductEnum.WILMAR_ABC.getCode().equalsIgnoreCase(item.getProductCode())) {
                LambdaQueryWrapper<MortgageTransRelation> lqw = new LambdaQueryWrapper<MortgageTransRelation>()
                        .eq(MortgageTransRelation::getMortgageRecordId, item.getMortgageRecordId());
                // One extra relation query runs per matching item on the page, and the item's fee
                // must be non-null before the additions.
                List<MortgageTransRelation> mortgageTransRelations = mortgageTransRelationMapper.selectList(lqw);
                BigDecimal amount = new BigDecimal(CommonConstant.ZERO.intValue());
                for (MortgageTransRelation relation : mortgageTransRelations) {
                    item.setFee(item.getFee()
                            .add(Optional.ofNullable(relation.getApplyPayFee()).orElse(new BigDecimal(CommonConstant.ZERO.intValue()))));
                    amount = amount.add(Optional.ofNullable(relation.getTransAmount()).orElse(new BigDecimal(CommonConstant.ZERO.intValue())));
                }
                item.setAmount(amount);
                item.setLoanAmount(item.getAmount()
                        .subtract(item.getFee()));
                item.setStatusDesc(MortgageServiceImpl.softPayStatus(item.getStatus()));
            }
        });
        return mortgageInfoDtos;
    }

    /**
     * Picks the product from the code, or, when the code is empty, from the first loan of the
     * tenant and company. It then compares the funder code with the center consumer's tenant code,
     * ignoring case, to choose between two count queries. Only the query used when they match
     * receives transSettlementNo and payApplyNo. An unresolved product yields an empty
     * MortgageSupplierDto.
     */
    @Override
    public MortgageSupplierDto queryMortgageSupplierCount(Long tenantRecordId, Long companyRecordId, String settlementNo, String assertNo, String transNo, String payDateStart, String payDateEnd, String planPayDateStart, String planPayDateEnd, String productCode, BigDecimal availableAmountStart, BigDecimal availableAmountEnd, BigDecimal mortgageAmountStart, BigDecimal mortgageAmountEnd, String transSettlementNo, String payApplyNo) {
        Product product = null;
        if (ObjectUtil.isEmpty(productCode)) {
            // The first loan returned decides the product, so the mapper's row order matters when
            // a company has loans under several products.
            List<Loan> loans = loanMapper.queryLoanInfoByCenterConsumerRecordId(tenantRecordId, companyRecordId, productCode);
            if (!loans.isEmpty()) {
                product = productMapper.selectById(loans.get(0).getProductRecordId());
            }
        } else {
            product = productMapper.queryProductByCode(productCode);
        }

        if (null == product) return new MortgageSupplierDto();
        // The product's own code replaces the argument, so the empty-code path still queries with
        // a concrete product code.
        productCode = product.getProductCode();
        CenterConsumerInfo centerConsumerInfo = centerConsumerInfoMapper.selectById(product.getCenterConsumerRecordId());
        FunderInfo funderInfo = funderInfoMapper.selectById(product.getFunderRecordId());
        // Both the center consumer and the funder lookups must find rows, since their codes are
        // dereferenced directly.
        if (funderInfo.getFunderCode().equalsIgnoreCase(centerConsumerInfo.getTenantCode())) {
            return mortgageMapper.queryPaymentMortgageSupplierCount(tenantRecordId, companyRecordId, settlementNo, assertNo, transNo, payDateStart, payDateEnd, planPayDateStart, planPayDateEnd, productCode, availableAmountStart, availableAmountEnd, mortgageAmountStart, mortgageAmountEnd, transSettlementNo, payApplyNo);
        } else {
            return mortgageMapper.queryMortgageSupplierCount(tenantRecordId, companyRecordId, settlementNo, assertNo, transNo, payDateStart, payDateEnd, planPayDateStart, planPayDateEnd, productCode, availableAmountStart, availableAmountEnd, mortgageAmountStart, mortgageAmountEnd);
        }
    }

    /**
     * Uses the same funder-versus-tenant comparison as the count, but the product always comes
     * from the first loan. Only the query used when the codes match is filtered by product code.
     */
    @Override
    public MortgageSupplierDto queryMortgageSupplierAmount(Long tenantRecordId, Long companyRecordId) {
        Product product = null;
        List<Loan> loans = loanMapper.queryLoanInfoByCenterConsumerRecordId(tenantRecordId, companyRecordId, null);
        if (!loans.isEmpty()) {
            product = productMapper.selectById(loans.get(0).getProductRecordId());
        }

        if (null == product) return new MortgageSupplierDto();
        String productCode = product.getProductCode();
        CenterConsumerInfo centerConsumerInfo = centerConsumerInfoMapper.selectById(product.getCenterConsumerRecordId());
        FunderInfo funderInfo = funderInfoMapper.selectById(product.getFunderRecordId());
        if (funderInfo.getFunderCode().equalsIgnoreCase(centerConsumerInfo.getTenantCode())) {
            return mortgageMapper.queryPaymentMortgageSupplierAmount(tenantRecordId, companyRecordId, productCode);
        } else {
            return mortgageMapper.queryMortgageSupplierAmount(tenantRecordId, companyRecordId);
        }
    }

    /**
     * 待办数量查询
     *
     * @param tenantRecordId
     * @param companyRecordId
     * @return
     */
    @Override
    public Integer queryPendingCount(Long tenantRecordId, Long companyRecordId) {
        log.info("[执行查询待办数量] tenantRecordId:{}, companyRecordId:{}", tenantRecordId, companyRecordId);
        // Loads this tenant and company's draft, non-deleted mortgages. Each draft then adds its
        // count of transfer relations, with one relation query per draft.
        LambdaQueryWrapper<Mortgage> lqw = new LambdaQueryWrapper<Mortgage>()
                .eq(Mortgage::getTenantRecordId, tenantRecordId)
                .eq(Mortgage::getCompanyRecordId, companyRecordId)
                .eq(Mortgage::getDeleteFlag, DeleteFlagEnum.NORMAL.getFlag())
                .eq(Mortgage::getStatus, MortgageStatusEnum.DRAFT.getStatus());
        List<Mortgage> mortgages = mortgageMapper.selectList(lqw);
        int sum = mortgages.stream().mapToInt(mortgage -> {
            LambdaQueryWrapper<MortgageTransRelation> qw = new LambdaQueryWrapper<MortgageTransRelation>()
                    .eq(MortgageTransRelation::getMortgageRecordId, mortgage.getRecordId());
            List<MortgageTransRelation> mortgageTransRelations = mortgageTransRelationMapper.selectList(qw);
            // A draft with no relations adds CommonConstant.ONE only when advancePaymentId is null
            // or 0. With an advance id set, it adds the empty list's size, which is nothing. For
            // example, drafts with 2 relations, with none and no advance id, and with none and
            // advance id 7 add 2, CommonConstant.ONE and 0.
            if (CollectionUtils.isEmpty(mortgageTransRelations)) {
                if (mortgage.getAdvancePaymentId() == null || mortgage.getAdvancePaymentId().equals(0L)) {
                    return CommonConstant.ONE;
                } else {
                    return mortgageTransRelations.size();
                }
            }
            return mortgageTransRelations.size();
        }).sum();
        log.info("[查询待办执行完成,待办数量 sum:{}]", sum);
        return sum;
    }
}
