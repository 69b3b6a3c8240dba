/*
 * Manages per-tenant approver configuration records, each tying an operator account to an approval
 * level either across the whole tenant or for one company identified by tax number. Read
 * operations (paged list, tab counts, current-user lookups and the highest-authority check) query
 * active rows of the given or session tenant with MyBatis-Plus and, for the list, add enum
 * descriptions and pending-document counts. Save, update and delete first pass a tenant-code gate,
 * and save and update keep at most one active record per dimension. Excel import checks format and
 * header synchronously, then a background task completes and checks each row against the user
 * center, upserts passing rows, writes a result workbook, uploads it and notifies the importing
 * user.
 */
package com.calnelor.finance.dvas.service.impl;

import cn.hutool.core.io.IoUtil;

import com.alibaba.excel.EasyExcel;
import com.alibaba.fastjson.JSON;
import com.alibaba.ttl.TtlRunnable;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.google.common.collect.Lists;
import com.calnelor.api.model.OrgModel;
import com.calnelor.api.model.UserModel;
import com.calnelor.domain.account.AccountDto;
import com.calnelor.domain.org.OrgDto;
import com.calnelor.domain.user.UserDto;
import com.calnelor.finance.dvas.api.usercenter.CompanyInfoDto;
import com.calnelor.finance.dvas.api.usercenter.UserInfoDto;
import com.calnelor.finance.dvas.constant.CommonConstant;
import com.calnelor.finance.dvas.converter.EnterpriseReviewImportConvert;
import com.calnelor.finance.dvas.dto.EnterpriseReviewConfigDto;
import com.calnelor.finance.dvas.dto.EnterpriseReviewConfigTabAmountDto;
import com.calnelor.finance.dvas.dto.MessageInfoReq;
import com.calnelor.finance.dvas.entity.CenterConsumerInfo;
import com.calnelor.finance.dvas.entity.EnterpriseReviewConfig;
import com.calnelor.finance.dvas.enums.DeleteFlagEnum;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.enums.MessageTemplateEnum;
import com.calnelor.finance.dvas.enums.enterprisereview.ConfigLevelEnum;
import com.calnelor.finance.dvas.enums.enterprisereview.OperatorLevelEnum;
import com.calnelor.finance.dvas.excel.entity.EnterpriseReviewConfigExport;
import com.calnelor.finance.dvas.excel.entity.EnterpriseReviewConfigImport;
import com.calnelor.finance.dvas.exception.BusinessCheckException;
import com.calnelor.finance.dvas.internal.usercenter.UserCenterHelper;
import com.calnelor.finance.dvas.repository.CenterConsumerInfoMapper;
import com.calnelor.finance.dvas.repository.EnterpriseReviewConfigMapper;
import com.calnelor.finance.dvas.repository.MortgageMapper;
import com.calnelor.finance.dvas.service.api.IEnterpriseReviewConfigService;
import com.calnelor.finance.dvas.service.api.IMessageService;
import com.calnelor.finance.dvas.service.api.IProductWhiteListService;
import com.calnelor.finance.dvas.util.FileUtils;
import com.calnelor.finance.dvas.util.OssUtils;
import com.calnelor.finance.dvas.util.UserUtils;
import com.calnelor.finance.dvas.vo.EnterpriseReviewConfigFilterVo;
import com.calnelor.finance.dvas.vo.EnterpriseReviewConfigVo;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;
import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 工厂审批员配置 服务实现类
 * </p>
 */
@Service
public class EnterpriseReviewConfigServiceImpl extends ServiceImpl<EnterpriseReviewConfigMapper, EnterpriseReviewConfig> implements IEnterpriseReviewConfigService {

    private static final Logger log = LoggerFactory.getLogger(EnterpriseReviewConfigServiceImpl.class);

    @Resource
    private EnterpriseReviewConfigMapper enterpriseReviewConfigMapper;

    @Autowired
    private IProductWhiteListService productWhiteListService;

    @Autowired
    private UserCenterHelper userCenterHelper;

    /**
     * Used here only to count pending documents linked to a config for the list view.
     */
    @Resource
    private MortgageMapper mortgageMapper;

    @Autowired
    private OssUtils ossUtils;

    /**
     * Read only by verifyTenant to look up the tenant code of the current tenant id.
     */
    @Resource
    private CenterConsumerInfoMapper centerConsumerInfoMapper;

    @Autowired
    private IMessageService messageService;


    /**
     * Keys of the map returned by doBusinessCheckFunction, carrying the accumulated error text and
     * the looked-up company back to the caller.
     */
    private static final String ERROR_MSG = "errorMsg";
    private static final String COMPANY_INFO = "companyInfo";


    public IPage<EnterpriseReviewConfigDto> list(EnterpriseReviewConfigFilterVo filterVo) {

        log.info("[执行查询工厂审批员列表接口] enterpriseReviewConfigFilterVo:{}", JSON.toJSONString(filterVo));

        // The tenant id is overwritten from the session, so any tenant id the caller put in the
        // filter is ignored.
        Long tenantId = UserUtils.getUserInfo().getTenantId();
        filterVo.setTenantId(tenantId);
        //分页参数
        Page<EnterpriseReviewConfigDto> page = new Page<>(filterVo.getCurrent().intValue(), filterVo.getSize().intValue());
        // Page number and size come from the filter's current and size values, narrowed to int.
        Page<EnterpriseReviewConfigDto> result = enterpriseReviewConfigMapper.selectPageConfig(page, filterVo);
        // Records are enriched in place after paging, so the page object returned already carries
        // descriptions and counts.
        result.getRecords().stream().forEach(this::buildEnterpriseReviewData);
        return result;
    }


    /**
     * 装配工厂审批员列表展示字段
     * @param enterpriseReviewConfigDto
     */
    private void buildEnterpriseReviewData(EnterpriseReviewConfigDto enterpriseReviewConfigDto) {
        // 设置配置层级描述
        Optional<ConfigLevelEnum> configLevelOptional = Arrays.stream(ConfigLevelEnum.values())
                .filter(item -> item.getLevel().equals(enterpriseReviewConfigDto.getConfigLevel()))
                .findFirst();
        // When no enum entry has a matching level, the description field is simply left unset
        // rather than failing.
        if (configLevelOptional.isPresent()) {
            enterpriseReviewConfigDto.setConfigLevelDesc(configLevelOptional.get().getDesc());
        }
        // 设置审批权限描述
        Optional<OperatorLevelEnum> operatorLevelOptional = Arrays.stream(OperatorLevelEnum.values())
                .filter(item -> item.getLevel().equals(enterpriseReviewConfigDto.getOperatorLevel()))
                .findFirst();
        if (operatorLevelOptional.isPresent()) {
            enterpriseReviewConfigDto.setOperatorLevelDesc(operatorLevelOptional.get().getDesc());
        }
        // 设置关联待审批单据数量
        int count = mortgageMapper.queryPendingApproveCount(enterpriseReviewConfigDto.getConfigLevel(), enterpriseReviewConfigDto.getTenantRecordId(), enterpriseReviewConfigDto.getTaxNum());
        // The count comes from one query per record, keyed on config level, tenant id and tax
        // number, so a page of N rows issues N such queries.
        log.info("[查询关联待审批单据数量] count:{}", count);
        enterpriseReviewConfigDto.setPendingCount(count);
    }


    public List<CompanyInfoDto> queryCompanyList(Long tenantId, String companyName, Integer size) {
        log.info("[执行查询用户中心租户下公司列表接口] tenantId:{}, companyName:{}, size:{}", tenantId, companyName, size);
        // An empty tenant id falls back to the session user's tenant; an explicit id is used as
        // given.
        if (ObjectUtils.isEmpty(tenantId)) {
            tenantId = UserUtils.getUserInfo().getTenantId();
            log.info("[当前用户租户id] tenantId:{}", tenantId);
        }
        // The lookup is delegated as is; the name filter and size are passed through unchanged.
        List<CompanyInfoDto> companyInfoDtos = productWhiteListService.queryCompanyList(tenantId, companyName, size);
        return companyInfoDtos;
    }

    public List<UserInfoDto> queryUserList(Long tenantId, String userName, String userNumber, Integer size) {
        log.info("[执行查询用户中心租户下员工列表接口] tenantId:{}, userName:{}, userNumber:{}, size:{}", tenantId, userName, userNumber, size);
        // Same fallback to the session tenant as queryCompanyList.
        if (ObjectUtils.isEmpty(tenantId)) {
            tenantId = UserUtils.getUserInfo().getTenantId();
        }
        UserModel.Request.Query query = new UserModel.Request.Query();
        query.setTenantId(tenantId);
        // Name and number filters are added only when non-empty, so with both empty the query
        // lists all matching users of the tenant.
        if (StringUtils.hasLength(userName)) {
            query.setUserNameLike(userName);
        }
        if (StringUtils.hasLength(userNumber)) {
            query.setUserNumber(userNumber);
        }
        // Status and page index both use CommonConstant.ONE; only the page size comes from the
        // caller.
        query.setStatus(CommonConstant.ONE);
        Pageable pageable = PageRequest.of(CommonConstant.ONE, size);

        List<UserDto> userDtos = userCenterHelper.queryUserInfoPage(query, pageable);
        // Users with an empty user name are dropped; the rest are copied by matching property
        // names, and the email is taken from the nested account only when an account is present.
        List<UserInfoDto> userList = userDtos
                .stream()
                .filter(user -> StringUtils.hasLength(user.getUserName()))
                .map(userDto -> {
                    UserInfoDto userInfoDto = new UserInfoDto();
                    BeanUtils.copyProperties(userDto, userInfoDto);
                    if (!ObjectUtils.isEmpty(userDto.getAccount())) {
                        AccountDto account = userDto.getAccount();
                        userInfoDto.setUserEmailAddr(account.getEmail());
                    }
                    return userInfoDto;
                }).collect(Collectors.toList());
        return userList;
    }


    /**
     * 删除记录
     * @param recordId
     * @return
     */
    public Boolean del(Long recordId) {

        log.info("[执行删除工厂审批员记录接口] recordId:{}", recordId);

        // The tenant gate runs first and throws on mismatch, so no row is touched for other
        // tenants.
        Long tenantId = UserUtils.getUserInfo().getTenantId();
        verifyTenant(tenantId);

        // A sparse entity carrying only id, delete flag and update time is written, so under
        // MyBatis-Plus's default not-null update strategy the other columns keep their values;
        // this is a soft delete.
        EnterpriseReviewConfig enterpriseReviewConfig = new EnterpriseReviewConfig();
        enterpriseReviewConfig.setRecordId(recordId);
        enterpriseReviewConfig.setIsDelete(DeleteFlagEnum.DELETE.getFlag());
        enterpriseReviewConfig.setUpdateTime(LocalDateTime.now());

        // Returns false when no row has this record id.
        return enterpriseReviewConfig.updateById();
    }

    /**
     * 验证是否匹配对应的租户的权限
     * @param tenantId
     * @return
     */
    public boolean verifyTenant(Long tenantId) {
        log.info("【当前用户租户id】tenantId:{}", tenantId);
        // This method never returns false: it either returns true or throws
        // BusinessCheckException.
        CenterConsumerInfo centerConsumerInfo = centerConsumerInfoMapper.selectById(tenantId);
        String tenantCode = "wilmar";
        // The tenant code is compared against a fixed literal; calling equals on the literal means
        // a null tenant code counts as a mismatch instead of throwing.
        if (tenantCode.equals(centerConsumerInfo.getTenantCode())) {
            return true;
        } else {
            throw new BusinessCheckException(Message.NOT_MATCH_TENANT_INFO_ERROR);
        }
    }

    public EnterpriseReviewConfigTabAmountDto queryTabAmount(EnterpriseReviewConfigFilterVo enterpriseReviewConfigFilterVo) {

        log.info("[执行查询工厂审批tab栏数量接口] enterpriseReviewConfigFilterVo:{}", JSON.toJSONString(enterpriseReviewConfigFilterVo));

        IAuthorizedUser userInfo = UserUtils.getUserInfo();
        EnterpriseReviewConfigTabAmountDto tabAmountDto = new EnterpriseReviewConfigTabAmountDto();

        LambdaQueryWrapper<EnterpriseReviewConfig> lqw = new LambdaQueryWrapper<>();
        // Only active rows of the session tenant are counted; tax number and operator name match
        // exactly and operator user code matches with like, each applied only when supplied.
        lqw.eq(EnterpriseReviewConfig::getIsDelete, DeleteFlagEnum.NORMAL.getFlag())
                .eq(EnterpriseReviewConfig::getTenantRecordId, userInfo.getTenantId())
                .eq(StringUtils.hasLength(enterpriseReviewConfigFilterVo.getTaxNum()),EnterpriseReviewConfig::getTaxNum, enterpriseReviewConfigFilterVo.getTaxNum())
                .eq(StringUtils.hasLength(enterpriseReviewConfigFilterVo.getOperatorUserName()),
                        EnterpriseReviewConfig::getOperatorUserName, enterpriseReviewConfigFilterVo.getOperatorUserName())
                .like(StringUtils.hasLength(enterpriseReviewConfigFilterVo.getOperatorUserCode()),
                        EnterpriseReviewConfig::getOperatorUserCode, enterpriseReviewConfigFilterVo.getOperatorUserCode());

        List<EnterpriseReviewConfig> enterpriseReviewConfigs = enterpriseReviewConfigMapper.selectList(lqw);
        tabAmountDto.setTotal(enterpriseReviewConfigs.size());
        // Rows whose level equals ConfigLevelEnum.ALL count as all-level and every other row as
        // company-level, e.g. 10 rows with 3 at ALL give allLevelCount 3 and companyLevelCount 7.
        int allLevelCount= (int) enterpriseReviewConfigs.stream().filter(item -> item.getConfigLevel().equals(ConfigLevelEnum.ALL.getLevel())).count();
        int companyLevelCount = enterpriseReviewConfigs.size() - allLevelCount;
        tabAmountDto.setAllLevelCount(allLevelCount);
        tabAmountDto.setCompanyLevelCount(companyLevelCount);

        return tabAmountDto;
    }

    @Override
    public List<EnterpriseReviewConfigDto> getCurrentUserConfig() {
        // Returns every active config of the session account in the session tenant, copied to DTOs
        // by property name.
        IAuthorizedUser userInfo = UserUtils.getUserInfo();
        LambdaQueryWrapper<EnterpriseReviewConfig> lqw = new LambdaQueryWrapper<>();
        lqw.eq(EnterpriseReviewConfig::getIsDelete, DeleteFlagEnum.NORMAL.getFlag())
                .eq(EnterpriseReviewConfig::getTenantRecordId, userInfo.getTenantId())
                .eq(EnterpriseReviewConfig::getOperatorAccountId, userInfo.getAccountId());
        List<EnterpriseReviewConfig> enterpriseReviewConfigs = enterpriseReviewConfigMapper.selectList(lqw);

        return enterpriseReviewConfigs.stream().map(item -> {
            EnterpriseReviewConfigDto enter = new EnterpriseReviewConfigDto();
            BeanUtils.copyProperties(item, enter);
            return enter;
        }).collect(Collectors.toList());
    }

    @Override
    public List<String> queryAuthCompanyCurrentAccount() {

        // Uses the same query as getCurrentUserConfig, then reduces the rows to tax numbers.
        IAuthorizedUser userInfo = UserUtils.getUserInfo();
        LambdaQueryWrapper<EnterpriseReviewConfig> lqw = new LambdaQueryWrapper<>();
        lqw.eq(EnterpriseReviewConfig::getIsDelete, DeleteFlagEnum.NORMAL.getFlag())
                .eq(EnterpriseReviewConfig::getTenantRecordId, userInfo.getTenantId())
                .eq(EnterpriseReviewConfig::getOperatorAccountId, userInfo.getAccountId());
        List<EnterpriseReviewConfig> enterpriseReviewConfigs = enterpriseReviewConfigMapper.selectList(lqw);
        List<EnterpriseReviewConfigDto> dtos = enterpriseReviewConfigs.stream()
                .map(item -> {
            EnterpriseReviewConfigDto enter = new EnterpriseReviewConfigDto();
            BeanUtils.copyProperties(item, enter);
            return enter;
        }).collect(Collectors.toList());

        List<String> companyTaxList = new ArrayList<>();
        for (EnterpriseReviewConfigDto dto : dtos) {
            // 全公司
            if (CommonConstant.ZERO.intValue() == dto.getConfigLevel().intValue()) {
                // Any row whose level equals CommonConstant.ZERO makes the whole result null, even
                // after tax numbers were added; callers must tell null (whole-company level) apart
                // from an empty list (no config at all).
                companyTaxList = null;
                break;
            }
            // 公司级别
            companyTaxList.add(dto.getTaxNum());
        }
        // For example rows [company A, company B] give [A, B], while [company A, level ZERO] give
        // null.
        return companyTaxList;
    }

    public Boolean saveOrUpdate(EnterpriseReviewConfigVo enterpriseReviewConfigVo) {

        log.info("[执行保存或更新工厂审批员接口] enterpriseReviewConfigVo:{}", JSON.toJSONString(enterpriseReviewConfigVo));

        IAuthorizedUser userInfo = UserUtils.getUserInfo();
        log.info("[当前登录人信息] userInfo:{}", JSON.toJSONString(userInfo));
        // Throws before any write when the session tenant fails the tenant-code gate.
        verifyTenant(userInfo.getTenantId());

        EnterpriseReviewConfig enterpriseReviewConfig = new EnterpriseReviewConfig();
        // Properties are copied from the request first, then tenant id and code are forced from
        // the session so the request cannot target another tenant.
        BeanUtils.copyProperties(enterpriseReviewConfigVo, enterpriseReviewConfig);
        enterpriseReviewConfig.setTenantRecordId(userInfo.getTenantId());
        enterpriseReviewConfig.setTenantCode(userInfo.getTenantCode());

        boolean b = false;

        // The duplicate lookup runs once before branching and serves both the insert and the
        // update check.
        List<EnterpriseReviewConfig> enterpriseReviewConfigs = matchSameDimensionRecord(enterpriseReviewConfig);

        // 判断是否是新增
        if (enterpriseReviewConfig.getRecordId() == null) {

            // A new record is rejected if any active record already has the same dimension.
            if (!CollectionUtils.isEmpty(enterpriseReviewConfigs)) {
                log.warn("[已存在相同维度的配置记录] size:{}", enterpriseReviewConfigs.size());
                throw new BusinessCheckException(Message.DIMENSION_RECORD_ALREADY_EXIST);
            }
            enterpriseReviewConfig.setCreateBy(userInfo.getUserName());

            b = this.save(enterpriseReviewConfig);
            log.info("[插入记录完成] result:{}", b);
        } else {  // 更新

            // On update the record itself is removed from the matches, e.g. updating record 5 with
            // matches [5] passes, while matches [5, 7] still throw.
            enterpriseReviewConfigs = enterpriseReviewConfigs.stream()
                    .filter(config -> !config.getRecordId().equals(enterpriseReviewConfig.getRecordId())).collect(Collectors.toList());
            if (!CollectionUtils.isEmpty(enterpriseReviewConfigs)) {
                log.warn("[已存在相同维度的配置记录] size:{}", enterpriseReviewConfigs.size());
                throw new BusinessCheckException(Message.DIMENSION_RECORD_ALREADY_EXIST);
            }
            enterpriseReviewConfig.setUpdateBy(userInfo.getUserName());
            enterpriseReviewConfig.setUpdateTime(LocalDateTime.now());

            // Updates by record id; fields left null in the request are not written under
            // MyBatis-Plus's default not-null strategy.
            b = this.updateById(enterpriseReviewConfig);
            log.info("[更新记录完成] result:{}", b);
        }

        return b;
    }

    private List<EnterpriseReviewConfig> matchSameDimensionRecord(EnterpriseReviewConfig enterpriseReviewConfig) {
        LambdaQueryWrapper<EnterpriseReviewConfig> lqw = new LambdaQueryWrapper<>();
        // Dimension is config level, tenant, operator account and active flag; tax number joins
        // the key only at COMPANY level, so a tenant-wide config is unique per operator.
        // configLevel must be non-null because equals is called on it.
        lqw.eq(EnterpriseReviewConfig::getConfigLevel, enterpriseReviewConfig.getConfigLevel())
                .eq(EnterpriseReviewConfig::getTenantRecordId, enterpriseReviewConfig.getTenantRecordId())
                .eq(enterpriseReviewConfig.getConfigLevel().equals(ConfigLevelEnum.COMPANY.getLevel()), EnterpriseReviewConfig::getTaxNum, enterpriseReviewConfig.getTaxNum())
                .eq(EnterpriseReviewConfig::getOperatorAccountId, enterpriseReviewConfig.getOperatorAccountId())
                .eq(EnterpriseReviewConfig::getIsDelete, DeleteFlagEnum.NORMAL.getFlag());
        List<EnterpriseReviewConfig> enterpriseReviewConfigs = enterpriseReviewConfigMapper.selectList(lqw);
        return enterpriseReviewConfigs;
    }

    public Boolean batchImport(MultipartFile file) {

        log.info("[执行批量导入工厂审核员记录接口] fileName:{}", file.getOriginalFilename());

        // 1.获取当前用户信息
        IAuthorizedUser userInfo = UserUtils.getUserInfo();
        log.info("[当前登录用户信息] userInfo:{}", JSON.toJSONString(userInfo));
        // Captured before the async task so the result file and message can reuse the uploaded
        // name.
        String originalFilename = file.getOriginalFilename();

        // 2. 校验文件格式
        Boolean b = FileUtils.isExcelFile(file);
        // Format is checked before the header, so a non-Excel file never reaches the workbook
        // parser.
        if (b == false) {
            throw new BusinessCheckException(Message.FILE_FORMAT_ERROR);
        }

        // 3. 读取excel文件
        List<EnterpriseReviewConfigImport> list = new ArrayList<>();
        // 3.1 校验文件头
        validateExcelHead(file);
        // The stream is read a second time here after validateExcelHead has read and closed its
        // own stream.
        try {
            // doReadSync reads the first sheet into import beans using the header mapping of
            // EnterpriseReviewConfigImport.
            list = EasyExcel.read(file.getInputStream()).head(EnterpriseReviewConfigImport.class).sheet().doReadSync();
        } catch (IOException e) {
            log.warn("[解析处理excel异常]e:{}", e);
            throw new BusinessCheckException(Message.PARSE_EXCEL_EXCEPTION);
        }
        // Empty content is rejected synchronously, so the caller sees this error directly rather
        // than through a message.
        if (CollectionUtils.isEmpty(list)) {
            log.warn("[解析excel无匹配的内容]");
            throw new BusinessCheckException(Message.EXCEL_CONTENT_IS_EMPTY);
        }

        // The list is reassigned inside the try block and so cannot be captured by the lambda; the
        // map is an effectively final holder for it.
        Map<String, List<EnterpriseReviewConfigImport>> dataMap = new HashMap<>();
        dataMap.put("data", list);
        // 3.2 异步执行后续流程（数据补全，导入数据库）
        CompletableFuture.runAsync(TtlRunnable.get(() -> {

            // TtlRunnable replays transmittable thread-local values captured at submission in the
            // pool thread, and the task relies on UserUtils.getUserInfo there for tenant, user
            // name and message receiver.
            log.info("[当前登录人信息] userInfo:{}", JSON.toJSONString(UserUtils.getUserInfo()));

            // Rows are enriched and checked in place; each row with a non-blank errorMsg
            // afterwards is excluded from insertion but still appears in the result file.
            List<EnterpriseReviewConfigImport> data = dataMap.get("data");
            // 3.2.1 补全数据，校验数据
            data = supplyAndVerifyEnterpriseReview(data);
            // 3.2.2 入库
            List<EnterpriseReviewConfigImport> passingList = data.stream().filter(item -> !StringUtils.hasText(item.getErrorMsg())).collect(Collectors.toList());
            // Conversion keeps the order of passingList, so index k of both lists refers to the
            // same row.
            List<EnterpriseReviewConfig> enterpriseReviewConfigs = passingList.stream()
                    .map(item -> EnterpriseReviewImportConvert.INSTANCE.excelToEntity(item))
                    .collect(Collectors.toList());
            int successCount = 0;
            for (int k = 0; k < enterpriseReviewConfigs.size(); k++) {
                // Each record is upserted alone, so a return of 0 means exactly that record failed
                // and its row is marked with an insert-failure message.
                if (insertDB(Lists.newArrayList(enterpriseReviewConfigs.get(k))) == 0) {
                    // The passing rows are the same objects held in data, so this message reaches
                    // the exported workbook.
                    passingList.get(k).setErrorMsg("入库失败");
                } else {
                    successCount++;
                }
            }
            log.info("[批量导入完成]");
            // 3.2.3 生成文件链接上传oss,本地文件删除
            String fileName = exportEnterpriseReviewExcel(data, originalFilename);
            log.info("[导出文件完成] fileName:{}", fileName);
            // The result workbook is written locally, then uploaded; the returned URL goes into
            // the user's message.
            String ossUrl = ossUtils.uploadLocalFileAndReturnUrl(fileName, "enterprise_review", "excel");
            log.info("[上传文件oss完成] ossUrl:{}", ossUrl);

            // 删除导出文件
            File localFile = new File(fileName);
            // The file and then its parent directory are removed; the directory is a per-call UUID
            // directory that is empty once the file is gone.
            if (localFile.exists()) {
                localFile.delete();
            }
            localFile.getParentFile().delete();
            // 3.2.4 消息推送
            int totalSize = data.size();
            // Failures counted for the message include both validation errors and insert failures,
            // since the count passed is only successful inserts.
            sendMessage(originalFilename, ossUrl, totalSize, (int)successCount);

        })).whenComplete((result, ex) -> {
            // Exceptions from the task are only logged; in that case no message reaches the user,
            // while the caller already got TRUE.
            if (ex != null) {
                log.warn("[处理工厂审核员记录异常] ex:{}", ex);
            }
        });

        // TRUE only means the import was accepted and scheduled, not that any row was stored.
        return Boolean.TRUE;
    }

    /**
     * 校验excel文件头
     * @param file
     */
    private void validateExcelHead(MultipartFile file) {
        String fileName = file.getOriginalFilename();
        // The extension is taken after the last dot and compared case-sensitively with xls and
        // xlsx to choose the HSSF or XSSF reader.
        String suffix = fileName.substring(fileName.lastIndexOf(".") + 1);
        Workbook wb = null;
        InputStream is = null;
        try {
            is = file.getInputStream();
            if ("xls".equals(suffix)) {
                wb = new HSSFWorkbook(is);
            } else if ("xlsx".equals(suffix)) {
                wb = new XSSFWorkbook(is);
            }
            // Only row 0 of the first sheet is inspected.
            Sheet sheet = wb.getSheetAt(0);
            Row row = sheet.getRow(0);
            // Headers are compared position by position against the expected header array; extra
            // columns beyond its length are ignored, and a missing row or cell counts as null and
            // therefore as a mismatch.
            for (int i = 0; i < CommonConstant.WilmarConstant.ENTERPRISE_CONFIG_HEADER.length; i++) {
                String cellValue = (row == null || row.getCell(i) == null) ? null : row.getCell(i).getStringCellValue();
                if (!CommonConstant.WilmarConstant.ENTERPRISE_CONFIG_HEADER[i].equals(cellValue)) {
                    log.warn("[文件头不匹配] a:{}, b:{}", CommonConstant.WilmarConstant.ENTERPRISE_CONFIG_HEADER[i], cellValue);
                    throw new BusinessCheckException(Message.EXCEL_FILE_HEADED_NOT_MATCH);
                }
            }
        } catch (IOException e) {
            log.warn("[获取文件流异常] e:{}", e);
            throw new BusinessCheckException(Message.PARSE_EXCEL_EXCEPTION);
        } finally {
            // Workbook and stream are closed quietly in finally, on both success and the
            // header-mismatch throw.
            IoUtil.close(wb);
            IoUtil.close(is);
        }
    }


    @Override
    public Integer queryUserAuth(Long accountId, String taxNum, Long companyRecordId, Long tenantId) {

        // Returns the highest operator level granted to the account, combining company-level and
        // tenant-level configs, or CommonConstant.MINUS_ONE when neither applies.
        log.info("[查询指定用户权限] accountId:{}, taxNum:{}, companyRecordId:{}, tenantId:{}", accountId, taxNum, companyRecordId, tenantId);

        /**
         * 1.查询公司维度的权限
         * 2.查询租户维度的权限
         * 3.取两个维度中最高的审批权限，无配置时返回-1
         */
        List<EnterpriseReviewConfig> companyDimensionList = new ArrayList<>();
        // 查询公司维度的配置
        if (StringUtils.hasLength(taxNum) || !ObjectUtils.isEmpty(companyRecordId)) {
            // The company-level query runs only when a tax number or company record id is given,
            // and each of those two filters is applied only when present.
            LambdaQueryWrapper<EnterpriseReviewConfig> qw = new LambdaQueryWrapper<>();
            qw.eq(StringUtils.hasLength(taxNum), EnterpriseReviewConfig::getTaxNum, taxNum)
                    .eq(!ObjectUtils.isEmpty(companyRecordId), EnterpriseReviewConfig::getCompanyRecordId, companyRecordId)
                    .eq(EnterpriseReviewConfig::getTenantRecordId, tenantId)
                    .eq(EnterpriseReviewConfig::getOperatorAccountId, accountId)
                    .eq(EnterpriseReviewConfig::getConfigLevel, ConfigLevelEnum.COMPANY.getLevel())
                    .eq(EnterpriseReviewConfig::getIsDelete, DeleteFlagEnum.NORMAL.getFlag());
            companyDimensionList = enterpriseReviewConfigMapper.selectList(qw);
        }

        // 查询租户维度的配置
        LambdaQueryWrapper<EnterpriseReviewConfig> lqw = new LambdaQueryWrapper<>();
        // The tenant-level query always runs, restricted to active ALL-level rows of this account.
        lqw.eq(EnterpriseReviewConfig::getTenantRecordId, tenantId)
                .eq(EnterpriseReviewConfig::getOperatorAccountId, accountId)
                .eq(EnterpriseReviewConfig::getIsDelete, DeleteFlagEnum.NORMAL.getFlag())
                .eq(EnterpriseReviewConfig::getConfigLevel, ConfigLevelEnum.ALL.getLevel());
        List<EnterpriseReviewConfig> tenantDimensionList = enterpriseReviewConfigMapper.selectList(lqw);

        // Both result sets are merged into one list so a single max covers them.
        companyDimensionList.addAll(tenantDimensionList);

        if (CollectionUtils.isEmpty(companyDimensionList)) {
            return CommonConstant.MINUS_ONE;
        }
        // Levels are compared by natural Integer order, e.g. a company config at level 1 and a
        // tenant config at level 2 yield 2.
        Optional<Integer> result = companyDimensionList.stream().map(EnterpriseReviewConfig::getOperatorLevel).max(Comparator.naturalOrder());

        return result.orElse(CommonConstant.MINUS_ONE);
    }


    @Override
    public String selectEnterpriseReviewConfigByTaxNum(String taxNum) {
       // Operator names returned by the mapper for this tax number are joined with the ideographic
       // comma, e.g. {x, y} gives "x、y".
       Set<String> resultSet = enterpriseReviewConfigMapper.selectEnterpriseReviewConfigByTaxNum(taxNum);
       if(resultSet.size() >0){
           String join = String.join("、", resultSet);
           return join;
       }
       // An empty string, not null, is returned when nothing is configured.
       return "";
    }
    @Override
    public Map<String,String> selectEnterpriseReviewConfigByTaxNumList(List<String> taxNumList) {
        // Delegates directly to the mapper without post-processing.
        return enterpriseReviewConfigMapper.selectEnterpriseReviewConfigByTaxNumList(taxNumList);
    }

    /**
     * Upserts each record by dimension and returns how many succeeded; exceptions are logged per
     * record so one failure does not stop the rest.
     */
    private int insertDB(List<EnterpriseReviewConfig> enterpriseReviewConfigs) {
        IAuthorizedUser userInfo = UserUtils.getUserInfo();
        int i = 0;
        // One timestamp is taken for the whole batch, so all records in a call share the same
        // update time.
        LocalDateTime now = LocalDateTime.from(LocalDateTime.now());
        for(EnterpriseReviewConfig enterpriseReviewConfig : enterpriseReviewConfigs) {
            try {
                // Tenant id and code come from the session before the dimension lookup, because
                // matchSameDimensionRecord filters on tenant.
                enterpriseReviewConfig.setTenantRecordId(userInfo.getTenantId());
                enterpriseReviewConfig.setTenantCode(userInfo.getTenantCode());

                List<EnterpriseReviewConfig> list = matchSameDimensionRecord(enterpriseReviewConfig);
                // 插入
                if (CollectionUtils.isEmpty(list)) {
                    enterpriseReviewConfig.setCreateBy(userInfo.getUserName());
                    enterpriseReviewConfig.setUpdateBy(userInfo.getUserName());
                    enterpriseReviewConfig.setUpdateTime(now);
                    enterpriseReviewConfigMapper.insert(enterpriseReviewConfig);
                } else {
                    // 更新
                    EnterpriseReviewConfig record = list.get(0);
                    // When a record with the same dimension exists, the first match's id is
                    // adopted and that row is overwritten instead of inserting a duplicate.
                    enterpriseReviewConfig.setRecordId(record.getRecordId());
                    enterpriseReviewConfig.setUpdateBy(userInfo.getUserName());
                    enterpriseReviewConfig.setUpdateTime(now);
                    enterpriseReviewConfigMapper.updateById(enterpriseReviewConfig);
                }
                // Counted only after insert or update returned without throwing.
                i++;
            }catch (Exception e) {
                log.error("[入库异常] e:{}", e);
            }
        }
        return i;
    }

    private void sendMessage(String originalFilename, String ossUrl, int totalSize, int passSize) {
        // Sends a single-receiver in-app message to the session user with type 1, scope SINGLE and
        // the import template.
        IAuthorizedUser userInfo = UserUtils.getUserInfo();
        MessageInfoReq req = new MessageInfoReq();
        req.setReceiverIds(Lists.newArrayList(userInfo.getId()));
        req.setType(1);
        req.setScope("SINGLE");
        req.setTenantId(userInfo.getTenantId());
        log.info("[站内信接收人方] userId:{},userName:{},tenantId:{}", userInfo.getId(), userInfo.getUserName(), userInfo.getTenantId());

        Map<String, String> map = new HashMap<>();
        map.put("fileName", originalFilename);
        map.put("successCount", passSize + "");
        // Failures are derived as total minus successes, e.g. 10 rows with 7 stored report
        // successCount 7 and failCount 3.
        map.put("failCount", (totalSize-passSize) + "");
        map.put("downloadUrl", ossUrl);
        req.setParamsMap(map);

        Boolean boo= messageService.sendMessage(MessageTemplateEnum.IMPORT_ENTERPRISE_REVIEW_BATCH ,req);
        log.info("[推送批量导入审核配置完成] boo:{}", boo);
    }

    /**
     * 批量导入工厂审批员导出excel
     * @param list
     * @param originalFilename
     * @return
     */
    private String exportEnterpriseReviewExcel(List<EnterpriseReviewConfigImport> list, String originalFilename) {
        // Each import row, including any error message, is copied by matching property names into
        // the export bean.
        List<EnterpriseReviewConfigExport> exportList = list.stream().map(item -> {
            EnterpriseReviewConfigExport export = new EnterpriseReviewConfigExport();
            BeanUtils.copyProperties(item, export);
            return export;
        }).collect(Collectors.toList());

        String path = System.getProperty("user.dir");
        // A fresh UUID directory under the working directory keeps concurrent imports with the
        // same file name from overwriting each other.
        File dir = new File(path, UUID.randomUUID().toString());
        dir.mkdirs();
        // Only the last path segment of the uploaded name is used, so directory parts in the
        // client-supplied name stay out of the path.
        String fileName = dir.getPath() + File.separator + baseFileName(originalFilename);
        // The export reuses the uploaded file name; the caller gets the full local path back for
        // upload and deletion.
        EasyExcel.write(fileName, EnterpriseReviewConfigExport.class).sheet().doWrite(exportList);
        return fileName;
    }

    /**
     * 取文件名中最后一级名称（去掉目录部分）
     * @param originalFilename
     * @return
     */
    private String baseFileName(String originalFilename) {
        String name = originalFilename == null ? "" : originalFilename;
        // Cuts after the last slash or backslash, e.g. "a/b\c.xlsx" gives "c.xlsx"; with neither
        // present both indexes are -1, so the whole name is kept.
        name = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        // Empty names and the names "." and ".." are rejected with a file-format error.
        if (!StringUtils.hasText(name) || ".".equals(name) || "..".equals(name)) {
            throw new BusinessCheckException(Message.FILE_FORMAT_ERROR);
        }
        return name;
    }

    /**
     * 补全和校验批量导入工厂审批员数据
     * @param list
     * @return
     */
    private List<EnterpriseReviewConfigImport> supplyAndVerifyEnterpriseReview(List<EnterpriseReviewConfigImport> list) {

        // Rows are mutated in place and returned in their original order.
        return list.stream().map(this::doSupplyAndVerifyEnterpriseReview).collect(Collectors.toList());
    }

    private EnterpriseReviewConfigImport doSupplyAndVerifyEnterpriseReview(EnterpriseReviewConfigImport enterpriseReview) {

        // Errors accumulate in this string across all checks, joined with commas, so one row can
        // report several problems.
        String errorMsg = "";

        // 1.校验配置层级
        ConfigLevelEnum configLevelEnum = Arrays.stream(ConfigLevelEnum.values())
                .filter(item -> item.getDesc().equals(enterpriseReview.getConfigLevelDesc()))
                .findFirst().orElse(null);
        // The level is matched by its description text; on no match an error is appended and the
        // setter lambda is skipped, so configLevelEnum is never dereferenced while null.
        errorMsg = doBusinessCheckConsumer(configLevelEnum == null , errorMsg, Message.EXCEL_CONFIG_LEVEL_ERROR.getName(), enterpriseReview, (item) ->item.setConfigLevel(configLevelEnum.getLevel()));

        // 2.校验审批权限
        OperatorLevelEnum operatorLevelEnum = Arrays.stream(OperatorLevelEnum.values())
                .filter(item -> item.getDesc().equals(enterpriseReview.getOperatorLevelDesc())).findFirst().orElse(null);
        // Same pattern for approval rights: description text maps to OperatorLevelEnum, and the
        // level is set only on a match.
        errorMsg = doBusinessCheckConsumer(operatorLevelEnum == null, errorMsg, Message.EXCEL_OPERATOR_LEVEL_ERROR.getName(), enterpriseReview, (item) -> item.setOperatorLevel(operatorLevelEnum.getLevel()));


        // 3.校验公司-税号，公司-名称匹配公司
        if (ConfigLevelEnum.COMPANY.equals(configLevelEnum)) {
            // Lookups by tax number and by name run independently; an empty tax number or an empty
            // name each add their own error even if the other one later finds the company.
            CompanyInfoDto companyInfoByTax = null;   // 根据税号查询到的公司
            CompanyInfoDto companyInfoByName = null;  // 根据名称查询到的公司

            // 根据税号查询公司
            Map<String, Object> map = doBusinessCheckFunction(!StringUtils.hasLength(enterpriseReview.getTaxNum()), errorMsg, Message.EXCEL_COMPANY_TAX_NUM_ERROR.getName(), enterpriseReview, companyInfoByTax, (item) -> queryCompanyByCondition(item.getTaxNum(), null));
            // The company lookup may return null without adding an error here; the no-match case
            // is decided below.
            errorMsg = (String) map.get(ERROR_MSG);
            companyInfoByTax = (CompanyInfoDto)map.get(COMPANY_INFO);

            // 根据公司名称查询公司
            Map<String, Object> mapByName = doBusinessCheckFunction(!StringUtils.hasLength(enterpriseReview.getCompanyName()), errorMsg, Message.EXCEL_COMPANY_NAME_ERROR.getName(), enterpriseReview, companyInfoByName, (item) -> queryCompanyByCondition(null, enterpriseReview.getCompanyName()));
            errorMsg = (String) mapByName.get(ERROR_MSG);
            companyInfoByName = (CompanyInfoDto) mapByName.get(COMPANY_INFO);

            // A tax-number match wins: it overwrites the sheet's company name and id; only without
            // it does a name match fill in tax number and id, and with neither a no-match error is
            // added.
            if (companyInfoByTax != null) {
                enterpriseReview.setCompanyName(companyInfoByTax.getCompanyName());
                enterpriseReview.setCompanyRecordId(companyInfoByTax.getCompanyId());
            } else if (companyInfoByName != null) {
                enterpriseReview.setTaxNum(companyInfoByName.getTaxNum());
                enterpriseReview.setCompanyRecordId(companyInfoByName.getCompanyId());
            } else {
                errorMsg = appendErrorMsg(errorMsg, Message.TAX_OR_NAME_NO_MATCH_COMPANY.getName());
            }

        }

        // 全公司层级，清空公司名称和公司id
        if (ConfigLevelEnum.ALL.equals(configLevelEnum)) {
            // ALL-level rows have company name and id cleared, while the tax number from the sheet
            // is kept.
            enterpriseReview.setCompanyName("");
            enterpriseReview.setCompanyRecordId(null);
        }

        // 4.校验审批员以及其工号、代码、邮箱
        if (!StringUtils.hasLength(enterpriseReview.getOperatorNo()) && !StringUtils.hasLength(enterpriseReview.getOperatorUserCode())) {
            // At least one of operator number or user code is required to identify the approver.
            errorMsg = appendErrorMsg(errorMsg, Message.USER_NUMBER_AND_CODE_IS_NULL_ERROR.getName());
        } else {
            // The lookup prefers the operator number and falls back to the user code; only the
            // first user returned is used.
            List<UserDto> userDtos = queryUserByUserNumberOrUserCode(enterpriseReview.getOperatorNo(), enterpriseReview.getOperatorUserCode());
            if (CollectionUtils.isEmpty(userDtos)) {
                errorMsg = appendErrorMsg(errorMsg, Message.NOT_MATCH_USER_NUMBER_OR_CODE_ERROR.getName());
            } else {
                UserDto userDto = userDtos.get(0);
                // When both number and code were supplied, the found user must match both.
                errorMsg = checkUserNumberAndCode(errorMsg, userDto, enterpriseReview);

                String operatorUserName = enterpriseReview.getOperatorUserName();
                // A name in the sheet that differs from the user center name is an error; the
                // empty consumer means a matching name needs no change.
                errorMsg = doBusinessCheckConsumer(StringUtils.hasLength(operatorUserName) && !operatorUserName.equals(userDto.getUserName()), errorMsg, Message.NOT_MATCH_USER_NAME_ERROR.getName(), enterpriseReview, (item) -> {});
                // The check flag is true when a name was given, so the consumer runs only for an
                // empty name and fills it from the user center; its returned text is discarded, so
                // no error is added here.
                doBusinessCheckConsumer(StringUtils.hasLength(operatorUserName), "", "", enterpriseReview, (item) -> item.setOperatorUserName(userDto.getUserName()));
                // The account id is stored as text; a null account id becomes the string "null".
                enterpriseReview.setOperatorAccountId(userDto.getAccountId() + "");

                // A missing account or empty email is an error; otherwise the operator email is
                // filled from the account.
                errorMsg = doBusinessCheckConsumer((ObjectUtils.isEmpty(userDto.getAccount()) || !StringUtils.hasLength(userDto.getAccount().getEmail())), errorMsg, Message.USER_EMAIL_IS_EMPTY.getName(), enterpriseReview, (item) -> item.setOperatorEmail(userDto.getAccount().getEmail()));
                enterpriseReview.setOperatorMobile(userDto.getMobile());
            }
        }

        // errorMsg is set only when checks failed, so a blank errorMsg marks the row as passing
        // for the import filter.
        if (StringUtils.hasText(errorMsg)) {
            enterpriseReview.setErrorMsg(errorMsg);
        }
        return enterpriseReview;
    }

    private String checkUserNumberAndCode(String errorMsg, UserDto userDto, EnterpriseReviewConfigImport enterpriseReview) {
        // The check applies only when both code and number are present; a mismatch on either one
        // adds a single combined error.
        if (StringUtils.hasLength(enterpriseReview.getOperatorUserCode()) && StringUtils.hasLength(enterpriseReview.getOperatorNo())
                && (!userDto.getUserCode().equals(enterpriseReview.getOperatorUserCode()) || !userDto.getUserNumber().equals(enterpriseReview.getOperatorNo()))) {
            errorMsg = appendErrorMsg(errorMsg, Message.NOT_MATCH_USER_NUMBER_AND_CODE_ERROR.getName());
        }
        return errorMsg;
    }

    /**
     * When b is true the error is appended and the company argument is returned unchanged (null at
     * every call site); otherwise the function's result, which may itself be null, is returned
     * with the error text unchanged.
     */
    public Map<String, Object> doBusinessCheckFunction(boolean b, String errorMsg, String name, EnterpriseReviewConfigImport enterpriseReview, CompanyInfoDto companyInfoDto, Function<EnterpriseReviewConfigImport, CompanyInfoDto> function) {
        Map<String, Object> map = new HashMap<>();
        if (b) {
            errorMsg = appendErrorMsg(errorMsg, name);
        } else {
            companyInfoDto = function.apply(enterpriseReview);
        }
        map.put(ERROR_MSG, errorMsg);
        map.put(COMPANY_INFO, companyInfoDto);
        return map;
    }

    /**
     * When b is true the error is appended and the consumer is skipped; when false the consumer
     * runs and the error text is returned unchanged.
     */
    public String doBusinessCheckConsumer(boolean b, String errorMsg, String name, EnterpriseReviewConfigImport enterpriseReview, Consumer<EnterpriseReviewConfigImport> consumer) {
        if (b) {
            errorMsg = appendErrorMsg(errorMsg, name);
        } else {
            consumer.accept(enterpriseReview);
        }

        return errorMsg;
    }

    /**
     * 根据用户编号或者用户代码查询对应的用户
     * @param operatorNo
     * @param operatorUserCode
     * @return
     */
    private List<UserDto> queryUserByUserNumberOrUserCode(String operatorNo, String operatorUserCode) {
        // The search is scoped to the session tenant; the number filter is used when present,
        // otherwise only the user code.
        UserModel.Request.Query query = new UserModel.Request.Query();
        query.setTenantId(UserUtils.getUserInfo().getTenantId());
        if (StringUtils.hasLength(operatorNo)) {
            query.setUserNumber(operatorNo);
        } else {
            query.setUserCode(operatorUserCode);
        }
        // Up to CommonConstant.ONE_HUNDRED users are fetched at page index CommonConstant.ONE.
        Pageable pageable = PageRequest.of(CommonConstant.ONE, CommonConstant.ONE_HUNDRED);
        List<UserDto> userDtos = userCenterHelper.queryUserInfoPage(query, pageable);
        return userDtos;
    }

    /**
     * 根据条件查询公司
     * @param taxNum
     * @param companyName
     * @return
     */
    private CompanyInfoDto queryCompanyByCondition(String taxNum, String companyName) {
        OrgModel.Request.Query query = new OrgModel.Request.Query();
        // Org type and status are both fixed to CommonConstant.ONE; name and tax number filters
        // are added only when non-empty.
        query.setOrgType(String.valueOf(CommonConstant.ONE));
        query.setStatus(CommonConstant.ONE);
        if (StringUtils.hasLength(companyName)) {
            query.setCompanyName(companyName);
        }
        if (StringUtils.hasLength(taxNum)) {
            query.setTaxNum(taxNum);
        }
        Pageable pageable = PageRequest.of(CommonConstant.ONE, CommonConstant.ONE_HUNDRED);
        // Rows without a company id are then dropped and the rest deduplicated by company id in a
        // TreeSet, which also sorts them by that id.
        List<OrgDto> orgs = userCenterHelper.queryOrgInfoPage(query, pageable);

        // 按公司id去重
        orgs = orgs.stream().filter(item -> item.getCompanyId() != null )
                .collect(Collectors.collectingAndThen(Collectors.toCollection(() ->
                        new TreeSet<>(Comparator.comparing(OrgDto::getCompanyId))), ArrayList::new));

        List<CompanyInfoDto> companyInfos = orgs.stream().map(item -> {
            CompanyInfoDto companyInfoDto = new CompanyInfoDto();
            BeanUtils.copyProperties(item, companyInfoDto);
            return companyInfoDto;
        }).collect(Collectors.toList());
        if (CollectionUtils.isEmpty(companyInfos)) {
            return null;
        }
        // Because of the TreeSet ordering, the company returned is the match with the smallest
        // company id; null is returned when nothing matched.
        CompanyInfoDto companyInfoDto = companyInfos.get(0);
        log.info("[查询到公司信息] companyInfo:{}", JSON.toJSONString(companyInfoDto));
        return companyInfoDto;
    }


    private String appendErrorMsg(String errorMsg, String msg) {
        // A blank current message is replaced by the new one, otherwise a comma is inserted, e.g.
        // "" plus "A" gives "A" and "A" plus "B" gives "A,B".
        if (StringUtils.hasText(errorMsg)) {
            errorMsg = errorMsg + "," + msg;
        } else {
            errorMsg = errorMsg + msg;
        }
        return errorMsg;
    }
}
