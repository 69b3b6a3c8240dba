/*
 * Serves financing products: list and detail lookups, admin create, update, publish and delete,
 * home-page banners and modules, supplier and core-enterprise product activation views, maturity
 * totals of pledged documents, and the reverse-factoring operations list. It extends the
 * MyBatis-Plus ServiceImpl over the product mapper, so saveOrUpdate and base CRUD work on
 * products, while related data comes from tag, process, mortgage, loan, white-list and
 * publish-module mappers and services. Several methods resolve the current user or tenant through
 * UserUtils. The operations list and supplier activation view run CompletableFuture tasks on the
 * common pool that fill different fields of the same result objects, whereas product saving runs
 * its stages on the calling thread inside one transaction. Lookups by code throw
 * BusinessCheckException when nothing matches, while some tenant-based queries return null or an
 * empty result instead.
 */
package com.calnelor.finance.dvas.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCAgrmtContrQuery.rep.MCAgrmtContrQueryAgreementOpResult;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCAgrmtContrQuery.rep.MCAgrmtContrQueryOpRep;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCCorEntAgreeQue.rep.MCCorEntAgreeQueApproveOpResult;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCCorEntAgreeQue.rep.MCCorEntAgreeQueOpRep;
import com.calnelor.finance.dvas.api.home.Banner;
import com.calnelor.finance.dvas.api.home.HomeResponse;
import com.calnelor.finance.dvas.api.home.Module;
import com.calnelor.finance.dvas.api.productmanage.ProductManageVo;
import com.calnelor.finance.dvas.constant.CommonConstant;
import com.calnelor.finance.dvas.converter.ProductConverter;
import com.calnelor.finance.dvas.converter.PublishModuleConverter;
import com.calnelor.finance.dvas.dto.CenterConsumerInfoDto;
import com.calnelor.finance.dvas.dto.DvasProductDto;
import com.calnelor.finance.dvas.dto.EnterpriseReviewConfigDto;
import com.calnelor.finance.dvas.dto.FileOssInfoDto;
import com.calnelor.finance.dvas.dto.OpsParamDto;
import com.calnelor.finance.dvas.dto.OpsRecordRespDto;
import com.calnelor.finance.dvas.dto.ProductAmountInfoDTO;
import com.calnelor.finance.dvas.dto.ProductCompanyAdvanceConfigDto;
import com.calnelor.finance.dvas.dto.ProductInfoDto;
import com.calnelor.finance.dvas.dto.advancepayment.AdvancePaymentConfigDto;
import com.calnelor.finance.dvas.entity.CenterConsumerInfo;
import com.calnelor.finance.dvas.entity.Loan;
import com.calnelor.finance.dvas.entity.Mortgage;
import com.calnelor.finance.dvas.entity.Product;
import com.calnelor.finance.dvas.entity.ProductProcess;
import com.calnelor.finance.dvas.entity.ProductTag;
import com.calnelor.finance.dvas.entity.ProductWhiteList;
import com.calnelor.finance.dvas.entity.PublishModule;
import com.calnelor.finance.dvas.enums.BusModeRecordEnum;
import com.calnelor.finance.dvas.enums.DeleteFlagEnum;
import com.calnelor.finance.dvas.enums.LoanApplyAccountStatusEnum;
import com.calnelor.finance.dvas.enums.LoanStatusEnum;
import com.calnelor.finance.dvas.enums.LoanStepEnum;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.enums.MortgageStatusEnum;
import com.calnelor.finance.dvas.enums.ProductApplyAllCompFlagEnum;
import com.calnelor.finance.dvas.enums.ProductEnum;
import com.calnelor.finance.dvas.enums.ProductImageTypeEnum;
import com.calnelor.finance.dvas.enums.PublishStatusEnum;
import com.calnelor.finance.dvas.enums.RecommendFlagEnum;
import com.calnelor.finance.dvas.enums.TopFlagEnum;
import com.calnelor.finance.dvas.exception.BusinessCheckException;
import com.calnelor.finance.dvas.model.CommonModel;
import com.calnelor.finance.dvas.model.ProductManageModel;
import com.calnelor.finance.dvas.model.ProductModel;
import com.calnelor.finance.dvas.model.ProductProcessModel;
import com.calnelor.finance.dvas.model.ProductTagModel;
import com.calnelor.finance.dvas.repository.CenterConsumerInfoMapper;
import com.calnelor.finance.dvas.repository.FunderInfoMapper;
import com.calnelor.finance.dvas.repository.LoanMapper;
import com.calnelor.finance.dvas.repository.MortgageMapper;
import com.calnelor.finance.dvas.repository.ProductCreditInfoMapper;
import com.calnelor.finance.dvas.repository.ProductMapper;
import com.calnelor.finance.dvas.repository.ProductProcessMapper;
import com.calnelor.finance.dvas.repository.ProductTagMapper;
import com.calnelor.finance.dvas.repository.ProductWhiteListMapper;
import com.calnelor.finance.dvas.repository.PublishModuleMapper;
import com.calnelor.finance.dvas.repository.RefundPlanMapper;
import com.calnelor.finance.dvas.service.api.IAdvancePaymentConfigService;
import com.calnelor.finance.dvas.service.api.ICenterConsumerInfoService;
import com.calnelor.finance.dvas.service.api.IEnterpriseReviewConfigService;
import com.calnelor.finance.dvas.service.api.IFunderAccountInfoService;
import com.calnelor.finance.dvas.service.api.ILoanService;
import com.calnelor.finance.dvas.service.api.IMortgageService;
import com.calnelor.finance.dvas.service.api.IProductProcessService;
import com.calnelor.finance.dvas.service.api.IProductService;
import com.calnelor.finance.dvas.service.api.IProductTagService;
import com.calnelor.finance.dvas.service.api.IPublishModuleService;
import com.calnelor.finance.dvas.service.impl.businessoveriew.BusinessOverviewHandle;
import com.calnelor.finance.dvas.util.CommonUtils;
import com.calnelor.finance.dvas.util.DateUtil;
import com.calnelor.finance.dvas.util.OssUtils;
import com.calnelor.finance.dvas.util.UUID;
import com.calnelor.finance.dvas.util.UserUtils;
import com.calnelor.finance.dvas.vo.LoanContractInfoVo;
import com.calnelor.finance.dvas.vo.ProductManageListVo;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;

import java.io.IOException;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;
import org.springframework.web.multipart.MultipartFile;

@Service
public class ProductServiceImpl extends ServiceImpl<ProductMapper, Product> implements IProductService{
    private static final Logger logger = LoggerFactory.getLogger(ProductServiceImpl.class);

    @Autowired
    private ProductMapper productMapper;

    @Autowired
    private ProductTagMapper tagMapper;

    @Autowired
    private IProductTagService productTagService;

    @Autowired
    private IProductTagService tagService;

    @Autowired
    private CenterConsumerInfoMapper centerConsumerInfoMapper;

    @Autowired
    private ICenterConsumerInfoService centerConsumerInfoService;

    @Autowired
    private ProductCreditInfoMapper productCreditInfoMapper;

    @Autowired
    private MortgageMapper mortgageMapper;
    @Lazy
    @Autowired
    private IMortgageService mortgageService;

    @Autowired
    private LoanMapper loanMapper;

    @Autowired
    private RefundPlanMapper refundPlanMapper;

    @Autowired
    private ProductProcessMapper processMapper;

    @Autowired
    private IProductProcessService productProcessService;

    @Autowired
    private ILoanService loanService;

    @Autowired
    private IFunderAccountInfoService funderAccountInfoService;

    @Autowired
    private FunderInfoMapper funderInfoMapper;

    @Autowired
    private ProductConverter productConverter;
    @Autowired
    private PublishModuleMapper publishModuleMapper;
    @Autowired
    private PublishModuleConverter publishModuleConverter;

    @Autowired
    private IPublishModuleService publishModuleService;

    @Autowired
    private IAdvancePaymentConfigService paymentConfigService;

    @Autowired
    private  BusinessOverviewHandle businessOverviewHandle;

    @Resource
    private IEnterpriseReviewConfigService enterpriseReviewConfigService;

    @Resource
    private ProductWhiteListMapper productWhiteListMapper;

    @Autowired
    private OssUtils ossUtils;

    @Override
    public List<ProductModel> queryProductList(Integer financeModel) {
        logger.info("[执行查询融资产品列表接口]financeModel:{}", financeModel );
        // The mapper decides which products match the finance model; each row is copied field by
        // field into a ProductModel, and an empty mapper result gives an empty list.
        List<Product> products = productMapper.selectProductList(financeModel);
        List<ProductModel>  models = products.stream().map(item -> {
            ProductModel productModel = new ProductModel();
            BeanUtils.copyProperties(item, productModel);
            return productModel;
        }).collect(Collectors.toList());
        return models;
    }

    @Override
    public ProductInfoDto queryProductInfo(Long productId) {
        logger.info("[执行查询融资产品详情接口]productId:{}",productId);
        ProductInfoDto productInfoDto = new ProductInfoDto();
        Product product = productMapper.selectById(productId);
        // A missing product yields an empty DTO rather than null or an exception, so callers must
        // check its fields to tell the cases apart.
        if(ObjectUtils.isEmpty(product)) {
            logger.warn("[未查询到指定产品]productId:{}", productId);
            return productInfoDto;
        }
        BeanUtils.copyProperties(product, productInfoDto);
        //产品标签
        productInfoDto.setFunderCode(funderInfoMapper.queryFunderCodeById(product.getFunderRecordId()));
        LambdaQueryWrapper<ProductTag> qw = new QueryWrapper<ProductTag>().lambda().eq(ProductTag::getProductRecordId,productId);
        List<ProductTag> productTags = tagMapper.selectList(qw);
        // Only record id, product id and tag name are carried into each tag model.
        List<ProductTagModel> tags = productTags.stream().map(item -> {
            ProductTagModel productTagModel = new ProductTagModel();
            productTagModel.setRecordId(item.getRecordId());
            productTagModel.setProductRecordId(item.getProductRecordId());
            productTagModel.setTagName(item.getTagName());
            return productTagModel;
        }).collect(Collectors.toList());
        productInfoDto.setProductTagList(tags);
        // Only process rows of type 0 are loaded, ascending by their sort field, and copied into
        // models in that order.
        LambdaQueryWrapper<ProductProcess> lqw = new QueryWrapper<ProductProcess>().lambda().eq(ProductProcess::getProductRecordId,productId).eq(ProductProcess::getProcessType, 0).orderByAsc(ProductProcess::getSort);
        List<ProductProcess> productProcesses = processMapper.selectList(lqw);
        List<ProductProcessModel> productProcessModels = productProcesses.stream().map(productProcess -> {
            ProductProcessModel productProcessModel = new ProductProcessModel();
            BeanUtils.copyProperties(productProcess, productProcessModel);
            return productProcessModel;
        }).collect(Collectors.toList());
        productInfoDto.setProductProcessList(productProcessModels);
        return productInfoDto;
    }

    @Override
    public List<ProductAmountInfoDTO> getProductAmountInfo(Long tenantRecordId) {
        // Products are found through the tenant's core-enterprise record; when that record or its
        // product list is missing the method returns null, not an empty list, so callers must
        // null-check.
        CenterConsumerInfo centerConsumerInfo = centerConsumerInfoMapper.queryCenterConsumerInfoByTenantId(tenantRecordId);
        if(centerConsumerInfo == null){
            logger.error("centerConsumerInfo is null tenantRecordId:{} ",tenantRecordId);
            return null;
        }
        List<Product> products = productMapper.queryProductInfoByCenterConsumerRecordId(centerConsumerInfo.getRecordId(),null);
        if(CollectionUtils.isEmpty(products)){
            logger.error("no match product");
            return null;
        }
        List<ProductAmountInfoDTO> list = products.stream().map(product -> {
            // Each product becomes one amount summary from the overview handler, which receives
            // the tenant id read back from the consumer record.
            return  businessOverviewHandle.handle(product, centerConsumerInfo.getTenantRecordId());
        }).collect(Collectors.toList());
        return list;
    }

    @Override
    public Map<String, BigDecimal> getMaturityMortgage(Long tenantRecordId, Date maturityDate, Date startDate){
        // Only mortgages whose status is capital-audit passed, partially loaned or fully loaned
        // count toward the totals between the two dates passed to the mapper.
        List<Integer> listStatus = Lists.newArrayList(MortgageStatusEnum.CAPITAL_AUDITING_PASS.getStatus(),
                MortgageStatusEnum.PARTIAL_LOAN.getStatus(),MortgageStatusEnum.ALREADY_LOAN.getStatus());

        List<Mortgage> mortgageInfoDtoList = mortgageMapper.queryMortgageInfosByCenterConsumerTenantId(tenantRecordId,maturityDate,
                startDate,listStatus);

        // Keys are pay dates formatted as yyyy-MM-dd and values are summed amounts; a HashMap
        // keeps no key order, so callers needing a timeline must sort the keys.
        Map<String,BigDecimal> maturityMortgageMap =Maps.newHashMap();


        if(CollectionUtils.isEmpty(mortgageInfoDtoList)){
            return maturityMortgageMap;
        }
        // Amounts are bucketed per calendar day, starting from zero the first time a day is seen:
        // three mortgages paid on the same day with amounts 100, 50 and 25 end up as one key
        // holding 175.
        mortgageInfoDtoList.forEach(mortgage -> {
            BigDecimal bigDecimal=null;
            String dateTime = getDateString(mortgage.getPayDate()) ;
            if(!maturityMortgageMap.containsKey(dateTime)){
                bigDecimal=new BigDecimal(0);
            }else{
                bigDecimal = maturityMortgageMap.get(dateTime);
            }
            bigDecimal=bigDecimal.add(mortgage.getAmount());
            maturityMortgageMap.put(dateTime,bigDecimal);
        });
        return maturityMortgageMap;
    }

    @Override
    public Map<String, BigDecimal> getMaturityMortgageProduct(Long tenantRecordId, Date maturityDate, Date startDate) {
        //已配置 ：只查询有权限的企业的质押物，未配置，则查询该核心企业全部
        List<String> companyTaxList = new ArrayList<>();
        // The review configs decide the supplier filter: a config of level 0 anywhere sets the
        // list to null and stops the loop, so the mapper gets no tax-number filter; otherwise
        // every config's tax number is collected.
        List<EnterpriseReviewConfigDto> dtos = enterpriseReviewConfigService.getCurrentUserConfig();
        for (EnterpriseReviewConfigDto dto : dtos) {
            if(CommonConstant.ZERO.intValue() == dto.getConfigLevel().intValue()) {
                companyTaxList = null;
                break;
            }else {
                companyTaxList.add(dto.getTaxNum());
            }
        }
        Map<String, BigDecimal> resultMap = Maps.newHashMap();
        // A non-null empty list means the user has no configs at all, for example an empty dtos
        // list, so an empty map is returned without querying mortgages.
        if(null != companyTaxList && companyTaxList.size() <= 0){
            return resultMap;
        }
        // This status set differs from getMaturityMortgage: it counts the enterprise-audit and
        // enterprise-audit-passed states but not capital-audit passed.
        List<Integer> listStatus = Lists.newArrayList(MortgageStatusEnum.ENTERPRISE_AUDITING.getStatus(),
                MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus(),
                MortgageStatusEnum.PARTIAL_LOAN.getStatus(),MortgageStatusEnum.ALREADY_LOAN.getStatus());

        // The mapper returns rows as maps, read below through the keys "date" and
        // "repaymentAmount".
        List<Map<String,Object>> mortgageInfoDtoList = mortgageMapper.queryMaturityMortgageProduct(tenantRecordId,maturityDate,
                startDate,listStatus, companyTaxList);


        if(CollectionUtils.isEmpty(mortgageInfoDtoList)){
            return resultMap;
        }
        mortgageInfoDtoList.forEach(mortgage -> {
            BigDecimal bigDecimal=null;
            String dateTime = CommonUtils.getStr(mortgage.get("date"));
            // Rows whose date converts to a blank string are left out of the totals; for the rest,
            // two rows with the same date and amounts 30 and 20 give one entry of 50.
            if(StringUtils.isNotBlank(dateTime)){
                if(!resultMap.containsKey(dateTime)){
                    bigDecimal=new BigDecimal(0);
                }else{
                    bigDecimal = resultMap.get(dateTime);
                }
                bigDecimal=bigDecimal.add(CommonUtils.getBigDecimal(mortgage.get("repaymentAmount")));
                resultMap.put(dateTime,bigDecimal);
            }
        });
        return resultMap;
    }

    @Override
    public Long verifyHadLoan(Long productRecordId,Long companyRecordId) {
        logger.info("[执行验证该公司是否已有该产品未完成融资记录]");
        // The mapper result, the matching loan record id, is passed through unchanged, including
        // when it is null.
        Long loanRecordId = productMapper.verifyHadLoan(productRecordId,companyRecordId);
        return loanRecordId;
    }

    @Override
    public IPage<OpsRecordRespDto> queryOpsList(OpsParamDto opsParamDto) {
        logger.info("[执行查询反向保理运维页面列表接口] opsRecordDto:{}",JSON.toJSONString(opsParamDto));
        // The page carries current and size into the paged mapper query, which the MyBatis-Plus
        // pagination fills with the total count.
        IPage<OpsRecordRespDto> page = new Page<>();
        page.setCurrent(opsParamDto.getCurrent());
        page.setSize(opsParamDto.getSize());
        List<Long> productIds = mortgageService.getCurrentUserProductIdList();
        // When the current user has no permitted products the empty page is returned with no
        // records set.
        if (CollectionUtils.isEmpty(productIds)){
            logger.warn("[该用户暂无有权限产品]");
            return page;
        }
        // Writing the permitted ids into the caller's DTO restricts the mapper query to those
        // products; the argument object is changed as a side effect.
        opsParamDto.setProductIds(productIds);

        // Only reverse-factoring records are requested, by passing that business-mode value.
        List<OpsRecordRespDto> list = productMapper.queryOptListByPage(page, opsParamDto, BusModeRecordEnum.Reverse.getValue());
        logger.info("[查询反向保理运维列表数据] list:{}", JSON.toJSONString(list));
        // Extension data and mortgage counts are filled in parallel first; the loop below then
        // adds the id, status text and repayment account per row.
        list = handOpsListData(list);
        list.stream().forEach(item->{
            // A fresh random id is given to each row on every call, so ids are not stable between
            // requests.
            item.setId(UUID.randomUUID().toString());
            if(!org.springframework.util.StringUtils.isEmpty(item.getLoanApplyStatus())){
                // The numeric loan-apply status is matched to its enum constant by integer value
                // to fill the description.
                Optional<LoanApplyAccountStatusEnum> result = Arrays.stream(LoanApplyAccountStatusEnum.values()).filter(data -> Integer.valueOf(data.getStatus()).equals(item.getLoanApplyStatus())).findFirst();
                item.setLoanApplyStatusDesc(result.get().getDesc());
            }
            //还款账号信息
            buildRepaymentAccount(item);
        });
        page.setRecords(list);
        return page;
    }

    private void buildRepaymentAccount(OpsRecordRespDto item) {
        // Rows without a loan record id get no repayment account and skip the lookup.
        if(org.springframework.util.StringUtils.isEmpty(item.getLoanRecordId())) {
            return;
        }
        String repaymentNo = funderAccountInfoService.queryRepaymentNoByLoanRecordId(item.getLoanRecordId());
        item.setRepaymentAcctNo(repaymentNo);
    }

    @Override
    public List<ProductModel> queryOpsProductList() {
        logger.info("[执行查询运维产品列表]");
        List<Long> productIdList = mortgageService.getCurrentUserProductIdList();
        if(CollectionUtils.isEmpty(productIdList)){
            logger.warn("[该用户暂无有权限产品]");
            return new ArrayList<>();
        }
        Product product = new Product();
        // Product.selectList is the MyBatis-Plus active-record call on a blank entity; it selects
        // permitted products whose status is 1 and that are not flagged deleted.
        List<Product> products = product.selectList(new QueryWrapper<Product>().lambda().in(Product::getRecordId, productIdList).eq(Product::getStatus, CommonConstant.ONE).eq(Product::getDeleteFlag,DeleteFlagEnum.NORMAL.getFlag()));
        List<ProductModel> models = products.stream().map(pro -> {
            ProductModel productModel = new ProductModel();
            BeanUtils.copyProperties(pro,productModel);
            return productModel;
        }).collect(Collectors.toList());
        return models;
    }

    @Override
    public List<CommonModel> queryOpsAccountStatusList() {
        // Builds one status and description pair per LoanApplyAccountStatusEnum constant, in
        // declaration order.
        List<CommonModel> list = Arrays.stream(LoanApplyAccountStatusEnum.values()).map(item -> {
            CommonModel commonModel = new CommonModel();
            commonModel.setStatus(item.getStatus());
            commonModel.setDesc(item.getDesc());
            return commonModel;
        }).collect(Collectors.toList());
        return list;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean updateLoanContractInfo(LoanContractInfoVo loanContractInfoVo) {
        logger.info("[执行更新融资记录合同保证金账户信息]loanContractInfoVo:{}", JSON.toJSONString(loanContractInfoVo));
        // Both updates run in one transaction with rollbackFor Exception, so if the
        // repayment-account update throws, the loan contract change is rolled back too; on success
        // the result is always true.
        loanService.updateLoanContractInfo(loanContractInfoVo);

        funderAccountInfoService.updateRepaymentAcctNo(loanContractInfoVo);
        return true;
    }

    /**
     * 处理反向保理运维列表数据，主要使用异步多线程
     * @param list
     * @return
     */
    private List<OpsRecordRespDto> handOpsListData(List<OpsRecordRespDto> list) {
        // Null or empty input is returned as is, without starting any tasks.
        if(CollectionUtils.isEmpty(list)){
            logger.warn("[反向保理运维列表数据为空]");
            return list;
        }
        // 解析核心企业扩展信息
        CompletableFuture<Void> c1 = CompletableFuture.runAsync(()-> handConsumerExt(list));
        // 解析供应商扩展信息
        CompletableFuture<Void> c2 = CompletableFuture.runAsync(()-> handCompanyExt(list));
        // 质押物统计
        CompletableFuture<Void> c3 = CompletableFuture.runAsync(()-> handMortgageAmountStatistics(list));
        // runAsync without an executor uses the common ForkJoinPool; the three tasks write
        // disjoint fields of the same row objects, and join blocks until all finish so callers see
        // filled rows. A failure in any task is logged and surfaces from join as an exception.
        CompletableFuture.allOf(c1, c2, c3).whenComplete((result, ex) -> {
            if (ex != null) {
                logger.error("[解析反向保理运维数据异常]ex:{}", ex);
                throw new BusinessCheckException(Message.HAND_OPS_DATA_EXCEPTION);
            }}).join();
        return list;
    }

    private void handMortgageAmountStatistics(List<OpsRecordRespDto> list) {
        // Each row triggers its own query for that loan's non-deleted mortgages, fetching only
        // record id and status.
        list.stream().forEach(data ->{
            Long loanRecordId = data.getLoanRecordId();
            LambdaQueryWrapper<Mortgage> qw = new LambdaQueryWrapper<Mortgage>().eq(Mortgage::getLoanRecordId,data.getLoanRecordId()).eq(Mortgage::getDeleteFlag, CommonConstant.ZERO).select( Mortgage::getRecordId,
                    Mortgage::getStatus);
            List<Mortgage> mortgages = mortgageMapper.selectList(qw);
            //待提交额 图纸状态为草稿的单据
            int pendingSubmitAmount = (int) mortgages.stream().filter(mortgage -> MortgageStatusEnum.DRAFT.getStatus() == mortgage.getStatus().intValue()).count();
            //应收单据 除草稿以外都算 应收
            int receivableAmount = mortgages.size() - pendingSubmitAmount;
            // With five mortgages of which two are drafts, receivable becomes 5 - 2 = 3; every
            // mortgage status must be non-null because it is unboxed with intValue in these
            // filters.
            data.setReceivableAmount(receivableAmount);
            //待导入库 图纸状态为运维审核通过或企业审核通过的图纸
            int pendImportAmount = (int) mortgages.stream().filter(mortgage -> MortgageStatusEnum.OP_AUDITING_PASS.getStatus() == mortgage.getStatus().intValue() ||
                    MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus() == mortgage.getStatus().intValue()).count();
            // A mortgage counts as pending import if its status is either the
            // operations-audit-passed or the enterprise-audit-passed state.
            data.setPendImportAmount(pendImportAmount);
            //待放款 图纸状态为资方审核通过的单据
            int pendLoanAmount = (int) mortgages.stream().filter(mortgage ->
                    MortgageStatusEnum.CAPITAL_AUDITING_PASS.getStatus() == mortgage.getStatus().intValue()).count();
            // Pending loan counts only capital-audit-passed mortgages, so one mortgage can be
            // counted both as receivable and in one pending bucket.
            data.setPendLoanAmount(pendLoanAmount);
        });
    }

    private void handCompanyExt(List<OpsRecordRespDto> list) {
        list.stream().forEach(data ->{
            String companyExt = data.getCompanyExt();
            // The supplier extension JSON is parsed into MCAgrmtContrQueryOpRep; rows whose parse
            // result is empty, or that have no agreement entries, are left unchanged.
            MCAgrmtContrQueryOpRep companyOpRep = JSONObject.parseObject(companyExt, MCAgrmtContrQueryOpRep.class);
            if(ObjectUtils.isEmpty(companyOpRep)) {
                logger.warn("[解析供应商扩展信息为空]");
                return;
            }
            List<MCAgrmtContrQueryAgreementOpResult> agreementOpResultSet = companyOpRep.getAgreementOpResultSet();
            if(CollectionUtils.isEmpty(agreementOpResultSet)) {
                logger.warn("[供应商协议信息为空]");
                return;
            }
            // Only the first agreement is used, giving the row its credit reference, limit and
            // available limit.
            MCAgrmtContrQueryAgreementOpResult agreementOpResult = agreementOpResultSet.get(0);
            data.setCompanyCreditRef(agreementOpResult.getCreditRef());
            data.setCompanyLimitAmt(agreementOpResult.getLimitAmt());
            data.setCompanyRemainLimitAmt(agreementOpResult.getLimitAvl());
        });
    }

    private void handConsumerExt(List<OpsRecordRespDto> list) {
        list.stream().forEach(data ->{
            String consumerExt = data.getConsumerExt();
            // The core-enterprise extension JSON is parsed into MCCorEntAgreeQueOpRep; an empty
            // parse result leaves the row untouched.
            MCCorEntAgreeQueOpRep mcCorEntAgreeQueOpRep = JSONObject.parseObject(consumerExt, MCCorEntAgreeQueOpRep.class);
            if(ObjectUtils.isEmpty(mcCorEntAgreeQueOpRep)) {
                logger.warn("[解析核心企业扩展信息为空]");
                return;
            }
            // The customer number is set before the approval-list check, so a row with a reply but
            // no approvals still gets it.
            data.setCustomerNo(mcCorEntAgreeQueOpRep.getCustomerNo());
            List<MCCorEntAgreeQueApproveOpResult> approveOpResultSet = mcCorEntAgreeQueOpRep.getApproveOpResultSet();
            if(CollectionUtils.isEmpty(approveOpResultSet)) {
                logger.warn("[核心企业协议信息为空]");
                return;
            }
            // Only the first approval entry supplies the credit reference, loan amount and loan
            // balance.
            MCCorEntAgreeQueApproveOpResult approveOpResult = approveOpResultSet.get(0);
            data.setCreditRef(approveOpResult.getCreditRef());
            data.setLoanAmt(approveOpResult.getLoanAmt());
            data.setRemainLoanAmt(approveOpResult.getLoanBal());
        });
    }

    /**
     * LocalDatetime 转字符串格式 （yyyy-MM-dd）
     * @param localDateTime
     * @return
     */
    public String getDateString(LocalDateTime localDateTime) {
        // Formats only the date part of the value; the argument must be non-null because
        // DateTimeFormatter.format rejects null.
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        return dateTimeFormatter.format(localDateTime);
    }

    /**
     * 根据产品Code，查询产品详情
     * @param productCode
     * @return
     */
    @Override
    public DvasProductDto queryProductByCode(String productCode) {
        // Unlike queryProductInfo, an unknown code throws NO_SUCH_PRODUCT rather than returning an
        // empty object.
        Product product = productMapper.queryProductByCode(productCode);
        if(product == null){
            logger.warn("[未匹配到对应产品记录]");
            throw new BusinessCheckException(Message.NO_SUCH_PRODUCT);
        }
        DvasProductDto productDto = new DvasProductDto();
        BeanUtils.copyProperties(product,productDto);
        return productDto;
    }

    /**
     * 根据产品Code，查询产品Id
     * @param productCode
     * @return
     */
    @Override
    public Long queryProductRecordIdByCode(String productCode) {
        // Only the id is fetched; an unknown code throws the same NO_SUCH_PRODUCT error as
        // queryProductByCode.
        Long productRecordId = productMapper.queryProductRecordIdByCode(productCode);
        if(productRecordId == null){
            logger.warn("[未匹配到对应产品记录]");
            throw new BusinessCheckException(Message.NO_SUCH_PRODUCT);
        }
        return productRecordId;
    }

    @Override
    public String selectProductCodeByName(String productName) {
        // The mapper result is passed through without any not-found check.
        return productMapper.queryProductCodeByName(productName);
    }

    public List<ProductModel> queryProductList() {
        // Not an interface override; lists non-deleted products whose apply-to-all-companies flag
        // equals NOT_ALL, copied into ProductModel objects.
        List<Product> products = productMapper.selectList(new LambdaQueryWrapper<Product>()
                .eq(Product::getApplayAllCompFlag, ProductApplyAllCompFlagEnum.NOT_ALL.getCode())
                .eq(Product::getDeleteFlag, DeleteFlagEnum.NORMAL.getFlag()));
        List<ProductModel> models = products.stream().map(item -> {
            ProductModel model = new ProductModel();
            BeanUtils.copyProperties(item, model);
            return model;
        }).collect(Collectors.toList());
        return models;
    }

    @Override
    public IPage<ProductManageModel> queryProductManageList(ProductManageListVo productManageListVo) {
        logger.info("[执行分页查询融资产品管理列表] productManageVo:{}",JSON.toJSONString(productManageListVo));
        IPage<ProductManageModel> page = new Page<>();
        page.setCurrent(productManageListVo.getCurrent());
        page.setSize(productManageListVo.getSize());
        // The mapper fills the page and returns the raw rows; buildProductManageInfo adds the text
        // descriptions before they are set as the page records.
        List<ProductManageModel> list = productMapper.queryProductManagePage(page,productManageListVo);
        list = buildProductManageInfo(list);
        page.setRecords(list);
        return page;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean addOrUpdateProduct(ProductManageVo productManageVo) {
        logger.info("[执行新增融资产品接口] productManageVo:{}",JSON.toJSONString(productManageVo));
        // The flag is true for a new product and false when the VO carries a record id; it is
        // copied to a final local so the lambdas below can capture it.
        Boolean flag = true;
        //带有记录主键时为更新
        if(!ObjectUtils.isEmpty(productManageVo.getRecordId())) {
            flag = false;
        }
        final Boolean addFlag = flag;
        // The executor runs every stage on the calling thread, so all saves join this method's
        // transaction and saveProduct reads the current user through UserUtils.getUserInfo() there.
        Executor callerThread = Runnable::run;
        // saveProduct runs first and returns the product record id, which both follow-up stages
        // need to link processes and tags to the product.
        CompletableFuture<Long> c1 = CompletableFuture.supplyAsync(()-> saveProduct(productManageVo), callerThread);
        // c2 and c3 start only after c1 has completed, and they run one after the other. addFlag
        // tells both services whether this is a new product.
        CompletableFuture<Boolean> c2 = c1.thenApplyAsync(productRecordId -> productProcessService.saveProductProcess(productManageVo.getProductProcessList(),productRecordId, addFlag),callerThread);
        // The tag save receives the same record id and addFlag as the process save.
        CompletableFuture<Boolean> c3 = c1.thenApplyAsync(productRecordId -> productTagService.saveProductTag(productManageVo.getTagNames(),productRecordId, addFlag),callerThread);
        try{
            // join wraps any stage failure, including a duplicate-code error from saveProduct,
            // which is replaced here by ADD_PRODUCT_EXCEPTION; because that exception leaves the
            // method, the transaction rolls back every save.
            CompletableFuture.allOf(c1,c2,c3).join();
        }catch (Exception e){
            logger.warn("[新增融资产品接口接口异常] e:{}",e);
            throw new BusinessCheckException(Message.ADD_PRODUCT_EXCEPTION);
        }
        logger.info("[新增融资产品完成]");
        return true;
    }

    @Override
    public Boolean publishProduct(String productCode, Integer type) {
        logger.info("[执行发布/取消发布融资产品]productCode:{}, type:{}",productCode, type);
        // The user is read before the lookup so updateBy gets the caller's username.
        IAuthorizedUser userInfo = UserUtils.getUserInfo();
        Product product = productMapper.queryProductByCode(productCode);
        if(ObjectUtils.isEmpty(product)){
            logger.warn("[无匹配产品]");
            throw new BusinessCheckException(Message.NO_MATCH_PRODUCT_INFO);
        }
        product.setUpdateTime(DateUtil.getLocalDateTime());
        product.setUpdateBy(userInfo.getUsername());
        // type is written straight into the status field; the row count from updateById is only
        // logged and the method returns true once the product exists.
        product.setStatus(type);
        int size = productMapper.updateById(product);
        logger.info("[发布/取消发布完成]影响条数 size:{}",size);
        return true;
    }

    @Override
    public ProductManageVo queryProductDetail(String productCode) {
        logger.info("[执行查询融资管理页面产品详情接口]productCode:{}", productCode);
        // The product is first found by code to get its id; queryProduct then loads it again by id
        // and fills descriptions, while tags and processes come from their own services.
        Product product = productMapper.queryProductByCode(productCode);
        if(ObjectUtils.isEmpty(product)){
            logger.warn("[产品编码无匹配产品]");
            throw new BusinessCheckException(Message.NO_MATCH_PRODUCT_INFO);
        }
        ProductManageVo productManageVo = queryProduct(product.getRecordId());
        List<String> tagList = productTagService.queryProductTag(product.getRecordId());
        List<ProductProcessModel> productProcessModels = productProcessService.queryProductProcess(product.getRecordId());
        productManageVo.setTagNames(tagList);
        productManageVo.setProductProcessList(productProcessModels);
        return productManageVo;
    }

    @Override
    public Boolean deleteProduct(String productCode) {
        logger.info("[执行删除融资产品接口] productCode:{}",productCode);
        // Deletion by code is done entirely in the mapper, whose boolean result is returned as is.
        return productMapper.deleteProductByCode(productCode);
    }

    @Override
    public List<ProductModel> queryNotDeleteProductList() {
        logger.info("[执行查询未删除融资产品列表接口]");
        // Which rows count as not deleted is decided by the mapper query; each one is copied into
        // a ProductModel.
        List<Product> list = productMapper.queryNotDeleteProductList();
        List<ProductModel> models = list.stream().map(product -> {
            ProductModel model = new ProductModel();
            BeanUtils.copyProperties(product, model);
            return model;
        }).collect(Collectors.toList());
        return models;
    }

    @Override
    public HomeResponse getHomeList(Long tenantRecordId){
        // The tenant's on-shelf products drive both parts of the home page.
        List<Product> products = productMapper.queryProductOnShelfList(tenantRecordId);

        // Banners use products whose bannerRecommendFlag equals 1; the flag must be non-null
        // because equals is called on it.
        List<Banner> banners = productConverter.productToBanners(products.stream().filter(item->item.getBannerRecommendFlag().equals(1)));
        // Products with publish module id 0 belong to no module; the rest are grouped by module
        // id, so products in modules 3, 3 and 7 give {3: [a, b], 7: [c]}.
        Map<Long, List<Product>> moduleMap = products.stream().filter(item -> item.getPublishModuleRecordId() != 0)
                .collect(Collectors.groupingBy(s -> s.getPublishModuleRecordId()));
        // Module rows are loaded in one batch by the grouped ids, and each is converted together
        // with its own product list; module order follows the batch query result.
        List<PublishModule> publishModules = publishModuleMapper.selectBatchIds(moduleMap.keySet());
        List<Module> modules = new ArrayList<>();
        publishModules.forEach(item->modules.add(publishModuleConverter.moduleToResponse(item,moduleMap.get(item.getRecordId()))));
        return new HomeResponse(banners,modules);
    }

    @Override
    public List<ProductCompanyAdvanceConfigDto> queryCompanyActiveProduct(Long tenantRecordId, Long companyRecordId) {
        logger.info("[查询供应商开通产品列表接口] tenantRecordId:{}, companyRecordId:{}", tenantRecordId, companyRecordId);
        // A null or empty tenant id falls back to the current user's tenant.
        if (ObjectUtils.isEmpty(tenantRecordId)) {
            tenantRecordId = UserUtils.getUserInfo().getTenantId();
        }
        //核芯企业开通的产品
        List<ProductCompanyAdvanceConfigDto> advances = productMapper.queryProductByTenantId(tenantRecordId);
        //供应商白名单中的产品编码
        List<ProductWhiteList> productWhiteLists = productWhiteListMapper.queryProductWhiteListByCompanyId(companyRecordId);
        // Keeps only tenant products whose code is on the supplier's white list, so products A, B
        // and C with a white list of B and C yield B and C; the code list is rebuilt for each
        // product checked.
        List<ProductCompanyAdvanceConfigDto> openProductList = advances.stream().filter(item -> productWhiteLists.stream().map(ProductWhiteList::getProductCode).collect(Collectors.toList()).contains(item.getProductCode())).collect(Collectors.toList());
        // Copied to a local that is never reassigned, because tenantRecordId may change above and
        // lambdas can only capture effectively final variables.
        Long tenantId = tenantRecordId;
        // Both tasks run on the common pool and mutate the same DTOs in place, c1 setting isActive
        // and c2 the annualized rate and expected payment day; the lists they build hold the same
        // objects, and openProductList itself is returned.
        CompletableFuture<List<ProductCompanyAdvanceConfigDto>> c1 = CompletableFuture.supplyAsync(()-> openProductList.stream().map(p->buildProductIsActive(p, companyRecordId, tenantId)).collect(Collectors.toList()));
        CompletableFuture<List<ProductCompanyAdvanceConfigDto>> c2 = CompletableFuture.supplyAsync(()-> openProductList.stream().map(p-> buildProductPaymentConfig(companyRecordId, p)).collect(Collectors.toList()));
        // join waits for both tasks before the list is returned; a failure in either surfaces from
        // join as an exception.
        CompletableFuture.allOf(c1,c2).whenComplete((r, e)->{
            if(e !=null) {
                throw new BusinessCheckException(Message.QUERY_COMPANY_PAYMENT_ADVANCE_ERROR);
            }
        }).join();
        return openProductList;
    }

    @Override
    public List<ProductCompanyAdvanceConfigDto> queryCenterActiveProduct() {
        Long tenantRecordId = UserUtils.getUserInfo().getTenantId();
        // The current tenant's core-enterprise record must exist, since its record id is read
        // below without a null check.
        CenterConsumerInfo centerConsumerInfo = centerConsumerInfoMapper.queryCenterConsumerInfoByTenantId(tenantRecordId);
        //核心企业开通的产品
        LambdaQueryWrapper<Product> productQw = new LambdaQueryWrapper<Product>().eq(Product::getCenterConsumerRecordId,centerConsumerInfo.getRecordId())
                .eq(Product::getDeleteFlag,DeleteFlagEnum.NORMAL.getFlag()).eq(Product::getStatus,PublishStatusEnum.YES.getStatus());
        // Only published, non-deleted products of that core enterprise are mapped, keeping code,
        // name and record id; activation and payment fields stay unset.
        List<Product> products = productMapper.selectList(productQw);
        List<ProductCompanyAdvanceConfigDto> productCompanyAdvanceConfigList = products.stream().map(item -> {
            ProductCompanyAdvanceConfigDto productCompanyAdvanceConfigDto = new ProductCompanyAdvanceConfigDto();
            productCompanyAdvanceConfigDto.setProductCode(item.getProductCode());
            productCompanyAdvanceConfigDto.setProductName(item.getName());
            productCompanyAdvanceConfigDto.setProductRecordId(item.getRecordId());
            return productCompanyAdvanceConfigDto;
        }).collect(Collectors.toList());
        return productCompanyAdvanceConfigList;
    }

    @Override
    public String queryMortgageLevelByProduct(Long productRecordId) {
        logger.info("[执行根据产品查找对应业务单据类型接口] productRecordId:{}",productRecordId);
        // The mapper's string result is passed through unchanged.
        return productMapper.queryMortgageLevelByProduct(productRecordId);
    }

    @Override
    public List<ProductInfoDto> queryProductListByTenantId(Long tenantRecordId) {
        logger.info("[执行查询核心企业产品列表接口] tenantRecordId:{}",tenantRecordId);
        // Returns null, not an empty list, when the tenant has no core-enterprise record or no
        // non-deleted products.
        CenterConsumerInfo centerConsumerInfo = centerConsumerInfoMapper.queryCenterConsumerInfoByTenantId(tenantRecordId);
        if(centerConsumerInfo == null){
            return null;
        }
        LambdaQueryWrapper<Product> qw = new LambdaQueryWrapper<Product>().eq(Product::getCenterConsumerRecordId,centerConsumerInfo.getRecordId()).eq(Product::getDeleteFlag, DeleteFlagEnum.NORMAL.getFlag());
        List<Product> products = productMapper.selectList(qw);
        if(CollectionUtils.isEmpty(products)){
            return null;
        }
        List<ProductInfoDto> productList = products.stream().map(item -> {
            ProductInfoDto productInfoDto = new ProductInfoDto();
            BeanUtils.copyProperties(item, productInfoDto);
            return  productInfoDto;
        }).collect(Collectors.toList());
        return productList;
    }

    @Override
    public FileOssInfoDto uploadProductImage(MultipartFile file, Integer type) {
        logger.info("【执行上传产品图片】fileName:{}, type:{}", file.getOriginalFilename(), type);
        FileOssInfoDto fileOssInfoDto = new FileOssInfoDto();
        String filename = file.getOriginalFilename();
        fileOssInfoDto.setName(filename);

        // The numeric type picks the ProductImageTypeEnum constant whose path decides where the
        // file is stored; an unknown or null type throws NO_MATCH_IMAGE_TYPE_ERROR before any
        // upload.
        ProductImageTypeEnum productImageTypeEnum = Arrays.stream(ProductImageTypeEnum.values())
                .filter(item -> item.getType().equals(type)).findFirst().orElse(null);
        if (productImageTypeEnum == null) {
            throw new BusinessCheckException(Message.NO_MATCH_IMAGE_TYPE_ERROR);
        }
        String path = productImageTypeEnum.getPath();
        logger.info("【上传图片路径】path:{}", path);
        // fileId starts at 0 only for definite assignment; an IOException while reading the stream
        // becomes FILE_UPLOAD_EXCEPTION, so the URL lookup below only runs with an id returned by
        // the upload.
        Long fileId = 0L;
        try {
            fileId = ossUtils.uploadFileByStreamAndPath(file.getInputStream(), filename, path);
        } catch (IOException e) {
            logger.error("【产品文件上传异常】e:{}", e);
            throw new BusinessCheckException(Message.FILE_UPLOAD_EXCEPTION);
        }
        // The URL is resolved from the stored file id in a separate call after the upload
        // succeeds.
        String fileUrl = ossUtils.getFileUrl(fileId);
        fileOssInfoDto.setFileId(fileId);
        fileOssInfoDto.setFileUrl(fileUrl);
        return fileOssInfoDto;
    }

    private ProductCompanyAdvanceConfigDto buildProductPaymentConfig(Long companyRecordId, ProductCompanyAdvanceConfigDto p) {
        // A product without an advance-payment config for this supplier is returned unchanged,
        // keeping its rate and payment day as they were.
        AdvancePaymentConfigDto paymentConfigDto = paymentConfigService.queryAdvanceByCompanyAndProduct(companyRecordId, p.getProductRecordId());
        if(paymentConfigDto == null) {
            return p;
        }
        p.setAnnualizedRate(paymentConfigDto.getAnnualizedRate());
        p.setExpectPaymentDay(paymentConfigDto.getExpectPaymentDay());
        return p;
    }

    /**
     * 存在融资记录即为可操作状态
     * 特定产品需融资成功且已完成合同签署才可操作
     * @param p
     * @param companyRecordId
     * @param tenantRecordId
     * @return
     */
    private ProductCompanyAdvanceConfigDto buildProductIsActive(ProductCompanyAdvanceConfigDto p, Long companyRecordId, Long tenantRecordId) {
        // Loans are matched on supplier, tenant and product together.
        LambdaQueryWrapper<Loan> lqw = new LambdaQueryWrapper<Loan>().eq(Loan::getCompanyRecordId, companyRecordId)
                .eq(Loan::getTenantRecordId, tenantRecordId)
                .eq(Loan::getProductRecordId, p.getProductRecordId());
        List<Loan> loans = loanMapper.selectList(lqw);
        // No loan at all means inactive, 0.
        if(CollectionUtils.isEmpty(loans)) {
            p.setIsActive(CommonConstant.ZERO);
        } else {
            // Only the first loan returned is examined, and the query sets no ordering, so with
            // several loans the one chosen depends on the database.
            Loan loan = loans.get(0);
            // For the one product code singled out here, the loan must be SUCCESS and at or past
            // the SIGN_COMPLETE step, so a successful loan still before signing stays inactive;
            // any other product is active as soon as a loan exists. The step must be non-null
            // since it is unboxed.
            if(ProductEnum.WILMAR_ABC.getCode().equals(p.getProductCode())) {
                if(LoanStatusEnum.SUCCESS.getCode().equals(loan.getStatus()) && loan.getStep().intValue() >= LoanStepEnum.SIGN_COMPLETE.getCode()) {
                    p.setIsActive(CommonConstant.ONE);
                } else {
                    p.setIsActive(CommonConstant.ZERO);
                }
            } else {
                p.setIsActive(CommonConstant.ONE);
            }
        }
        return p;
    }

    private ProductManageVo queryProduct(Long productRecordId) {
        // The product must exist for this id, because copyProperties needs a non-null source.
        Product product = productMapper.selectById(productRecordId);
        ProductManageVo productManageVo = new ProductManageVo();
        BeanUtils.copyProperties(product,productManageVo);
        productManageVo = buildProductManageVoData(productManageVo);
        return productManageVo;
    }

    /**
     * 构建融资产品管理详情数据
     * @param productManageVo
     * @return
     */
    private ProductManageVo buildProductManageVoData(ProductManageVo productManageVo) {
        // The business mode id is compared as a string against each enum value, and no match gives
        // an empty description; the id must be non-null because toString is called on it.
        String busModeDesc = Arrays.stream(BusModeRecordEnum.values())
                .filter(item -> item.getValue().equals(productManageVo.getBusModeRecordId().toString())).map(BusModeRecordEnum::getName)
                .findFirst().orElse("");
        productManageVo.setBusModeDesc(busModeDesc);
        // Consumer and publish-module names are fetched by id from their services; the consumer
        // service must return a non-null DTO here.
        CenterConsumerInfoDto centerConsumerInfoDto = centerConsumerInfoService.queryCenterConsumerInfo(productManageVo.getCenterConsumerRecordId());
        productManageVo.setConsumerName(centerConsumerInfoDto.getConsumerName());
        String publishModuleDesc = publishModuleService.queryPublishModuleNameById(productManageVo.getPublishModuleRecordId());
        productManageVo.setPublishModuleDesc(publishModuleDesc);
        // Surrounding whitespace is trimmed from a non-empty image URL before it is returned.
        if(!org.springframework.util.StringUtils.isEmpty(productManageVo.getIntroductImageUrl())) {
            productManageVo.setIntroductImageUrl(productManageVo.getIntroductImageUrl().trim());
        }
        return productManageVo;
    }

    /**
     * 新增或者更新产品
     * @param productManageVo
     * @return
     */
    private Long saveProduct(ProductManageVo productManageVo) {
        IAuthorizedUser user = UserUtils.getUserInfo();
        logger.info("[当前用户信息] user:{}",JSON.toJSONString(user));
        //校验产品编码是否有重复
        Product productInfo = productMapper.queryProductByCode(productManageVo.getProductCode());
        if(productManageVo.getRecordId() == null){
            if(productInfo != null){
                throw new BusinessCheckException(Message.EFFECTIVE_PRODUCT_CODE_REPEAT);
            }
        }else{
            if(productInfo != null && !productInfo.getRecordId().equals(productManageVo.getRecordId())) {
                throw new BusinessCheckException(Message.EFFECTIVE_PRODUCT_CODE_REPEAT);
            }
        }
        Product product = new Product();
        BeanUtils.copyProperties(productManageVo,product);
        // isPublish 1 marks the product published and 0 unpublished; any other value leaves the
        // status as copyProperties set it.
        if(CommonConstant.ONE.equals(productManageVo.getIsPublish())) {
            product.setStatus(PublishStatusEnum.YES.getStatus());
        }

        if(CommonConstant.ZERO.equals(productManageVo.getIsPublish())) {
            product.setStatus(PublishStatusEnum.NO.getStatus());
        }

        // Creator and updater are both set to the current user on every save, whether insert or
        // update.
        product.setCreateBy(user.getUsername());
        product.setUpdateBy(user.getUsername());
        product.setUpdateTime(DateUtil.getLocalDateTime());

        // MyBatis-Plus saveOrUpdate inserts when the record id is null or not found and updates
        // otherwise; after an insert it writes the generated id back into the entity, which is why
        // the id is read from product afterwards.
        Boolean boo = this.saveOrUpdate(product);
        logger.info("[插入/更新产品完成]boo:{}",boo);
        return product.getRecordId();
    }

    private List<ProductManageModel> buildProductManageInfo(List<ProductManageModel> list) {
        // Each model gets text for its status, top flag, banner recommendation and recommendation
        // by matching the code to an enum; an unmatched or null code gives an empty string. The
        // list is changed in place and returned.
        list.stream().forEach(item->{
            //状态描述
            String statusDesc = Arrays.stream(PublishStatusEnum.values()).filter(publishStatusEnum -> publishStatusEnum.getStatus().equals(item.getStatus())).findFirst()
                    .map(PublishStatusEnum::getDesc).orElse("");
            item.setStatusDesc(statusDesc);
            //置顶描述
            String topFlagDesc = Arrays.stream(TopFlagEnum.values()).filter(topFlagEnum -> topFlagEnum.getStatus().equals(item.getTopFlag())).findFirst().map(TopFlagEnum::getDesc).orElse("");
            item.setTopFlagDesc(topFlagDesc);
            //是否banner推荐
            String bannerRecommendDesc = Arrays.stream(RecommendFlagEnum.values()).filter(recommendFlagEnum -> recommendFlagEnum.getFlag().equals(item.getBannerRecommendFlag())).findFirst()
                    .map(RecommendFlagEnum::getDesc).orElse("");
            item.setBannerRecommend(bannerRecommendDesc);
            //是否推荐
            String desc = Arrays.stream(RecommendFlagEnum.values()).filter(recommendFlagEnum -> recommendFlagEnum.getFlag().equals(item.getRecommendFlag())).findFirst()
                    .map(RecommendFlagEnum::getDesc).orElse("");
            item.setRecommend(desc);
        });
        return list;
    }
}
