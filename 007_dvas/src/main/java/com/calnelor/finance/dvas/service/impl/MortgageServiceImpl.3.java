package com.calnelor.finance.dvas.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.google.common.collect.Lists;
import com.calnelor.finance.dvas.api.mortgage.QueryMortgageListParam;
import com.calnelor.finance.dvas.constant.CommonConstant;
import com.calnelor.finance.dvas.dto.EnterpriseReviewConfigDto;
import com.calnelor.finance.dvas.dto.MortgageInfoDto;
import com.calnelor.finance.dvas.dto.SettlementInfoDto;
import com.calnelor.finance.dvas.entity.CenterConsumerInfo;
import com.calnelor.finance.dvas.entity.FunderInfo;
import com.calnelor.finance.dvas.entity.Mortgage;
import com.calnelor.finance.dvas.entity.MortgageTransRelation;
import com.calnelor.finance.dvas.entity.Product;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.enums.MortgageStatusEnum;
import com.calnelor.finance.dvas.exception.BusinessCheckException;
import com.calnelor.finance.dvas.repository.CenterConsumerInfoMapper;
import com.calnelor.finance.dvas.repository.FunderInfoMapper;
import com.calnelor.finance.dvas.repository.MortgageMapper;
import com.calnelor.finance.dvas.repository.MortgageTransRelationMapper;
import com.calnelor.finance.dvas.repository.ProductMapper;
import com.calnelor.finance.dvas.service.api.ICenterConsumerInfoService;
import com.calnelor.finance.dvas.service.api.IEnterpriseReviewConfigService;
import com.calnelor.finance.dvas.service.api.IMortgageService;
import com.calnelor.finance.dvas.util.UserUtils;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * <p>
 * 核心企业债权表 服务实现类
 * </p>
 *
 */
@Service
public class MortgageServiceImpl extends ServiceImpl<MortgageMapper, Mortgage> implements IMortgageService {

    private static final Logger log = LoggerFactory.getLogger(MortgageServiceImpl.class);

    @Autowired
    private MortgageMapper mortgageMapper;

    @Autowired
    private CenterConsumerInfoMapper centerConsumerInfoMapper;

    @Autowired
    private ProductMapper productMapper;

    @Autowired
    private ICenterConsumerInfoService centerConsumerInfoService;

    @Autowired
    private FunderInfoMapper funderInfoMapper;

    @Resource
    private IEnterpriseReviewConfigService enterpriseReviewConfigService;

    @Autowired
    private MortgageTransRelationMapper mortgageTransRelationMapper;

    @Override
    public Page<MortgageInfoDto> queryMortgageList(QueryMortgageListParam queryMortgageListParam) {
        log.info("[执行查询核心企业债权列表接口] queryMortgageListParam:{}", queryMortgageListParam);
        // 金额、日期验证
        verifyParams(queryMortgageListParam.getStartPaymentDate(),
                queryMortgageListParam.getEndPaymentDate(),
                queryMortgageListParam.getMinMortgageAmount(),
                queryMortgageListParam.getMaxMortgageAmount());
        // 构建分页器
        Page page = new Page(queryMortgageListParam.getCurrent(), queryMortgageListParam.getSize());
        // 执行查询逻辑
        IAuthorizedUser userInfo = UserUtils.getUserInfo();
        //1.判断当前租户是否为核心企业
        Boolean boo = centerConsumerInfoService.verifyIsCenterConsumer();
        // A tenant that is not a core enterprise gets the empty page straight back, still holding
        // the requested page number and size. Nothing below runs for it, including the offset
        // rewrite.
        if (!boo) {
            log.warn("[当前登录用户不是核心企业] tenantId:{}", userInfo.getTenantId());
            return page;
        }
        //2.设置分页器偏移量
        queryMortgageListParam.setCurrent((queryMortgageListParam.getCurrent() - 1) * queryMortgageListParam.getSize());
        // 设置当前核心企业的产品编号
        Product product;
        // From here on, current holds a row offset rather than a page number, e.g. current 3 with
        // size 20 becomes 40. The Page built above keeps the original page number, so the returned
        // page still reports what the caller asked for.
        if (StringUtils.hasText(queryMortgageListParam.getProductCode())) {
            product = productMapper.queryProductByCode(queryMortgageListParam.getProductCode());
        } else {
            List<Product> products = productMapper.queryProductInfoByCenterConsumerRecordId(userInfo.getTenantId(), null);
            if (CollectionUtils.isEmpty(products)) {
                throw new BusinessCheckException(Message.NO_MATCH_PRODUCT_INFO);
            }
            // Without a product code, the first product listed for the tenant decides which branch
            // runs. An empty list fails the whole query rather than returning an empty page.
            product = products.get(0);
        }
        //3.根据产品获取核心企业和资方信息
        CenterConsumerInfo consumerInfo = centerConsumerInfoMapper.selectById(product.getCenterConsumerRecordId());
        FunderInfo funderInfo = funderInfoMapper.selectById(product.getFunderRecordId());

        // A product counts as self-credit when the core enterprise's tenant code equals the funder
        // code, ignoring case. Only that branch filters by the user's reviewable companies and
        // fills in the fee.
        List<MortgageInfoDto> datas;
        int count;
        //4.判断当前产品是否为资方的自授信
        if (consumerInfo.getTenantCode().equalsIgnoreCase(funderInfo.getFunderCode())) {
            //查询当前登录用户有权限审核的公司
            List<String> companyTaxList = this.queryAuthCompanyCurrentAccount();
            // 登录用户有权限查看的公司不为空
            if (!companyTaxList.isEmpty()) {
                // A non-empty tax list limits rows to those companies. If the user has no review
                // config at all, the list holds only the "not_exist" entry, so this filtered
                // branch still runs instead of the unrestricted one.
                datas = mortgageMapper.queryMortgageList(queryMortgageListParam.getCurrent(),
                        queryMortgageListParam.getSize(),
                        queryMortgageListParam.getTenantRecordId(),
                        queryMortgageListParam.getProductCode(),
                        queryMortgageListParam.getPurchaserTaxNo(),
                        queryMortgageListParam.getPlanPayDateStart(),
                        queryMortgageListParam.getPlanPayDateEnd(),
                        queryMortgageListParam.getTransNo(),
                        queryMortgageListParam.getSettlementNo(),
                        queryMortgageListParam.getCompanyRecordId(),
                        queryMortgageListParam.getAssertNo(),
                        queryMortgageListParam.getStatus(),
                        queryMortgageListParam.getStartPaymentDate(),
                        queryMortgageListParam.getEndPaymentDate(),
                        queryMortgageListParam.getMinMortgageAmount(),
                        queryMortgageListParam.getMaxMortgageAmount(),
                        Lists.newArrayList(MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus(), MortgageStatusEnum.ALREADY_LOAN.getStatus()),
                        CommonConstant.capitalPassStatus,
                        CommonConstant.rejectStatus,
                        companyTaxList, queryMortgageListParam.getTransSettlementNo(),
                        queryMortgageListParam.getPayApplyNo());
                // The count takes the same filters as the list query but in a different argument
                // order. Any filter added to one call has to be added to the other, or the total
                // will disagree with the rows.
                count = mortgageMapper.queryMortgageListCount(queryMortgageListParam.getTenantRecordId(),
                        queryMortgageListParam.getSettlementNo(),
                        queryMortgageListParam.getCompanyRecordId(), queryMortgageListParam.getAssertNo(),
                        queryMortgageListParam.getStatus(), queryMortgageListParam.getStartPaymentDate(),
                        queryMortgageListParam.getEndPaymentDate(), queryMortgageListParam.getMinMortgageAmount(),
                        queryMortgageListParam.getMaxMortgageAmount(),
                        Lists.newArrayList(MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus(), MortgageStatusEnum.ALREADY_LOAN.getStatus()),
                        CommonConstant.capitalPassStatus,
                        CommonConstant.rejectStatus, queryMortgageListParam.getProductCode(),
                        queryMortgageListParam.getPlanPayDateStart(), queryMortgageListParam.getPlanPayDateEnd(),
                        queryMortgageListParam.getTransNo(), companyTaxList,
                        queryMortgageListParam.getTransSettlementNo(),
                        queryMortgageListParam.getPayApplyNo());
            } else {
                // A config level of zero empties the tax list, and passing null here removes the
                // company restriction.
                datas = mortgageMapper.queryMortgageList(queryMortgageListParam.getCurrent(),
                        queryMortgageListParam.getSize(),
                        queryMortgageListParam.getTenantRecordId(),
                        queryMortgageListParam.getProductCode(),
                        queryMortgageListParam.getPurchaserTaxNo(),
                        queryMortgageListParam.getPlanPayDateStart(),
                        queryMortgageListParam.getPlanPayDateEnd(),
                        queryMortgageListParam.getTransNo(),
                        queryMortgageListParam.getSettlementNo(),
                        queryMortgageListParam.getCompanyRecordId(),
                        queryMortgageListParam.getAssertNo(),
                        queryMortgageListParam.getStatus(),
                        queryMortgageListParam.getStartPaymentDate(),
                        queryMortgageListParam.getEndPaymentDate(),
                        queryMortgageListParam.getMinMortgageAmount(),
                        queryMortgageListParam.getMaxMortgageAmount(),
                        Lists.newArrayList(MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus(), MortgageStatusEnum.ALREADY_LOAN.getStatus()),
                        CommonConstant.capitalPassStatus,
                        CommonConstant.rejectStatus,
                        null, queryMortgageListParam.getTransSettlementNo(),
                        queryMortgageListParam.getPayApplyNo());
                count = mortgageMapper.queryMortgageListCount(queryMortgageListParam.getTenantRecordId(),
                        queryMortgageListParam.getSettlementNo(),
                        queryMortgageListParam.getCompanyRecordId(), queryMortgageListParam.getAssertNo(),
                        queryMortgageListParam.getStatus(), queryMortgageListParam.getStartPaymentDate(),
                        queryMortgageListParam.getEndPaymentDate(), queryMortgageListParam.getMinMortgageAmount(),
                        queryMortgageListParam.getMaxMortgageAmount(),
                        Lists.newArrayList(MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus(), MortgageStatusEnum.ALREADY_LOAN.getStatus()),
                        CommonConstant.capitalPassStatus,
                        CommonConstant.rejectStatus, queryMortgageListParam.getProductCode(),
                        queryMortgageListParam.getPlanPayDateStart(), queryMortgageListParam.getPlanPayDateEnd(),
                        queryMortgageListParam.getTransNo(), null,
                        queryMortgageListParam.getTransSettlementNo(),
                        queryMortgageListParam.getPayApplyNo());
            }
            // The fee is only filled in for self-credit products.
            if (!CollectionUtils.isEmpty(datas)) {
                datas.stream().forEach(mortgageInfoDto -> {
                    Long mortgageRecordId = mortgageInfoDto.getMortgageRecordId();
                    // This runs one relation query per row on the page.
                    List<MortgageTransRelation> mortgageTransRelations = mortgageTransRelationMapper.queryMortgageRelationByMortgageId(mortgageRecordId);
                    // Each addition is rounded to two decimals half up, e.g. 1.004 + 2.003 gives
                    // 3.01. A single relation is returned unrounded, and no relations gives zero.
                    BigDecimal fee = mortgageTransRelations.stream().map(MortgageTransRelation::getApplyPayFee)
                            .reduce((b1, b2) -> b1.add(b2).setScale(CommonConstant.TWO, RoundingMode.HALF_UP))
                            .orElse(new BigDecimal(CommonConstant.ZERO));
                    mortgageInfoDto.setFee(fee);

                });
            }
        } else {
            //5.非自授信产品，查询债权列表
            datas = mortgageMapper.queryMortgageList(queryMortgageListParam.getCurrent(),
                    queryMortgageListParam.getSize(),
                    queryMortgageListParam.getTenantRecordId(),
                    queryMortgageListParam.getProductCode(),
                    queryMortgageListParam.getPurchaserTaxNo(),
                    queryMortgageListParam.getPlanPayDateStart(),
                    queryMortgageListParam.getPlanPayDateEnd(),
                    queryMortgageListParam.getTransNo(),
                    queryMortgageListParam.getSettlementNo(),
                    queryMortgageListParam.getCompanyRecordId(),
                    queryMortgageListParam.getAssertNo(),
                    queryMortgageListParam.getStatus(),
                    queryMortgageListParam.getStartPaymentDate(),
                    queryMortgageListParam.getEndPaymentDate(),
                    queryMortgageListParam.getMinMortgageAmount(),
                    queryMortgageListParam.getMaxMortgageAmount(),
                    CommonConstant.enterprisePassStatus,
                    CommonConstant.capitalPassStatus,
                    CommonConstant.rejectStatus,
                    null, null, null);
            // For products that are not self-credit, the company tax list, trans settlement number
            // and pay apply number are passed as null, so those request filters have no effect
            // here.
            count = mortgageMapper.queryMortgageListCount(queryMortgageListParam.getTenantRecordId(),
                    queryMortgageListParam.getSettlementNo(),
                    queryMortgageListParam.getCompanyRecordId(), queryMortgageListParam.getAssertNo(),
                    queryMortgageListParam.getStatus(), queryMortgageListParam.getStartPaymentDate(),
                    queryMortgageListParam.getEndPaymentDate(), queryMortgageListParam.getMinMortgageAmount(),
                    queryMortgageListParam.getMaxMortgageAmount(), CommonConstant.enterprisePassStatus,
                    CommonConstant.capitalPassStatus,
                    CommonConstant.rejectStatus, queryMortgageListParam.getProductCode(),
                    queryMortgageListParam.getPlanPayDateStart(), queryMortgageListParam.getPlanPayDateEnd(),
                    queryMortgageListParam.getTransNo(), null, null, null);
            //补充购货人名称
            String settlementIds = datas.stream()
                    .filter(data -> !StringUtils.isEmpty(data.getSettlementId()))
                    .map(MortgageInfoDto::getSettlementId).collect(Collectors.joining(","));
            // Purchaser names are only looked up when at least one row has a settlement id, passed
            // on as one comma-joined string.
            if (!StringUtils.isEmpty(settlementIds)) {
                List<SettlementInfoDto> settlementInfoDtoList = this.queryPurchaseNameBySId(settlementIds);
                // 根据购货人名称构建返回
                datas.stream().forEach(item ->
                        settlementInfoDtoList.stream().forEach(settlementInfoDto -> {
                            // Every row is matched against every settlement result by id. Rows
                            // without a match keep whatever purchaser name the query returned.
                            if (item.getSettlementId() != null && item.getSettlementId().equals(settlementInfoDto.getId())) {
                                item.setPurchaserName(settlementInfoDto.getPurchaserName());
                            }
                        }));
            }
        }
        // This runs for both branches after the branch-specific filling. The status text comes
        // from softPayStatus, so statuses other than 1, 2, 3 and 8 show the fallback text.
        datas.forEach(item -> {
            item.setStatusDesc(softPayStatus(item.getStatus()));
            // 更新操作人
            this.updateOperateBy(item);
            // 待审批和资方审批拒绝的债权不返回起始日
            if (MortgageStatusEnum.ENTERPRISE_AUDITING.getStatus() == item.getStatus()
                    || MortgageStatusEnum.CAPITAL_AUDITING_REJECT.getStatus() == item.getStatus()) {
                item.setMortgageStartDate(null);
            }
        });
        // 组装结果
        page.setRecords(datas);
        // The total comes from the separate count query and does not depend on how many rows this
        // page holds.
        page.setTotal(count);
        return page;
    }

    /**
     * 当前登录用户可以审核的所有公司税号列表
     */
    private List<String> queryAuthCompanyCurrentAccount() {
        // Builds the tax list from the user's review configs. An empty list means no company
        // restriction. The "not_exist" entry keeps the list non-empty when the user has no config
        // at all.
        List<EnterpriseReviewConfigDto> dtos = enterpriseReviewConfigService.getCurrentUserConfig();
        List<String> companyTaxList = new ArrayList<>();
        if (!dtos.isEmpty()) {
            for (EnterpriseReviewConfigDto dto : dtos) {
                // The first config at level zero clears any tax numbers already collected and
                // stops the loop, so that user ends up with no company restriction.
                if (CommonConstant.ZERO.intValue() == dto.getConfigLevel().intValue()) {
                    companyTaxList.clear();
                    break;
                } else {
                    companyTaxList.add(dto.getTaxNum());
                }
            }
        } else {
            companyTaxList.add("not_exist");
        }
        log.info("[查询当前用户有权限公司税号列表] companyTaxList:{}, user:{}", JSON.toJSONString(companyTaxList), JSON.toJSONString(UserUtils.getUserInfo()));
        return companyTaxList;
    }

    /**
     * Maps 1, 2, 3 and 8 to their display text. Any other value gets the fallback message rather
     * than an exception.
     */
    public static String softPayStatus(int status) {
        if (status == CommonConstant.ONE) {
            return "待审批";
        }
        if (CommonConstant.TWO == status) {
            return "审批通过";
        }
        if (CommonConstant.THREE == status) {
            return "审批拒绝";
        }
        if (CommonConstant.EIGHT == status) {
            return "已放款";
        }
        return "未知状态，请联系管理员";
    }
}
