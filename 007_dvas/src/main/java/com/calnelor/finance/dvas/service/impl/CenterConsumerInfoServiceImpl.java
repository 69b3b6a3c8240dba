/*
 * Serves core-enterprise records stored through CenterConsumerInfoMapper. It copies entities into
 * DTOs or models and joins them with companies, loans and products through the other injected
 * mappers. Several lookups take an explicit id and fall back to the logged-in user's tenant id
 * from UserUtils when it is null. syncCenterConsumerInfo goes from the products of one finance
 * model to their core enterprises, queries each enterprise's agreement through IShBankService, and
 * passes successful replies to doSyncCenterConsumerInfo to be written into ProductCreditInfo and
 * Product. getCmsLoginUrl builds a client-category label, signs it into a token that expires after
 * sixty minutes, and appends the token to one of two configured CMS addresses.
 */
package com.calnelor.finance.dvas.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.date.DateUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCCorEntAgreeQue.rep.MCCorEntAgreeQueApproveOpResult;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCCorEntAgreeQue.rep.MCCorEntAgreeQueBOSEBankData;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCCorEntAgreeQue.rep.MCCorEntAgreeQueOpRep;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCCorEntAgreeQue.req.MCCorEntAgreeQueReqParam;
import com.calnelor.finance.dvas.config.shbank.ShBankConfig;
import com.calnelor.finance.dvas.dto.CenterConsumerInfoDto;
import com.calnelor.finance.dvas.entity.CenterConsumerInfo;
import com.calnelor.finance.dvas.entity.CompanyInfo;
import com.calnelor.finance.dvas.entity.Loan;
import com.calnelor.finance.dvas.entity.Product;
import com.calnelor.finance.dvas.entity.ProductCreditInfo;
import com.calnelor.finance.dvas.enums.LoanStepEnum;
import com.calnelor.finance.dvas.model.CenterConsumerInfoModel;
import com.calnelor.finance.dvas.model.CompanyInfoModel;
import com.calnelor.finance.dvas.model.FunderInfoModel;
import com.calnelor.finance.dvas.repository.CenterConsumerInfoMapper;
import com.calnelor.finance.dvas.repository.CompanyInfoMapper;
import com.calnelor.finance.dvas.repository.LoanMapper;
import com.calnelor.finance.dvas.repository.ProductCreditInfoMapper;
import com.calnelor.finance.dvas.repository.ProductMapper;
import com.calnelor.finance.dvas.service.api.ICenterConsumerInfoService;
import com.calnelor.finance.dvas.service.api.shbank.IShBankService;
import com.calnelor.finance.dvas.util.SignUtil;
import com.calnelor.finance.dvas.util.UserUtils;
import com.calnelor.tenant.security.core.context.UserInfoHolder;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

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
 * centerConsumerInfo 服务类实现层
 */
@Service
public class CenterConsumerInfoServiceImpl extends ServiceImpl<CenterConsumerInfoMapper, CenterConsumerInfo> implements ICenterConsumerInfoService {


    private final static Logger log = LoggerFactory.getLogger(CenterConsumerInfoServiceImpl.class);

    @Autowired
    private CenterConsumerInfoMapper centerConsumerInfoMapper;
    @Autowired
    private CompanyInfoMapper companyInfoMapper;
    @Autowired
    private ProductMapper productMapper;
    @Autowired
    private ProductCreditInfoMapper productCreditInfoMapper;
    @Autowired
    private IShBankService shBankService;
    @Autowired
    private LoanMapper loanMapper;
    /**
     * Base address that getCmsLoginUrl returns for type 0, with the signed token appended as the
     * token query parameter.
     */
    @Value("${cms.cmsUrl}")
    private String cmsUrl;
    /**
     * Base address that getCmsLoginUrl uses for type 1; for any other type the URL prefix stays
     * empty.
     */
    @Value("${cms.cmsCenterUrl}")
    private String cmsCenterUrl;

    /**
     * Passes the mapper result through unchanged, with no filtering or mapping in this layer.
     */
    public List<FunderInfoModel> queryFundList(Long centerRecordId) {
        log.info("[执行查询核心企业资方列表接口]centerRecordId:{}", centerRecordId);
        List<FunderInfoModel> funderInfoModels = centerConsumerInfoMapper.queryFundList(centerRecordId);
        return funderInfoModels;
    }

    /**
     * Fills a new DTO from the record matched by tenant id rather than by primary key; compare
     * queryCenterConsumerInfo, which uses selectById.
     */
    public CenterConsumerInfoDto queryCenterConsumerInfoByTenantId(Long tenantRecordId) {
        CenterConsumerInfoDto centerConsumerInfoDto = new CenterConsumerInfoDto();
        CenterConsumerInfo centerConsumerInfo = centerConsumerInfoMapper.queryCenterConsumerInfoByTenantId(tenantRecordId);
        BeanUtil.copyProperties(centerConsumerInfo, centerConsumerInfoDto);
        return centerConsumerInfoDto;
    }

    /**
     * busMode must be a numeric string: Integer.valueOf throws NumberFormatException for null or
     * non-digits before any query runs.
     */
    public List<CompanyInfoModel> queryProviderList(Long centerRecordId, String busMode) {
        log.info("[执行查询核心企业供应商列表]centerRecordId:{}, busMode:{}", centerRecordId, busMode);
        // 转int并获取企业列表
        Integer busModeId = Integer.valueOf(busMode);
        List<CompanyInfo> companyInfos = companyInfoMapper.queryCompanyListByMode(busModeId);
        // ObjectUtils.isEmpty on a Long is true only for null, so a passed id is used directly as
        // the tenant id, and only a null id reads the current user.
        Long tenantId = 0L;
        if (ObjectUtils.isEmpty(centerRecordId)) {
            IAuthorizedUser userInfo = UserUtils.getUserInfo();
            tenantId = userInfo.getTenantId();
            log.info("[当前核心企业租户id] tenantId:{}", tenantId);
        } else {
            tenantId = centerRecordId;
        }
        // Only companies whose tax number appears on one of this tenant's loans are kept. For
        // example, loans with tax numbers A and B against companies A and C leave only A;
        // duplicate loan tax numbers change nothing.
        List<Loan> loans = loanMapper.queryLoanListByTenantRecordId(tenantId);
        List<String> taxNumList = loans.stream().map(Loan::getTaxNum).collect(Collectors.toList());
        companyInfos = companyInfos.stream().filter(companyInfo -> {
            return taxNumList.contains(companyInfo.getTaxNum());
        }).collect(Collectors.toList());

        // Spring BeanUtils copies the properties whose names and types match between CompanyInfo
        // and CompanyInfoModel.
        List<CompanyInfoModel> models = companyInfos.stream().map(item -> {
            CompanyInfoModel model = new CompanyInfoModel();
            BeanUtils.copyProperties(item, model);
            return model;
        }).collect(Collectors.toList());
        return models;
    }

    @Override
    public CenterConsumerInfoDto queryCenterConsumerInfo(Long recordId) {
        CenterConsumerInfoDto centerConsumerInfoDto = new CenterConsumerInfoDto();
        CenterConsumerInfo centerConsumerInfo = centerConsumerInfoMapper.selectById(recordId);
        BeanUtil.copyProperties(centerConsumerInfo, centerConsumerInfoDto);
        return centerConsumerInfoDto;
    }

    @Override
    public Boolean syncCenterConsumerInfo(Integer financeModel) {
        log.debug("syncCenterConsumerInfo financeModel:{}", financeModel);
        if (financeModel == null) {
            log.error("financeModel is null");
            return false;
        }
        // 根据financeModel查所有产品
        List<Product> productList = productMapper.selectProductList(financeModel);
        if (CollectionUtils.isEmpty(productList)) {
            log.info("productList is null");
            return true;
        }
        // Several products can share one core enterprise, so the id list may repeat; the
        // enterprise query is given the list as is.
        List<Long> centerConsumerInfoIdList = productList.stream().map(Product::getCenterConsumerRecordId).collect(Collectors.toList());
        List<CenterConsumerInfo> centerConsumerInfoList = centerConsumerInfoMapper.queryCenterConsumerInfoListByRecordIds(centerConsumerInfoIdList);
        if (CollectionUtils.isEmpty(centerConsumerInfoList)) {
            log.info("centerConsumerInfoList is null");
            return true;
        }

        centerConsumerInfoList.forEach(centerConsumerInfo -> {
            // 封装上海银行请求入参
            MCCorEntAgreeQueReqParam mCCorEntAgreeQueReqParam = new MCCorEntAgreeQueReqParam();
            mCCorEntAgreeQueReqParam.setOrgInstCd(centerConsumerInfo.getTaxNum());
            // Each enterprise is queried separately, with its tax number as the organisation code
            // and its own tenant id.
            MCCorEntAgreeQueBOSEBankData mcCorEntAgreeQueBOSEBankData = shBankService.mCCorEntAgreeQue(mCCorEntAgreeQueReqParam, centerConsumerInfo.getTenantRecordId());
            // A reply counts as successful only when its return code equals ShBankConfig's success
            // code, ignoring case; any other reply is logged and that enterprise is skipped.
            if (mcCorEntAgreeQueBOSEBankData == null || !mcCorEntAgreeQueBOSEBankData.getOpRep().getRetCode().equalsIgnoreCase(ShBankConfig.getSuccessCode())) {
                log.warn("[调用服务响应失败-调用上海银行核心企业协议信息查询响应失败] response:{}", JSON.toJSONString(mcCorEntAgreeQueBOSEBankData));
            } else {
                doSyncCenterConsumerInfo(financeModel, centerConsumerInfo, mcCorEntAgreeQueBOSEBankData);
            }
        });
        return true;
    }

    /**
     * Writes one agreement reply into the enterprise's product and credit row for the given
     * finance model; returning early leaves both untouched.
     */
    private void doSyncCenterConsumerInfo(Integer financeModel, CenterConsumerInfo centerConsumerInfo, MCCorEntAgreeQueBOSEBankData mcCorEntAgreeQueBOSEBankData) {
        MCCorEntAgreeQueOpRep mcCorEntAgreeQueOpRep = mcCorEntAgreeQueBOSEBankData.getOpRep();
        List<Product> products = productMapper.queryProductInfoByCenterConsumerRecordId(centerConsumerInfo.getRecordId(), financeModel);
        if (CollectionUtils.isEmpty(products)) {
            log.error("productRecordId error, no match product");
            return;
        }
        // Only the first matching product is updated. Ext receives the whole reply as JSON, and
        // the third-party id comes from the reply's T24 id.
        Product product = products.get(0);
        product.setExt(JSON.toJSONString(mcCorEntAgreeQueOpRep));
        product.setThirdPartyId(mcCorEntAgreeQueOpRep.getT24Id());
        // 修改核心企业用信信息
        ProductCreditInfo productCreditInfo = productCreditInfoMapper.queryByProductRecordIdAndConsumerRecordId(centerConsumerInfo.getRecordId(), product.getRecordId());
        if (productCreditInfo == null) {
            log.error("productCreditInfo is null , centerConsumerRecordId:{} , productRecordId:{}", centerConsumerInfo.getRecordId(), product.getRecordId());
            return;
        }
        // 当列表非空时，取首个元素
        if (!CollectionUtils.isEmpty(mcCorEntAgreeQueOpRep.getApproveOpResultSet())) {
            MCCorEntAgreeQueApproveOpResult mcCorEntAgreeQueApproveOpResult = mcCorEntAgreeQueOpRep.getApproveOpResultSet().get(0);
            // BigDecimal and Integer.parseInt throw NumberFormatException on blank or non-numeric
            // strings. The exception escapes the forEach in syncCenterConsumerInfo and stops the
            // remaining enterprises.
            BigDecimal totalCredit = new BigDecimal(mcCorEntAgreeQueApproveOpResult.getLimitAmt());
            productCreditInfo.setTotalCredit(totalCredit);
            productCreditInfo.setFinanceRatio(Integer.parseInt(mcCorEntAgreeQueApproveOpResult.getOpLoanRt()));
            productCreditInfo.setMaxGracePeriod(Integer.parseInt(mcCorEntAgreeQueApproveOpResult.getMaxGracePeriod()));
            productCreditInfo.setMaxPayTenor(Integer.parseInt(mcCorEntAgreeQueApproveOpResult.getMaxPayTenor()));
            // The limit dates must match yyyy-MM-dd and are stored as midnight at the start of
            // that day.
            productCreditInfo.setCreditStartDate(DateUtil.parseLocalDateTime(mcCorEntAgreeQueApproveOpResult.getLimitStart(), "yyyy-MM-dd"));
            productCreditInfo.setCreditEndDate(DateUtil.parseLocalDateTime(mcCorEntAgreeQueApproveOpResult.getLimitEnd(), "yyyy-MM-dd"));
            productCreditInfo.setUpdateTime(LocalDateTime.now());
            productCreditInfo.setUpdateBy("sys");
        }

        // 保存同步结果
        int updateProductCreditSize = productCreditInfoMapper.updateById(productCreditInfo);
        int updateSize = productMapper.updateProductExtByCenterConsumerRecordId(product);
        if (updateSize != 1 || updateProductCreditSize != updateSize) {
            log.error("syncCenterConsumerInfo is failed centerConsumerInfo:{} ", JSON.toJSON(centerConsumerInfo));
        }
    }

    @Override
    public Boolean verifyIsCenterConsumer() {
        log.info("[执行判断当前登录用户是否是核心企业角色接口]");
        IAuthorizedUser userInfo = UserUtils.getUserInfo();
        long tenantId = userInfo.getTenantId();
        log.info("[当前登录用户租户id] tenantId:{}", tenantId);
        LambdaQueryWrapper<CenterConsumerInfo> qw = new QueryWrapper<CenterConsumerInfo>().lambda()
                .eq(CenterConsumerInfo::getTenantRecordId, tenantId);
        Integer count = centerConsumerInfoMapper.selectCount(qw);
        return count > 0;
    }

    /**
     * Runs one extra queryInvoiceType query per enterprise to fill the DTO's type, so the cost
     * grows with the number of enterprises linked to the company.
     */
    public List<CenterConsumerInfoDto> queryCenterConsumerInfoByCompanyId(Long companyRecordId) {
        List<CenterConsumerInfoDto> resultList = new ArrayList<>();
        List<CenterConsumerInfo> centerConsumerInfoList = centerConsumerInfoMapper.queryCenterConsumerInfoByCompanyId(companyRecordId);
        centerConsumerInfoList.forEach(item -> {
            CenterConsumerInfoDto centerConsumerInfoDto = new CenterConsumerInfoDto();
            BeanUtil.copyProperties(item, centerConsumerInfoDto);
            Integer type = centerConsumerInfoMapper.queryInvoiceType(item.getRecordId());
            centerConsumerInfoDto.setType(type);
            resultList.add(centerConsumerInfoDto);
        });
        return resultList;
    }



    /**
     * 获取前往CMS首页前操作
     *
     * @param companyRecordId
     * @param type            0：生态企业，1：核心企业
     * @return
     * @throws Exception
     */
    public String getCmsLoginUrl(Long companyRecordId, Integer type) throws Exception {
        // Holds only clientCategory; this JSON string becomes the payload part of the token.
        JSONObject jsonObject = new JSONObject();
        IAuthorizedUser authorizedUser = UserInfoHolder.get();
        String url = "";
        StringBuffer sb = new StringBuffer("");
        // A null type throws NullPointerException on unboxing. A type other than 0 or 1 yields an
        // empty label and an empty URL prefix.
        if (0 == type) {
            LambdaQueryWrapper<Loan> loanQw = new QueryWrapper<Loan>().lambda()
                    .eq(Loan::getCompanyRecordId, companyRecordId);
            List<Loan> loanList = loanMapper.selectList(loanQw);
            // The tenant ids come from every loan of the company, repeats included; the IN query
            // returns each matching enterprise row once.
            List<Long> tenantRecordIds = loanList.stream().map(Loan::getTenantRecordId).collect(Collectors.toList());
            log.info("[查询这个公司所有的核心客户ID]getCmsLoginUrl=====>{}", JSON.toJSON(tenantRecordIds));
            // The guard skips the query when the company has no loans, so the label stays empty.
            if (tenantRecordIds.size() > 0) {
                LambdaQueryWrapper<CenterConsumerInfo> centerConsumerInfoQw = new QueryWrapper<CenterConsumerInfo>().lambda()
                        .in(CenterConsumerInfo::getTenantRecordId, tenantRecordIds);
                List<CenterConsumerInfo> centerConsumerInfos = centerConsumerInfoMapper.selectList(centerConsumerInfoQw);
                centerConsumerInfos.stream().forEach(item -> {
                    // Each enterprise adds an entry of the form "(name-供应商),"; the trailing comma
                    // is removed after the branches.
                    sb.append("(" + item.getConsumerName() + "-供应商),");
                });
            }
            url = cmsUrl;
        } else if (1 == type) {
            // For type 1 the companyRecordId argument is ignored; the label comes from the
            // enterprise whose tenant id is the logged-in user's.
            LambdaQueryWrapper<CenterConsumerInfo> centerConsumerQw = new QueryWrapper<CenterConsumerInfo>().lambda()
                    .eq(CenterConsumerInfo::getTenantRecordId, authorizedUser.getTenantId());
            CenterConsumerInfo centerConsumerInfo = centerConsumerInfoMapper.selectOne(centerConsumerQw);
            if (null != centerConsumerInfo) {
                log.info("[查询核心企业的信息]getCmsLoginUrl=====>{}", JSON.toJSON(centerConsumerInfo));
                sb.append("(" + centerConsumerInfo.getConsumerName() + "-中心客户),");
            }
            url = cmsCenterUrl;
        }

        String clientCategory = sb.toString();
        // Drops only the final comma. For example "(A-供应商),(B-供应商)," becomes "(A-供应商),(B-供应商)",
        // and an empty label stays empty.
        if (clientCategory.length() > 0) {
            clientCategory = clientCategory.substring(0, clientCategory.length() - 1);
        }
        jsonObject.put("clientCategory", clientCategory);
        String tenantId = authorizedUser.getTenantId() + "";
        String accountId = authorizedUser.getMobile();
        // The account id is the user's email when one is set, otherwise the mobile number.
        if (!StringUtils.isEmpty(authorizedUser.getEmail())) {
            accountId = authorizedUser.getEmail();
        }
        // The same value is passed as both the third and the last argument of generateToken.
        String source = "23";
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        // The expiry is now plus sixty minutes, converted to epoch milliseconds in currentTime.
        cal.add(Calendar.MINUTE, 60); // 默认过期时间
        long currentTime = cal.getTime().getTime();
        String token = SignUtil.generateToken(tenantId, accountId, source, jsonObject.toString(), currentTime, source);
        // The token is joined to the URL unchanged, so the caller receives base URL, "?token=" and
        // the token. Only the base URL is logged.
        String resultUrl = url + "?token=" + token;
        log.info("[cms地址]getCmsLoginUrl=====>{}", url);
        return resultUrl;
    }

    public List<CenterConsumerInfoModel> queryCenterConsumerList() {
        log.info("[执行查询核心企业列表接口]");
        // An empty wrapper has no conditions, so every core-enterprise row is returned.
        List<CenterConsumerInfo> list = centerConsumerInfoMapper.selectList(new LambdaQueryWrapper<>());
        List<CenterConsumerInfoModel> models = list.stream().map(centerConsumerInfo -> {
            CenterConsumerInfoModel model = new CenterConsumerInfoModel();
            BeanUtils.copyProperties(centerConsumerInfo, model);
            return model;
        }).collect(Collectors.toList());
        return models;
    }

    /**
     * Uses the same tenant fallback as queryProviderList: a null id means the current user's
     * tenant.
     */
    public List<CompanyInfoModel> queryAllCompanyList(Long centerRecordId, String companyName) {
        log.info("[执行查询核心企业供应商列表接口] centerRecordId:{}, companyName:{}", centerRecordId, companyName);
        Long tenantId = 0L;
        if (ObjectUtils.isEmpty(centerRecordId)) {
            IAuthorizedUser userInfo = UserUtils.getUserInfo();
            tenantId = userInfo.getTenantId();
            log.info("[当前核心企业租户id] tenantId:{}", tenantId);
        } else {
            tenantId = centerRecordId;
        }

        // Passes the optional name filter and the SIGN_COMPLETE step code from LoanStepEnum to the
        // mapper, which does all filtering; the result is returned as is.
        List<CompanyInfoModel> list = companyInfoMapper.queryCompanyInfoByTenant(tenantId, companyName, LoanStepEnum.SIGN_COMPLETE.getCode());
        return list;
    }
}
