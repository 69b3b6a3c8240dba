/*
 * Manages company_info rows for business-system companies. It handles lookups by tenant, id and
 * tax number, registers a company when a subscription is added, and keeps activation, vat and
 * ledger-service status in step with outside systems. Reads use custom mapper queries or lambda
 * wrappers and return models copied with BeanUtils. Updates use LambdaUpdateWrapper to set only
 * the changed columns plus updateTime. Service and package checks are forwarded to the
 * middle-station helper. Business registration data is fetched over HTTP from the common service
 * with a user-center token and saved through QccRepository.
 */
package com.calnelor.finance.dvas.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.accModel.qcc.basicDetailInfo.BasicDetailInfoResponseData;
import com.calnelor.finance.dvas.api.funderDataSub.AddDataSubRequest;
import com.calnelor.finance.dvas.api.qcc.CompanyContext;
import com.calnelor.finance.dvas.response.Result;
import com.calnelor.finance.dvas.dto.CompanyActiveParamDto;
import com.calnelor.finance.dvas.dto.GsxtSyncInfoDto;
import com.calnelor.finance.dvas.dto.PackageBuyResultDto;
import com.calnelor.finance.dvas.dto.VatStatusRequestDto;
import com.calnelor.finance.dvas.entity.CompanyInfo;
import com.calnelor.finance.dvas.entity.Loan;
import com.calnelor.finance.dvas.enums.ActiveStatusEnum;
import com.calnelor.finance.dvas.enums.CompanyStatusEnum;
import com.calnelor.finance.dvas.enums.LoanStatusEnum;
import com.calnelor.finance.dvas.enums.VatStatusEnum;
import com.calnelor.finance.dvas.model.CompanyInfoModel;
import com.calnelor.finance.dvas.model.LoanModel;
import com.calnelor.finance.dvas.repository.CompanyInfoMapper;
import com.calnelor.finance.dvas.repository.LoanMapper;
import com.calnelor.finance.dvas.service.api.ICompanyInfoService;
import com.calnelor.finance.dvas.service.api.qcc.QichachaApi;
import com.calnelor.finance.dvas.service.impl.qcc.QccRepository;
import com.calnelor.finance.dvas.util.HttpUtils;
import com.calnelor.finance.dvas.util.MiddleStationInterfaceHelper;
import com.calnelor.finance.dvas.util.UcenterTokenHelper;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 业务系统主体 (company_info): 公司的底账服务、激活、vat 与工商同步状态
 */
@Service
public class CompanyInfoServiceImpl extends ServiceImpl<CompanyInfoMapper, CompanyInfo> implements ICompanyInfoService {
    private static final Logger log = LoggerFactory.getLogger(CompanyInfoServiceImpl.class);

    /**
     * Path appended to commonService.baseUrl for the business-info lookup.
     */
    private static final String COMPANY_BASE_INFO_URL = "/company/baseInfo";

    /**
     * Value written to serviceStatus once the ledger service is reported open.
     */
    private static final int SERVICE_OPENED = 1;

    @Autowired
    private CompanyInfoMapper companyInfoMapper;

    @Autowired
    private LoanMapper loanMapper;

    @Autowired
    private MiddleStationInterfaceHelper middleStationInterfaceHelper;

    @Autowired
    private UcenterTokenHelper ucenterTokenHelper;

    @Autowired
    private QichachaApi qichachaApi;

    @Autowired
    private QccRepository qccRepository;

    @Value("${commonService.baseUrl}")
    private String commonServiceBaseUrl;

    /**
     * Spring splits the comma-separated property into this array; blank entries are skipped in
     * queryIsOpenPackage.
     */
    @Value("${xplat.packageName:}")
    private String[] packageNames;

    /**
     * 租户下启用的公司
     */
    @Override
    public List<CompanyInfoModel> getCompanyList(Long tenantId) {
        return companyInfoMapper.selectList(new LambdaQueryWrapper<CompanyInfo>()
                .eq(CompanyInfo::getTenantRecordId, tenantId)
                .eq(CompanyInfo::getStatus, CompanyStatusEnum.ENABLE.getCode()))
                .stream().map(this::toModel).collect(Collectors.toList());
    }

    /**
     * 公司在该产品下最新一笔进行中的融资, 没有时返回 null
     */
    @Override
    public LoanModel queryCompanyLoan(Long companyId, Long productId) {
        // Sorting newest first by createTime makes index 0 below the latest in-progress loan. All
        // matching rows are loaded, but only that one is used.
        List<Loan> loans = loanMapper.selectList(new LambdaQueryWrapper<Loan>()
                .eq(Loan::getCompanyRecordId, companyId)
                .eq(Loan::getProductRecordId, productId)
                .eq(Loan::getStatus, LoanStatusEnum.PROCESS.getCode())
                .orderByDesc(Loan::getCreateTime));
        if (loans.isEmpty()) {
            return null;
        }
        LoanModel loanModel = new LoanModel();
        BeanUtils.copyProperties(loans.get(0), loanModel);
        return loanModel;
    }

    /**
     * 启用的公司, 没有时返回 null
     */
    @Override
    public CompanyInfoModel getCompanyInfo(Long companyId) {
        return Optional.ofNullable(companyInfoMapper.queryCompanyInfoByCompanyId(companyId)).map(this::toModel).orElse(null);
    }

    /**
     * 同步公司的底账服务开通状态: 给出税号时只同步该公司, 否则同步 now 之后更新过、底账未开通的公司 (至多 limit 家)。
     * 税件查询失败时返回 false。
     */
    @Override
    public Boolean syncTaxWare(LocalDateTime now, String taxNum, Integer limit) {
        List<CompanyInfo> companyInfos;
        // A non-blank tax number takes precedence, and now and limit are then ignored.
        if (StringUtils.isNotBlank(taxNum)) {
            // The single lookup becomes a one-element list, or an empty one when no row matches,
            // so both branches feed the same batch code.
            companyInfos = Optional.ofNullable(companyInfoMapper.queryCompanyInfoByTaxNum(taxNum))
                    .map(Collections::singletonList).orElse(Collections.emptyList());
        } else {
            companyInfos = companyInfoMapper.queryCompanyInfoList(limit, now);
        }
        if (companyInfos.isEmpty()) {
            log.info("[同步底账服务状态] 无待同步公司");
            return true;
        }
        List<String> taxNums = companyInfos.stream().map(CompanyInfo::getTaxNum).collect(Collectors.toList());
        // One batch call covers all tax numbers. A null map is treated as failure of the whole
        // query, while a missing or false entry only leaves that company unchanged.
        Map<String, Boolean> enabledByTaxNum = middleStationInterfaceHelper.checkTaxWareElServiceByTaxCode(taxNums);
        if (enabledByTaxNum == null) {
            log.warn("[同步底账服务状态] 税件查询失败, taxNums:{}", taxNums);
            return false;
        }
        // Only entries exactly equal to TRUE trigger an update, each by recordId. The method
        // returns true even if an update touched no rows. Example: companies A and B with answers
        // {A: true, B: false} update only A.
        companyInfos.stream()
                .filter(companyInfo -> Boolean.TRUE.equals(enabledByTaxNum.get(companyInfo.getTaxNum())))
                .forEach(companyInfo -> {
                    int size = companyInfoMapper.update(null, new LambdaUpdateWrapper<CompanyInfo>()
                            .set(CompanyInfo::getServiceStatus, SERVICE_OPENED)
                            .set(CompanyInfo::getUpdateTime, LocalDateTime.now())
                            .eq(CompanyInfo::getRecordId, companyInfo.getRecordId()));
                    log.info("[同步底账服务状态] taxNum:{} 底账服务已开通, size:{}", companyInfo.getTaxNum(), size);
                });
        return true;
    }

    /**
     * 新增订阅时登记客户公司: 已有记录时更新名称、税号、租户与服务状态, 否则新增 (启用)
     */
    @Override
    public Boolean addCompanyInfo(AddDataSubRequest addDataSubRequest) {
        log.info("[登记客户公司] request:{}", JSON.toJSONString(addDataSubRequest));
        // limit 1 keeps selectOne from throwing when several rows share a company id; which row is
        // picked then depends on database order.
        CompanyInfo existing = companyInfoMapper.selectOne(new LambdaQueryWrapper<CompanyInfo>()
                .eq(CompanyInfo::getCompanyRecordId, addDataSubRequest.getCompanyId())
                .last("limit 1"));
        // Reusing the loaded entity keeps its recordId, so updateById below targets that same row.
        CompanyInfo companyInfo = existing == null ? new CompanyInfo() : existing;
        companyInfo.setCompanyRecordId(addDataSubRequest.getCompanyId());
        // Tax number and tenant are always overwritten, even with null. Name, service status and
        // active status change only when the request supplies them.
        companyInfo.setTaxNum(addDataSubRequest.getTaxNum());
        if (StringUtils.isNotBlank(addDataSubRequest.getCompanyName())) {
            companyInfo.setName(addDataSubRequest.getCompanyName());
        }
        companyInfo.setTenantRecordId(addDataSubRequest.getTenantId());
        if (addDataSubRequest.getServiceStatus() != null) {
            companyInfo.setServiceStatus(addDataSubRequest.getServiceStatus());
        }
        if (addDataSubRequest.getActiveStatus() != null) {
            companyInfo.setActiveStatus(addDataSubRequest.getActiveStatus());
        }
        // Registration always re-enables the company, including one that was disabled.
        companyInfo.setStatus(CompanyStatusEnum.ENABLE.getCode());
        companyInfo.setUpdateBy(addDataSubRequest.getUserName());
        companyInfo.setUpdateTime(LocalDateTime.now());
        if (existing != null) {
            return companyInfoMapper.updateById(companyInfo) == 1;
        }
        companyInfo.setCreateBy(addDataSubRequest.getUserName());
        // A new row gets the same timestamp for create and update.
        companyInfo.setCreateTime(companyInfo.getUpdateTime());
        return companyInfoMapper.insert(companyInfo) == 1;
    }

    @Override
    public List<String> queryUnActiveCompanyTaxNum() {
        return companyInfoMapper.queryUnActiveCompanyTaxNum();
    }

    /**
     * 税号所属租户, 没有启用的公司时返回 null
     */
    @Override
    public Long queryTenantIdByTaxNum(String taxNum) {
        return Optional.ofNullable(companyInfoMapper.queryCompanyInfoByTaxNum(taxNum)).map(CompanyInfo::getTenantRecordId).orElse(null);
    }

    /**
     * 把税号 (及租户) 的公司置为已激活
     */
    @Override
    public Boolean updateCompanyInfoActiveStatus(CompanyActiveParamDto activeParamDto) {
        // A null tenant id drops the tenant filter, so every row with that tax number, in any
        // tenant, is activated. The result is true if at least one row changed.
        int size = companyInfoMapper.update(null, new LambdaUpdateWrapper<CompanyInfo>()
                .set(CompanyInfo::getActiveStatus, ActiveStatusEnum.ACTIVE.getCode())
                .set(CompanyInfo::getUpdateTime, LocalDateTime.now())
                .eq(CompanyInfo::getTaxNum, activeParamDto.getTaxNum())
                .eq(activeParamDto.getTenantId() != null, CompanyInfo::getTenantRecordId, activeParamDto.getTenantId()));
        return size > 0;
    }

    @Override
    public int updateCompanyInfoVatStatus(String taxNum, Integer status) {
        // Returns the number of rows changed; every row sharing the tax number is updated.
        return companyInfoMapper.update(null, new LambdaUpdateWrapper<CompanyInfo>()
                .set(CompanyInfo::getVatStatus, status)
                .set(CompanyInfo::getUpdateTime, LocalDateTime.now())
                .eq(CompanyInfo::getTaxNum, taxNum));
    }

    /**
     * 批量更新 vat 状态: 开通只更新未开通的, 关闭只更新已开通的; 返回更新的公司数
     */
    @Override
    public String updateVatStatusBatch(VatStatusRequestDto requestDto) {
        // Null or empty input returns "0" without touching the database.
        if (requestDto.getTaxNums() == null || requestDto.getTaxNums().isEmpty()) {
            return "0";
        }
        // The mapper filters by current state, so no update is issued for companies already in the
        // requested state.
        List<String> taxNums = companyInfoMapper.filterVatTaxNum(requestDto.getStatus(), requestDto.getTaxNums());
        // distinct prevents updating one tax number twice. Each update may touch several rows, so
        // the sum counts rows, not tax numbers. Example: filtered [A, A, B], with A on two rows,
        // gives 2 + 1 = 3.
        int size = taxNums.stream().distinct().mapToInt(taxNum -> updateCompanyInfoVatStatus(taxNum, requestDto.getStatus())).sum();
        log.info("[批量更新vat状态] status:{}, size:{}", VatStatusEnum.getDesc(requestDto.getStatus()), size);
        return String.valueOf(size);
    }

    /**
     * 税控终端是否已激活
     */
    @Override
    public Boolean queryTaxClientStatus(String taxNum, Long tenantId) {
        return middleStationInterfaceHelper.queryActiveStatus(taxNum, tenantId);
    }

    @Override
    public List<GsxtSyncInfoDto> gsxtDetail(List<String> taxNums) {
        // A null result from the mapper is treated as no companies, giving an empty list.
        List<CompanyInfo> companyInfos = Optional.ofNullable(companyInfoMapper.queryCompanyInfoByTaxNumList(taxNums)).orElse(new ArrayList<>());
        return companyInfos.stream().map(companyInfo -> {
            GsxtSyncInfoDto gsxtSyncInfoDto = new GsxtSyncInfoDto();
            // Only same-named properties are copied into the DTO.
            BeanUtils.copyProperties(companyInfo, gsxtSyncInfoDto);
            return gsxtSyncInfoDto;
        }).collect(Collectors.toList());
    }

    @Override
    public Boolean syncCompanyInfoFromQccByTaxNum(List<String> taxNums) {
        return qichachaApi.syncCompanyInfoFromQccByTaxNum(taxNums);
    }

    /**
     * 经公共服务查询工商基本信息并保存; 公共服务无数据时返回 false
     *
     * @param companyName     公司名称
     * @param companyRecordId 公司 id
     * @param taxNum          税号
     */
    @Override
    public Boolean syncCompanyInfoFromCommonService(String companyName, Long companyRecordId, String taxNum) {
        Map<String, String> headers = new HashMap<>(2);
        // The user-center token is sent as a header on the GET.
        headers.put("x-app-token", ucenterTokenHelper.getUcenterToken());
        Map<String, String> params = new HashMap<>(4);
        params.put("companyName", companyName);
        params.put("taxNum", taxNum);
        // The full response body is logged before parsing.
        String body = HttpUtils.doGet(commonServiceBaseUrl + COMPANY_BASE_INFO_URL, headers, params);
        log.info("[公共服务查询工商信息] companyName:{}, response:{}", companyName, body);
        // The anonymous TypeReference subclass keeps the generic type, so the inner result parses
        // as BasicDetailInfoResponseData rather than a raw map.
        Result<BasicDetailInfoResponseData> result = JSON.parseObject(body, new TypeReference<Result<BasicDetailInfoResponseData>>() {
        });
        // A body that parses to null, or has no result, returns false and saves nothing.
        if (result == null || result.getResult() == null) {
            return false;
        }
        // The caller's id, name and tax number, not values from the response, decide which company
        // the data is saved against.
        CompanyContext companyContext = new CompanyContext();
        companyContext.setCompanyRecordId(companyRecordId);
        companyContext.setCompanyName(companyName);
        companyContext.setTaxNum(taxNum);
        return qccRepository.saveOrUpdateBasicDetailInfo(result.getResult(), companyContext);
    }

    @Override
    public CompanyInfoModel queryCompanyInfoByTaxNum(String taxNum) {
        return Optional.ofNullable(companyInfoMapper.queryCompanyInfoByTaxNum(taxNum)).map(this::toModel).orElse(null);
    }

    /**
     * 是否购买了配置的任一套餐包 (xplat.packageName)
     */
    @Override
    public PackageBuyResultDto queryIsOpenPackage(String taxNum) {
        // anyMatch stops at the first package the company has bought, so later packages are not
        // queried. A null or false answer counts as not bought. If there are no non-blank names,
        // the flag is false.
        boolean bought = Arrays.stream(packageNames)
                .filter(StringUtils::isNotBlank)
                .anyMatch(packageName -> Boolean.TRUE.equals(middleStationInterfaceHelper.queryIsCompanyBuyPackage(taxNum, packageName)));
        PackageBuyResultDto packageBuyResultDto = new PackageBuyResultDto();
        packageBuyResultDto.setFlag(bought);
        return packageBuyResultDto;
    }

    /**
     * 底账服务是否已开通
     */
    @Override
    public Boolean queryIsOpenService(String taxNum) {
        // Single-tax-number form of the helper call that syncTaxWare makes with a list.
        return middleStationInterfaceHelper.checkTaxWareElServiceByTaxCode(taxNum);
    }

    private CompanyInfoModel toModel(CompanyInfo companyInfo) {
        CompanyInfoModel companyInfoModel = new CompanyInfoModel();
        // Only same-named properties are copied into the model.
        BeanUtils.copyProperties(companyInfo, companyInfoModel);
        return companyInfoModel;
    }
}
