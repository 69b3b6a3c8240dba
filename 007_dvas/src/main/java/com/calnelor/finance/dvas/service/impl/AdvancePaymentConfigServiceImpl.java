/*
 * Manages advance-payment configuration rows: paged listing with derived descriptions, save or
 * submit, logical delete, Excel batch import, approval, manual activation and deactivation, and a
 * lookup of the active config that applies to a company and product. Each write path changes the
 * table through the MyBatis-Plus base service or the mapper and then records an operate-log entry,
 * mostly on another thread. Approval and activation first close out active rows with the same
 * company level, company record, product level and product code, then update the target rows. A
 * row counts as active when its effective time has passed and its disable time is empty or still
 * ahead. Import parses the workbook on the request thread; validation, saving, the result
 * workbook, its upload and the user notification all run asynchronously.
 */
package com.calnelor.finance.dvas.service.impl;

import com.alibaba.excel.EasyExcel;
import com.alibaba.fastjson.JSON;
import com.alibaba.ttl.TtlRunnable;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.google.common.collect.Lists;
import com.calnelor.finance.dvas.constant.CommonConstant;
import com.calnelor.finance.dvas.converter.AdvancePaymentImportConvert;
import com.calnelor.finance.dvas.dto.MessageInfoReq;
import com.calnelor.finance.dvas.dto.advancepayment.AdvancePaymentActiveDto;
import com.calnelor.finance.dvas.dto.advancepayment.AdvancePaymentApproveDto;
import com.calnelor.finance.dvas.dto.advancepayment.AdvancePaymentConfigDto;
import com.calnelor.finance.dvas.dto.advancepayment.AdvancePaymentOperateLogDto;
import com.calnelor.finance.dvas.dto.advancepayment.AdvancePaymentTabAmountDto;
import com.calnelor.finance.dvas.dto.advancepayment.PaymentConfigFilterDto;
import com.calnelor.finance.dvas.entity.AdvancePaymentConfig;
import com.calnelor.finance.dvas.entity.Product;
import com.calnelor.finance.dvas.enums.DeleteFlagEnum;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.enums.MessageTemplateEnum;
import com.calnelor.finance.dvas.enums.advancepayment.AdvanceOperateLogEnum;
import com.calnelor.finance.dvas.enums.advancepayment.AdvancePaymentActiveStatusEnum;
import com.calnelor.finance.dvas.enums.advancepayment.AdvancePaymentApproveStatusEnum;
import com.calnelor.finance.dvas.enums.advancepayment.CompanyLevelEnum;
import com.calnelor.finance.dvas.enums.advancepayment.DiscountRateTypeEnum;
import com.calnelor.finance.dvas.enums.advancepayment.EffectiveRuleEnum;
import com.calnelor.finance.dvas.enums.advancepayment.EffectiveTypeEnum;
import com.calnelor.finance.dvas.enums.advancepayment.ProductLevelEnum;
import com.calnelor.finance.dvas.excel.entity.AdvancePaymentExport;
import com.calnelor.finance.dvas.excel.entity.AdvancePaymentImport;
import com.calnelor.finance.dvas.exception.BusinessCheckException;
import com.calnelor.finance.dvas.repository.AdvancePaymentConfigMapper;
import com.calnelor.finance.dvas.repository.CompanyInfoMapper;
import com.calnelor.finance.dvas.repository.ProductMapper;
import com.calnelor.finance.dvas.service.api.IAdvancePaymentConfigService;
import com.calnelor.finance.dvas.service.api.IAdvancePaymentOperateLogService;
import com.calnelor.finance.dvas.service.api.IMessageService;
import com.calnelor.finance.dvas.util.OssUtils;
import com.calnelor.finance.dvas.util.PaymentConfigActiveUtil;
import com.calnelor.finance.dvas.util.ThreadPoolUtils;
import com.calnelor.finance.dvas.util.UserUtils;
import com.calnelor.finance.dvas.vo.AdvancePaymentConfigVo;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.poi.poifs.filesystem.FileMagic;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;
import org.springframework.web.multipart.MultipartFile;

/**
 * Spring service bean. ServiceImpl supplies saveOrUpdate, saveBatch, updateById and
 * updateBatchById, which run against the same mapper that is also injected below as
 * advancePaymentConfigMapper.
 */
@Service
public class AdvancePaymentConfigServiceImpl extends ServiceImpl<AdvancePaymentConfigMapper, AdvancePaymentConfig> 
                                            implements IAdvancePaymentConfigService {

    private static final Logger log = LoggerFactory.getLogger(AdvancePaymentConfigServiceImpl.class);

    /**
     * Supplies the custom queries selectPagePayment and queryActiveStatusList, as well as the
     * plain selectById, selectList and updateById calls.
     */
    @Resource
    private AdvancePaymentConfigMapper advancePaymentConfigMapper;
    /**
     * Used only while importing, to turn a supplier company name into its record id.
     */
    @Resource
    private CompanyInfoMapper companyInfoMapper;
    /**
     * Turns product names into codes during import, and product ids into codes in
     * queryAdvanceByCompanyAndProduct.
     */
    @Resource
    private ProductMapper productMapper;


    /**
     * Every audit entry (add, update, delete, import, approve, activate) goes through this
     * service's insertPaymentOperateLog.
     */
    @Autowired
    private IAdvancePaymentOperateLogService paymentOperateLogService;
    /**
     * Uploads the import result workbook and returns the URL that is put in the notification.
     */
    @Autowired
    private OssUtils ossUtils;
    @Autowired
    private IMessageService messageService;

    /**
     * Raw SQL fragment attached with apply(). It uses the database clock (now()), not the JVM
     * clock that the Java-side checks use. Example: effective_time 10:00 with disable_time null is
     * active at 11:00; if disable_time is 11:00, the row is no longer active at 11:00, because
     * disable_time > now() is false.
     */
    public static final String ACTIVE_SQL = "(effective_time is not null and effective_time <= now()  and (disable_time is null or disable_time > now()))";
    
    @Override
    public IPage<AdvancePaymentConfigDto> queryPaymentConfigList(PaymentConfigFilterDto paymentConfigFilterDto) {
        log.info("[执行查询提前回款配置列表接口] paymentConfigFilterDto:{}", JSON.toJSONString(paymentConfigFilterDto));
        // Paging takes current and size from the filter. The mapper query below fills this page
        // and returns it.
        Page<AdvancePaymentConfigDto> page = new Page(paymentConfigFilterDto.getCurrent(),paymentConfigFilterDto.getSize());
        IPage<AdvancePaymentConfigDto> result = advancePaymentConfigMapper.selectPagePayment(page,paymentConfigFilterDto);
        // Stream map is lazy, so collect is what forces buildDescInfo to run on each record. The
        // records are changed in place. The collected list is thrown away, and the returned page
        // holds the same, now filled, objects.
        result.getRecords().stream().map(config -> buildDescInfo(config)).collect(Collectors.toList());
        return result;
    }

    /**
     * Turns the stored codes into display texts on the same DTO and returns that instance.
     */
    private AdvancePaymentConfigDto buildDescInfo(AdvancePaymentConfigDto config) {
        // findFirst().get() throws NoSuchElementException when the row's company level code
        // matches no enum constant, and that fails the whole page. The product level and approve
        // status lookups below behave the same way.
        String companyLevelDesc = Arrays.stream(CompanyLevelEnum.values()).filter(item -> item.getCode().equals(config.getCompanyLevel())).findFirst().get().getDesc();
        config.setCompanyLevelDesc(companyLevelDesc);
        String productLevelDesc = Arrays.stream(ProductLevelEnum.values()).filter(item -> item.getCode().equals(config.getProductLevel())).findFirst().get().getDesc();
        config.setProductLevelDesc(productLevelDesc);
        // All-products rows carry no single product, so a fixed display name replaces whatever
        // product name the query returned.
        if (ProductLevelEnum.ALL.getCode().equals(config.getProductLevel())) {
            config.setProductName("所有产品");
        }
        String approveStatusDesc = Arrays.stream(AdvancePaymentApproveStatusEnum.values()).filter(item -> item.getStatus().equals(config.getApproveStatus())).findFirst().get().getDesc();
        config.setApproveStatusDesc(approveStatusDesc);
        // The checks run in order: not active, then active, then invalidated. A row that fits none
        // of them gets an empty status text.
        if(PaymentConfigActiveUtil.isNotActive(config.getEffectiveTime())){
            config.setEffectiveStatusDesc(AdvancePaymentActiveStatusEnum.UN_ACTIVE.getDesc());
        }else if(PaymentConfigActiveUtil.isActive(config.getEffectiveTime(),config.getDisableTime())){
            config.setEffectiveStatusDesc(AdvancePaymentActiveStatusEnum.ACTIVE.getDesc());
        }else if(PaymentConfigActiveUtil.isInvalidation(config.getDisableTime())){
            config.setEffectiveStatusDesc(AdvancePaymentActiveStatusEnum.INVALID.getDesc());
        }else{
            config.setEffectiveStatusDesc("");
        }
        return config;
    }

    @Override
    public Boolean saveOrUpdateAdvancePaymentConfig(AdvancePaymentConfigVo advancePaymentConfigVo) {
        log.info("[执行新增/修改提前回款配置] advancePaymentConfigVo:{}", JSON.toJSONString(advancePaymentConfigVo));
        AdvancePaymentConfig advancePaymentConfig = new AdvancePaymentConfig();
        // Properties are copied by matching names. The approve status below is overwritten only
        // when submit equals one of the two statuses; any other submit value leaves whatever the
        // copy set.
        BeanUtils.copyProperties(advancePaymentConfigVo, advancePaymentConfig);
        // 未提交状态或者提交审批状态
        if (AdvancePaymentApproveStatusEnum.UN_COMMITTED.getStatus().equals(advancePaymentConfigVo.getSubmit())) {
            advancePaymentConfig.setApproveStatus(AdvancePaymentApproveStatusEnum.UN_COMMITTED.getStatus());
        }
        if (AdvancePaymentApproveStatusEnum.SUBMITTED.getStatus().equals(advancePaymentConfigVo.getSubmit())) {
            advancePaymentConfig.setApproveStatus(AdvancePaymentApproveStatusEnum.SUBMITTED.getStatus());
        }
        // 根据产品是否为空， 设置产品维度等级（单一产品/全部产品）
        if (StringUtils.hasText(advancePaymentConfigVo.getProductCode())) {
            advancePaymentConfig.setProductLevel(ProductLevelEnum.SINGLE.getCode());
        }else{
            advancePaymentConfig.setProductLevel(ProductLevelEnum.ALL.getCode());
        }
        // 全部公司维度， 公司记录ID默认为0
        if (CompanyLevelEnum.ALL.getCode().equals(advancePaymentConfig.getCompanyLevel())) {
            advancePaymentConfig.setCompanyRecordId(Long.valueOf(CommonConstant.ZERO));
        }

        // The user is read on the request thread. The async log task below captures this object
        // instead of reading it again.
        IAuthorizedUser userInfo = UserUtils.getUserInfo();
        log.info("[当前登录人信息] userInfo:{}", JSON.toJSONString(userInfo));
        // New rows get only createBy here. Existing rows get updateTime and updateBy.
        if (advancePaymentConfig.getRecordId() == null) {
            advancePaymentConfig.setCreateBy(userInfo.getUserName());
        }else {
            advancePaymentConfig.setUpdateTime(LocalDateTime.now());
            advancePaymentConfig.setUpdateBy(userInfo.getUserName());
        }
        // 新增、编辑 保存/提交 审批
        boolean b = saveOrUpdate(advancePaymentConfig);
        // Runs on the common pool without TtlRunnable. It reads recordId from the entity after
        // saveOrUpdate, so for inserts it relies on the generated id being written back. ADD
        // versus UPDATE is decided by the incoming VO's id. Nothing waits on the future, so a
        // failed log write does not affect the returned value b.
        CompletableFuture.runAsync(()-> {
            // 生成日志 列表/流程
            AdvancePaymentOperateLogDto operateLogDto = new AdvancePaymentOperateLogDto();
            operateLogDto.setAdvancePaymentRecordId(advancePaymentConfig.getRecordId());
            if (ObjectUtils.isEmpty(advancePaymentConfigVo.getRecordId())) {
                operateLogDto.setType(AdvanceOperateLogEnum.ADD.getType());
            } else {
                operateLogDto.setType(AdvanceOperateLogEnum.UPDATE.getType());
            }
            operateLogDto.setCreateBy(userInfo.getUserName());
            paymentOperateLogService.insertPaymentOperateLog(operateLogDto);
        });
        return b;
    }

    @Override
    public Long delAdvancePaymentConfig(Long recordId) {
        log.info("[执行删除提前回款配置] recordId:{}", recordId);
        IAuthorizedUser userInfo = UserUtils.getUserInfo();
        // 逻辑删除
        AdvancePaymentConfig advancePaymentConfig = advancePaymentConfigMapper.selectById(recordId);
        // 生效的配置，不能进行删除操作
        if (advancePaymentConfig.getEffectiveTime() != null && advancePaymentConfig.getEffectiveTime().isBefore(LocalDateTime.now())) {
            log.warn("[当前回款配置已生效,不可删除]");
            throw new BusinessCheckException(Message.ACTIVE_STATUS_DELETE_ERROR);
        }
        // Logical delete: the row stays in the table with the delete flag. Every lookup and
        // same-dimension query in this class filters on the NORMAL flag.
        advancePaymentConfig.setIsDelete(DeleteFlagEnum.DELETE.getFlag());
        advancePaymentConfig.setUpdateTime(LocalDateTime.now());
        advancePaymentConfig.setUpdateBy(userInfo.getUserName());
        advancePaymentConfigMapper.updateById(advancePaymentConfig);

        // TtlRunnable captures thread-local context at submission and restores it in the pool
        // worker, where the task reads the current user again for createBy.
        ThreadPoolUtils.getInstance().execute(TtlRunnable.get(()-> {
            // 生成删除日志
            AdvancePaymentOperateLogDto operateLogDto = new AdvancePaymentOperateLogDto();
            operateLogDto.setAdvancePaymentRecordId(recordId);
            operateLogDto.setType(AdvanceOperateLogEnum.DELETE.getType());
            operateLogDto.setCreateBy(UserUtils.getUserInfo().getUsername());
            paymentOperateLogService.insertPaymentOperateLog(operateLogDto);
        }));
        return recordId;
    }

    @Override
    public Boolean batchImport(MultipartFile file) {
        String originalFilename = file.getOriginalFilename();
        log.info("[执行批量导入回款配置接口] originalFilename:{}", originalFilename);
        // Both the extension and the file's header bytes are checked. A non-Excel upload fails the
        // request with a business error before anything is parsed.
        Boolean isExcelFile = isExcelFile(file);
        if (!isExcelFile) {
            throw new BusinessCheckException(Message.FILE_FORMAT_ERROR);
        }
        List<AdvancePaymentImport> list = new ArrayList<>();
        try {
            // 直接同步读取所有数据
             list = EasyExcel.read(file.getInputStream()).head(AdvancePaymentImport.class).sheet().doReadSync();
        } catch (IOException e) {
            log.info("[解析处理excel异常]e:{}", e);
            // A read failure returns false to the caller without raising, and no async work is
            // started.
            return false;
        }
        // The parsed rows are handed to the task through this map and read back inside the lambda.
        Map map = new HashMap();
        map.put("data", list);
        // The task runs on the common pool with thread-local context carried over. Any exception
        // in any step skips the remaining steps and reaches exceptionally below. For example, a
        // failed upload means no message is sent.
        CompletableFuture.runAsync(TtlRunnable.get(()-> {
            log.info("[当前登录人信息] userInfo:{}", JSON.toJSONString(UserUtils.getUserInfo()));

            List<AdvancePaymentImport> data = (List<AdvancePaymentImport>) map.get("data");
            //  数据处理,校验数据
            data = supplyAndVerifyAdvancePayment(data);

            // Only rows with no error text are saved. Failed rows still appear in the result
            // workbook.
            List<AdvancePaymentImport> passingList = data.stream()
                    .filter(item -> !StringUtils.hasText(item.getErrorMsg()))
                    .collect(Collectors.toList());

            // 保存入库,insert 入库操作日志
            List<AdvancePaymentConfig> paymentConfigs = passingList.stream()
                    .map(item -> AdvancePaymentImportConvert.INSTANCE.excelToEntity(item)).collect(Collectors.toList());
            // Inserts only the passing rows, after they are converted to entities.
            saveBatch(paymentConfigs);
            // One BATCH_IMPORT log per saved row, written synchronously inside the task. It reads
            // recordId after saveBatch, so it relies on the insert filling in generated ids.
            paymentConfigs.stream().forEach( paymentConfig -> insertImportExcelOperateLog(paymentConfig));

            // 导出校验结果excel
            String url = exportPaymentExcel(data, originalFilename);
            // 上传oss
            String ossUrl;
            try {
                // The finally block deletes the local workbook and its per-import directory
                // whether or not the upload succeeded. The directory delete succeeds only once the
                // directory is empty.
                ossUrl = ossUtils.uploadLocalFileAndReturnUrl(url, "advance_payment", "excel");
            } finally {
                // 删除文件
                File localFile = new File(url);
                if (localFile.exists()) {
                    localFile.delete();
                }
                localFile.getParentFile().delete();
            }
            // 推送消息
            int totalSize = data.size();
            int passSize = passingList.size();
            sendMessage(originalFilename, ossUrl, totalSize, passSize);
        })).exceptionally(e -> {
            log.error("[批量导入回款配置异常] originalFilename:{}", originalFilename, e);
            return null;
        });
        // TRUE means only that the file was accepted and parsed. Row results reach the user
        // through the later notification.
        return Boolean.TRUE;
    }

    private void sendMessage(String originalFilename, String ossUrl, int totalSize, int passSize) {
        // Runs inside the import task, so it depends on the user context that TtlRunnable carried
        // into the worker.
        IAuthorizedUser userInfo = UserUtils.getUserInfo();
        MessageInfoReq req = new MessageInfoReq();
        // The message goes only to the importing user, within that user's tenant.
        req.setReceiverIds(Lists.newArrayList(userInfo.getId()));
        req.setType(1);
        req.setScope("SINGLE");
        req.setTenantId(userInfo.getTenantId());

        // Template parameters for IMPORT_PAYMENT_CONFIG_BATCH. The counts are sent as strings.
        Map<String, String> map = new HashMap<>();
        map.put("fileName", originalFilename);
        map.put("successCount", passSize + "");
        map.put("failCount", totalSize - passSize +"" );
        map.put("downloadUrl", ossUrl);
        req.setParamsMap(map);
        // The send result is only logged. A false result does not raise.
        Boolean boo = messageService.sendMessage(MessageTemplateEnum.IMPORT_PAYMENT_CONFIG_BATCH, req);
        log.info("[推送批量导入回款配置完成] boo:{}", boo);
    }

    private String exportPaymentExcel(List<AdvancePaymentImport> list, String originalFilename) {
        List<AdvancePaymentExport> exportList = list.stream().map(item -> {
            AdvancePaymentExport export = new AdvancePaymentExport();
            // Copies each import row, including any validation text, into the export row by
            // matching property names.
            BeanUtils.copyProperties(item, export);
            return export;
        }).collect(Collectors.toList());
        String path = System.getProperty("user.dir");
        // 只取文件名部分，防止上传文件名中的路径跳出工作目录
        File dir = new File(path, UUID.randomUUID().toString());
        dir.mkdirs();
        String fileName = dir.getPath() + File.separator + new File(originalFilename).getName();
        // Writes a single sheet. The full path is returned so the caller can upload it and later
        // delete it.
        EasyExcel.write(fileName, AdvancePaymentExport.class).sheet().doWrite(exportList);
        return fileName;
    }

    /**
     * Called in the import task once per saved row. It reads the user from the context carried
     * into that worker.
     */
    private void insertImportExcelOperateLog(AdvancePaymentConfig paymentConfig) {

        AdvancePaymentOperateLogDto operateLogDto = new AdvancePaymentOperateLogDto();
        operateLogDto.setAdvancePaymentRecordId(paymentConfig.getRecordId());
        operateLogDto.setType(AdvanceOperateLogEnum.BATCH_IMPORT.getType());
        operateLogDto.setCreateBy(UserUtils.getUserInfo().getUsername());
        paymentOperateLogService.insertPaymentOperateLog(operateLogDto);
    }

    /**
     * 数据补充，校验
     */
    private List<AdvancePaymentImport> supplyAndVerifyAdvancePayment(List<AdvancePaymentImport> list) {
        // Each row is changed in place and returned, so the new list holds the same objects.
        list = list.stream().map(this::doSupplyAndVerifyAdvancePayment).collect(Collectors.toList());
        return list;
    }

    /**
     * Every check runs even after an earlier failure, so one row reports all of its problems in
     * one comma-separated message.
     */
    private AdvancePaymentImport doSupplyAndVerifyAdvancePayment(AdvancePaymentImport advance) {
        String errorMsg = "";
        // 公司维度
        CompanyLevelEnum companyLevelEnum = Arrays.stream(CompanyLevelEnum.values())
                .filter(item -> item.getDesc().equals(advance.getCompanyLevelDesc()))
                .findFirst().orElse(null);
        if (companyLevelEnum == null) {
            errorMsg = appendErrorMsg(errorMsg, Message.EXCEL_COMPANY_LEVEL_ERROR.getName());
        } else {
            advance.setCompanyLevel(companyLevelEnum.getCode());
        }
        // 公司名称
        String companyName = advance.getCompanyName();
        // 等级维度为供应商维度时，公司名称不可为空
        if (!StringUtils.hasText(companyName)) {
            if (CompanyLevelEnum.SUPPLIER.equals(companyLevelEnum)) {
                errorMsg = appendErrorMsg(errorMsg, Message.EXCEL_COMPANY_ERROR.getName());
            }
        }else{
            if (CompanyLevelEnum.SUPPLIER.equals(companyLevelEnum)) {
                // A non-blank name is looked up only at supplier level. An unknown name adds an
                // error and stores a null id.
                Long companyId = companyInfoMapper.queryCompanyIdByName(companyName);
                if (companyId == null) {
                    errorMsg = appendErrorMsg(errorMsg, Message.EXCEL_COMPANY_ERROR.getName());
                }
                advance.setCompanyRecordId(companyId);
            }
        }
        // 产品维度,全部产品/单一产品
        String productName = advance.getProductName();
        // Only the exact all-products description selects ALL. Any other value, blank included, is
        // treated as a single product name, and an unresolved name adds an error.
        if (ProductLevelEnum.ALL.getDesc().equals(productName)) {
            advance.setProductLevel(ProductLevelEnum.ALL.getCode());
        }else {
            advance.setProductLevel(ProductLevelEnum.SINGLE.getCode());
            String productCode = productMapper.queryProductCodeByName(productName);
            if (!StringUtils.hasText(productCode)) {
                errorMsg = appendErrorMsg(errorMsg, Message.EXCEL_PRODUCT_ERROR.getName());
            }
            advance.setProductCode(productCode);
        }
        // 折扣率类型
        String discountRateTypeDesc = advance.getDiscountRateTypeDesc();
        // As with company level, the discount type is matched on its description text.
        DiscountRateTypeEnum discountRateTypeEnum = Arrays.stream(DiscountRateTypeEnum.values())
                .filter(item -> item.getDesc().equals(discountRateTypeDesc))
                .findFirst().orElse(null);
        if (discountRateTypeEnum == null) {
            errorMsg = appendErrorMsg(errorMsg, Message.EXCEL_DISCOUNT_TYPE_ERROR.getName());
        }else {
            advance.setDiscountRateType(discountRateTypeEnum.getCode());
        }
        // errorMsg is written only when something failed. Passing rows keep whatever value they
        // already had, which batchImport then tests with hasText.
        if(StringUtils.hasText(errorMsg)) {
            advance.setErrorMsg(errorMsg);
        }
        return advance;
    }

    /**
     * Joins messages with commas. Example: "" plus A gives "A", then "A" plus B gives "A,B".
     */
    private String appendErrorMsg(String errorMsg, String msg) {
        if (StringUtils.hasText(errorMsg)) {
            errorMsg = errorMsg + "," + msg;
        }else{
            errorMsg = errorMsg + msg;
        }
        return errorMsg;
    }

    @Override
    public Boolean isExcelFile(MultipartFile file) {
        try {
            String fileName = file.getOriginalFilename();
            // Without a dot, lastIndexOf returns -1 and the whole name becomes the extension, so
            // "report" is rejected. A null original name throws NullPointerException, which is not
            // caught here.
            String extension = fileName.substring(fileName.lastIndexOf(".") + 1);
            // The match is case-sensitive against these four spellings, so "Xlsx" is rejected.
            List<String> list = Lists.newArrayList("xls", "xlsx", "XLS", "XLSX"); //定义允许上传的文件扩展名
            if (StringUtils.hasText(extension) && list.contains(extension)) { // 验证文件名是否合格
                // FileMagic.valueOf needs a stream that supports mark and reset to peek at the
                // header, which is why the stream is buffered. The stream is closed here, and
                // batchImport opens a fresh one for parsing.
                try (InputStream inputStream = new BufferedInputStream(file.getInputStream())) {
                    // FileMagic.valueOf() 方法可以判断文件输入流是否是 Excel 文件， 拿到真实文件类型和后缀形成对比，防止后缀伪造
                    FileMagic fileMagic = FileMagic.valueOf(inputStream);
                    if (Objects.equals(fileMagic, FileMagic.OOXML) || Objects.equals(fileMagic, FileMagic.OLE2)) {
                        return true;
                    }
                    return false;
                }
            }
            return false;
        } catch (IOException e) {
            log.warn("[解析文件异常] e:{}", e);
            return false;
        }
    }

    @Override
    public AdvancePaymentTabAmountDto queryTabAmount(PaymentConfigFilterDto paymentConfigFilterDto) {
        log.info("[查询提前回款tab栏数量] paymentConfigFilterDto:{}", JSON.toJSONString(paymentConfigFilterDto));
        AdvancePaymentTabAmountDto advancePaymentTabAmountDto = new AdvancePaymentTabAmountDto();
        // 全部
        List<AdvancePaymentConfig> advancePaymentConfigs = advancePaymentConfigMapper.queryActiveStatusList(paymentConfigFilterDto);
        advancePaymentTabAmountDto.setAllCount(advancePaymentConfigs.size());
        // 生效产品数量
        int effectiveCount = (int) advancePaymentConfigs.stream()
                .filter(item -> PaymentConfigActiveUtil.isActive(item.getEffectiveTime(), item.getDisableTime()))
                .count();
        int notActiveCount = (int) advancePaymentConfigs.stream()
                .filter(item -> PaymentConfigActiveUtil.isNotActive(item.getEffectiveTime()))
                .count();
        advancePaymentTabAmountDto.setActiveCount((effectiveCount));
        advancePaymentTabAmountDto.setNotActiveCount(notActiveCount);
        // 失效状态数量
        advancePaymentTabAmountDto.setInvalidCount(advancePaymentConfigs.size() - effectiveCount - notActiveCount);
        return advancePaymentTabAmountDto;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean approve(AdvancePaymentApproveDto advancePaymentApproveDto) {
        log.info("[执行提前回款配置审批接口] advancePaymentApproveDto:{}", JSON.toJSONString(advancePaymentApproveDto));
        IAuthorizedUser userInfo = UserUtils.getUserInfo();
        // 未提交、已经生效、生失效状态 不可进行 审批操作
        LambdaQueryWrapper<AdvancePaymentConfig> qw = new LambdaQueryWrapper<AdvancePaymentConfig>()
                .in(AdvancePaymentConfig::getRecordId, advancePaymentApproveDto.getRecordIds());
        List<AdvancePaymentConfig> configs = advancePaymentConfigMapper.selectList(qw);
        configs.stream().forEach(config -> {
            // Unsubmitted rows cannot be approved. Rows that are currently active or already
            // invalidated cannot be approved again.
            if (AdvancePaymentApproveStatusEnum.UN_COMMITTED.getStatus().equals(config.getApproveStatus())){
                log.warn("[此配置未提交,不允许进行审批操作]");
                throw new BusinessCheckException(Message.NOT_SUBMITTED_STATUS_APPROVE_ERROR);
            }
            if (PaymentConfigActiveUtil.isActive(config.getEffectiveTime(), config.getDisableTime())
                || PaymentConfigActiveUtil.isInvalidation(config.getDisableTime())) {
                log.warn("[此配置已生效或停用,不可重复审批]");
                throw new BusinessCheckException(Message.ACTIVE_STATUS_APPROVE_ERROR);
            }
        });

        // Builds partial entities that hold only the approval fields. The reload of dimension
        // fields happens in approved(), because these partial entities do not carry them.
        List<AdvancePaymentConfig> advancePaymentConfigs = advancePaymentApproveDto.getRecordIds().stream()
                .map(advanceId -> buildApproveStatusEntity(advanceId, userInfo, advancePaymentApproveDto))
                .collect(Collectors.toList());
        boolean b = false;
        // Reject writes the partial entities directly. Pass goes through approved(), which first
        // closes same-dimension active rows. Any other status writes nothing and leaves b false,
        // but logs are still written.
        if (AdvancePaymentApproveStatusEnum.UN_PASSED.getStatus().equals(advancePaymentApproveDto.getApproveStatus())) {
            // 驳回
            b = this.updateBatchById(advancePaymentConfigs);
        }
        if (AdvancePaymentApproveStatusEnum.PASSED.getStatus().equals(advancePaymentApproveDto.getApproveStatus())) {
            // 通过,
            b = approved(advancePaymentConfigs,advancePaymentApproveDto);
        }
        // Runs on the common pool without TtlRunnable, using the userInfo captured above. The log
        // type is left unset for statuses other than pass and reject.
        CompletableFuture.runAsync(() -> advancePaymentApproveDto.getRecordIds()
                .forEach(id -> insertApproveLog(id, advancePaymentApproveDto.getApproveStatus(), userInfo)));
        return b;
    }

    /**
     * Processes one approved row at a time and always returns true. Exceptions propagate and roll
     * back the surrounding transaction.
     */
    private boolean approved(List<AdvancePaymentConfig> advancePaymentConfigs, AdvancePaymentApproveDto advancePaymentApproveDto) {
        //通过后更新状态
        advancePaymentConfigs.stream().forEach(payment -> {
            // Reloads the full row, because the partial entity has no company or product fields
            // for the same-dimension query.
            AdvancePaymentConfig config = advancePaymentConfigMapper.selectById(payment.getRecordId());
            // Null company record ids and product codes are matched with IS NULL, because an
            // equality test against null would match nothing. Example: an all-products row with a
            // null product code matches other null-code rows.
            LambdaQueryWrapper<AdvancePaymentConfig> lqw = new LambdaQueryWrapper<AdvancePaymentConfig>()
                    .eq(AdvancePaymentConfig::getCompanyLevel,config.getCompanyLevel())
                    .eq(config.getCompanyRecordId() != null, AdvancePaymentConfig::getCompanyRecordId,config.getCompanyRecordId())
                    .isNull(config.getCompanyRecordId() == null, AdvancePaymentConfig::getCompanyRecordId)
                    .eq(AdvancePaymentConfig::getProductLevel,config.getProductLevel())
                    .eq(config.getProductCode() != null, AdvancePaymentConfig::getProductCode,config.getProductCode())
                    .isNull(config.getProductCode() == null, AdvancePaymentConfig::getProductCode)
                    .eq(AdvancePaymentConfig::getIsDelete, DeleteFlagEnum.NORMAL.getFlag())
                    .apply(ACTIVE_SQL);//生效的判断条件
            List<AdvancePaymentConfig> list = advancePaymentConfigMapper.selectList(lqw);
            // 存在相同维度生效回款配置， 生失效时间以新的为准
            if (!CollectionUtils.isEmpty(list)) {
                log.info("[相同维度回款配置] list:{}", JSON.toJSONString(list));
                // Existing active rows get a disable time based on the request's effective type
                // and rule before the approved row is written.
                sameDimensionDataHandle(list,advancePaymentApproveDto);
            }
            // Writes the approval fields built by buildApproveStatusEntity for this row.
            boolean b = this.updateById(payment);
            log.info("[更新当前回款配置生效完成] result:{}, payment:{}", b, JSON.toJSONString(payment));
        });
        return true;
    }

    private void sameDimensionDataHandle(List<AdvancePaymentConfig> list, AdvancePaymentApproveDto advancePaymentApproveDto) {
        IAuthorizedUser userInfo = UserUtils.getUserInfo();
        // Under MANUAL, older rows are left active. Otherwise their disable time is set to the
        // moment the new rule starts.
        if (!EffectiveTypeEnum.MANUAL.getType().equals(advancePaymentApproveDto.getEffectiveType())) {
            // 立即生效
            if (EffectiveRuleEnum.IMMEDIATELY.getType().equals(advancePaymentApproveDto.getEffectiveRule())) {
                list = list.stream().map(item -> {
                    // Truncated to whole seconds. Example: 14:30:15.987 becomes 14:30:15, matching
                    // the effective time written on the approved row in the same call.
                    item.setDisableTime(LocalDateTime.now().withNano(0));
                    item.setDisableBy(userInfo.getUserName());
                    item.setUpdateTime(LocalDateTime.now());
                    item.setUpdateBy(userInfo.getUserName());
                    return  item;
                }).collect(Collectors.toList());
                boolean b = this.updateBatchById(list);
                log.info("[相同维度回款配置更新失效完成] result:{}, list:{}", b, JSON.toJSONString(list));
            }
            // 次日生效,将时间加一
            if (EffectiveRuleEnum.NEXT_DAY.getType().equals(advancePaymentApproveDto.getEffectiveRule())) {
                list = list.stream().map(item -> {
                    // Now plus one day, to the second. Example: approval at 09:00:05.7 disables
                    // the old rows at 09:00:05 the next day.
                    item.setDisableTime(LocalDateTime.now().plusDays(1).withNano(0));
                    item.setDisableBy(userInfo.getUserName());
                    item.setUpdateTime(LocalDateTime.now());
                    item.setUpdateBy(userInfo.getUserName());
                    return item;
                }).collect(Collectors.toList());
                this.updateBatchById(list);
            }
            // 自定义，从当前配置取值
            if (EffectiveRuleEnum.CUSTOMIZE.getType().equals(advancePaymentApproveDto.getEffectiveRule())) {
                list = list.stream().map(item -> {
                    // The pattern must match exactly. A string that does not fit throws
                    // DateTimeParseException. In practice buildApproveStatusEntity parses the same
                    // string earlier in approve and fails first, so nothing is written.
                    item.setDisableTime(LocalDateTime
                            .parse(advancePaymentApproveDto.getEffectiveTime(), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                            .withNano(0));
                    item.setDisableBy(userInfo.getUserName());
                    item.setUpdateTime(LocalDateTime.now());
                    item.setUpdateBy(userInfo.getUserName());
                    return item;
                }).collect(Collectors.toList());
                this.updateBatchById(list);
            }
        }
    }

    /**
     * Called once per requested id after the updates. The type is PASS or REJECT depending on the
     * approve status.
     */
    private Boolean insertApproveLog(Long advancePaymentId, Integer approveStatus, IAuthorizedUser userInfo) {
        AdvancePaymentOperateLogDto operateLogDto = new AdvancePaymentOperateLogDto();
        operateLogDto.setAdvancePaymentRecordId(advancePaymentId);
        if (AdvancePaymentApproveStatusEnum.PASSED.getStatus().equals(approveStatus)) {
            operateLogDto.setType(AdvanceOperateLogEnum.APPROVED_PASS.getType());
        }
        if (AdvancePaymentApproveStatusEnum.UN_PASSED.getStatus().equals(approveStatus)) {
            operateLogDto.setType(AdvanceOperateLogEnum.APPROVED_REJECT.getType());
        }
        operateLogDto.setCreateBy(userInfo.getUserName());

        return paymentOperateLogService.insertPaymentOperateLog(operateLogDto);
    }

    /**
     * Holds only the changed fields, so updateById leaves the row's other columns as they were.
     */
    private AdvancePaymentConfig buildApproveStatusEntity(Long recordId, IAuthorizedUser userInfo, AdvancePaymentApproveDto advancePaymentApproveDto) {
        AdvancePaymentConfig advancePaymentConfig = new AdvancePaymentConfig();
        advancePaymentConfig.setRecordId(recordId);
        advancePaymentConfig.setUpdateBy(userInfo.getUserName());
        advancePaymentConfig.setUpdateTime(LocalDateTime.now());
        advancePaymentConfig.setApproveBy(userInfo.getUserName());
        // 生效类型为自动生效才有以下字段
        if (EffectiveTypeEnum.AUTO.getType().equals(advancePaymentApproveDto.getEffectiveType())) {
            // 立即生效
            if (EffectiveRuleEnum.IMMEDIATELY.getType().equals(advancePaymentApproveDto.getEffectiveRule())) {
                // Truncated to whole seconds. Example: 10:15:30.987 is stored as 10:15:30.
                advancePaymentConfig.setEffectiveTime(LocalDateTime.now().withNano(0));
            }
            // 次日生效,将时间加一
            if (EffectiveRuleEnum.NEXT_DAY.getType().equals(advancePaymentApproveDto.getEffectiveRule())) {
                advancePaymentConfig.setEffectiveTime(LocalDateTime.now().plusDays(1).withNano(0));
            }
            // 自定义，从当前配置取值
            if (EffectiveRuleEnum.CUSTOMIZE.getType().equals(advancePaymentApproveDto.getEffectiveRule())) {
                advancePaymentConfig.setEffectiveTime(LocalDateTime
                        .parse(advancePaymentApproveDto.getEffectiveTime(), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                        .withNano(0));
            }
            advancePaymentConfig.setEffectiveBy(userInfo.getUserName());
        }
        advancePaymentConfig.setApproveTime(LocalDateTime.now());
        // Approve status, rule and type are stored as sent, whichever branch set the effective
        // time.
        advancePaymentConfig.setApproveStatus(advancePaymentApproveDto.getApproveStatus());
        advancePaymentConfig.setEffectiveRule(advancePaymentApproveDto.getEffectiveRule());
        advancePaymentConfig.setEffectiveType(advancePaymentApproveDto.getEffectiveType());
        return advancePaymentConfig;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean active(AdvancePaymentActiveDto advancePaymentActiveDto) {
        log.info("[执行生效/失效操作接口] advancePaymentActiveDto:{}", JSON.toJSONString(advancePaymentActiveDto));
        IAuthorizedUser userInfo = UserUtils.getUserInfo();
        // 状态变更，字段变更
        activeVerify(advancePaymentActiveDto);

        // These partial entities are written only in the deactivation branch. Activation reloads
        // full rows in activePaymentConfig.
        List<AdvancePaymentConfig> advancePaymentConfigs = advancePaymentActiveDto.getRecordIds()
                .stream()
                .map(advanceId -> buildActiveStatusEntity(advanceId , userInfo, advancePaymentActiveDto.getIsActive()))
                .collect(Collectors.toList());
        boolean b = false;
        // Deactivation sets the disable time to now on each requested row.
        if (AdvancePaymentActiveStatusEnum.UN_ACTIVE.getStatus().equals(advancePaymentActiveDto.getIsActive())) {
            // 未生效, 失效
            b = this.updateBatchById(advancePaymentConfigs);
        }

        if (AdvancePaymentActiveStatusEnum.ACTIVE.getStatus().equals(advancePaymentActiveDto.getIsActive())){
            // 生效
            b = activePaymentConfig(advancePaymentActiveDto.getRecordIds());
        }
        // TtlRunnable carries the user context into the worker, where insertActiveOperateLog reads
        // it for createBy.
        CompletableFuture.runAsync(TtlRunnable.get(() -> advancePaymentActiveDto.getRecordIds()
                .forEach(id -> insertActiveOperateLog(id, advancePaymentActiveDto.getIsActive()))));
        return b;
    }

    /**
     * For each id, siblings are retired before the row is activated. In the reverse order, the row
     * just given an effective time of now would pass invalidPaymentConfig's filter a moment later
     * and be disabled too.
     */
    private boolean activePaymentConfig(List<Long> ids) {
        IAuthorizedUser userInfo = UserUtils.getUserInfo();
        ids.forEach(id -> {
            // 根据ID获取数据实体
            AdvancePaymentConfig config = advancePaymentConfigMapper.selectById(id);
            // 1. 将相同维度的生效配置置为失效状态,失效时间设置当前时间
           invalidPaymentConfig(config,userInfo);
            // 2. 将当前配置置为生效, 生效时间置为当前时间
           validCurrentPaymentConfig(config,userInfo);
        });
        return true;
    }

    /**
     * The full reloaded entity is written back with effective time now, disable time cleared, and
     * the update fields set.
     */
    private void validCurrentPaymentConfig(AdvancePaymentConfig config, IAuthorizedUser userInfo) {
        LocalDateTime now = LocalDateTime.now();
        config.setEffectiveTime(now);
        config.setEffectiveBy(userInfo.getUserName());
        config.setDisableTime(null);
        config.setUpdateTime(now);
        config.setUpdateBy(userInfo.getUserName());
        advancePaymentConfigMapper.updateById(config);
    }

    /**
     * Filters in Java rather than with ACTIVE_SQL. Every same-dimension row whose effective time
     * has passed and that is not yet disabled gets disable time now, while rows scheduled to start
     * later keep their schedule.
     */
    private void invalidPaymentConfig(AdvancePaymentConfig config, IAuthorizedUser userInfo) {
        //查询相同维度的生效的数据
        LambdaQueryWrapper<AdvancePaymentConfig> lqw = new LambdaQueryWrapper<AdvancePaymentConfig>()
                .eq(AdvancePaymentConfig::getCompanyLevel,config.getCompanyLevel())
                .eq(config.getCompanyRecordId() != null, AdvancePaymentConfig::getCompanyRecordId,config.getCompanyRecordId())
                .isNull(config.getCompanyRecordId() == null, AdvancePaymentConfig::getCompanyRecordId)
                .eq(AdvancePaymentConfig::getProductLevel,config.getProductLevel())
                .eq(config.getProductCode() != null, AdvancePaymentConfig::getProductCode,config.getProductCode())
                .isNull(config.getProductCode() == null, AdvancePaymentConfig::getProductCode)
                .eq(AdvancePaymentConfig::getIsDelete, DeleteFlagEnum.NORMAL.getFlag());
        // No active filter is applied in SQL. Every non-deleted same-dimension row is loaded,
        // including the row being activated.
        List<AdvancePaymentConfig> list = advancePaymentConfigMapper.selectList(lqw);
        // Example: at 10:00, a row effective since 08:00 with no disable time gets disable time
        // 10:00, while a row effective from 12:00 is kept as it is.
        list = list.stream().filter(item -> item.getEffectiveTime() != null &&
                item.getEffectiveTime().isBefore(LocalDateTime.now()) &&
                (item.getDisableTime() == null || item.getDisableTime().isAfter(LocalDateTime.now())))
                .map(item -> {
                    LocalDateTime now = LocalDateTime.now();
                    item.setDisableTime(now);
                    item.setDisableBy(userInfo.getUserName());
                    item.setUpdateTime(now);
                    item.setUpdateBy(userInfo.getUserName());
                    return item;
                }).collect(Collectors.toList());
        // The batch update is skipped when no row qualified.
        if (!CollectionUtils.isEmpty(list)) {
            updateBatchById(list);
        }
    }

    /**
     * Returns a copy of the first active row from the most specific tier that has one, or null
     * when all four tiers are empty. Within a tier, the order is whatever the database returns.
     */
    @Override
    public AdvancePaymentConfigDto queryAdvanceByCompanyAndProduct(Long companyId, Long productRecordId) {
        log.info("[查询指定公司指定产品对应的回款配置接口] companyId:{}, productRecordId:{}", companyId,productRecordId);
        AdvancePaymentConfigDto advancePaymentConfigDto = new AdvancePaymentConfigDto();
        //根据产品ID获取产品code
        Product product = productMapper.selectById(productRecordId);
        if (ObjectUtils.isEmpty(product)) {
            throw new BusinessCheckException(Message.NO_MATCH_PRODUCT_INFO);
        }
        List<AdvancePaymentConfig> advancePaymentConfigs = new ArrayList<>();
        // 1. 指定公司, 指定产品   公司产品维度，取第一条数据
        LambdaQueryWrapper<AdvancePaymentConfig> companyProductQw = new LambdaQueryWrapper<AdvancePaymentConfig>()
                .eq(AdvancePaymentConfig::getCompanyRecordId,companyId)
                .eq(AdvancePaymentConfig::getProductCode,product.getProductCode())
                .eq(AdvancePaymentConfig::getIsDelete,DeleteFlagEnum.NORMAL.getFlag())
                .apply(ACTIVE_SQL);
        advancePaymentConfigs = advancePaymentConfigMapper.selectList(companyProductQw);
        if (!CollectionUtils.isEmpty(advancePaymentConfigs)) {
            BeanUtils.copyProperties(advancePaymentConfigs.get(0), advancePaymentConfigDto);
            return advancePaymentConfigDto;
        }
        // 2. 指定公司, 所有产品
        LambdaQueryWrapper<AdvancePaymentConfig> companyQw = new LambdaQueryWrapper<AdvancePaymentConfig>()
                .eq(AdvancePaymentConfig::getCompanyRecordId,companyId)
                .eq(AdvancePaymentConfig::getProductLevel, ProductLevelEnum.ALL.getCode())
                .eq(AdvancePaymentConfig::getIsDelete,DeleteFlagEnum.NORMAL.getFlag())
                .apply(ACTIVE_SQL);
        advancePaymentConfigs = advancePaymentConfigMapper.selectList(companyQw);
        if (!CollectionUtils.isEmpty(advancePaymentConfigs)) {
            BeanUtils.copyProperties(advancePaymentConfigs.get(0), advancePaymentConfigDto);
            return advancePaymentConfigDto;
        }
        // 3. 所有公司, 指定产品
        LambdaQueryWrapper<AdvancePaymentConfig> productQw = new LambdaQueryWrapper<AdvancePaymentConfig>()
                .eq(AdvancePaymentConfig::getCompanyLevel, CompanyLevelEnum.ALL.getCode())
                .eq(AdvancePaymentConfig::getProductCode,product.getProductCode())
                .eq(AdvancePaymentConfig::getIsDelete,DeleteFlagEnum.NORMAL.getFlag())
                .apply(ACTIVE_SQL);
        advancePaymentConfigs = advancePaymentConfigMapper.selectList(productQw);
        if (!CollectionUtils.isEmpty(advancePaymentConfigs)) {
            BeanUtils.copyProperties(advancePaymentConfigs.get(0), advancePaymentConfigDto);
            return advancePaymentConfigDto;
        }
        // 4. 所有公司，所有产品
        LambdaQueryWrapper<AdvancePaymentConfig> allQw = new LambdaQueryWrapper<AdvancePaymentConfig>()
                .eq(AdvancePaymentConfig::getCompanyLevel, CompanyLevelEnum.ALL.getCode())
                .eq(AdvancePaymentConfig::getProductLevel, ProductLevelEnum.ALL.getCode())
                .eq(AdvancePaymentConfig::getIsDelete,DeleteFlagEnum.NORMAL.getFlag())
                .apply(ACTIVE_SQL);
        advancePaymentConfigs = advancePaymentConfigMapper.selectList(allQw);
        if (!CollectionUtils.isEmpty(advancePaymentConfigs)) {
            BeanUtils.copyProperties(advancePaymentConfigs.get(0), advancePaymentConfigDto);
            return advancePaymentConfigDto;
        }
        return null;
    }

    /**
     * Public, and called inside the async task in active(). The log type follows the same status
     * mapping used there.
     */
    public Boolean insertActiveOperateLog(Long id, Integer isActive) {
        AdvancePaymentOperateLogDto operateLogDto = new AdvancePaymentOperateLogDto();
        operateLogDto.setAdvancePaymentRecordId(id);
        if (AdvancePaymentActiveStatusEnum.UN_ACTIVE.getStatus().equals(isActive)) {
            operateLogDto.setType(AdvanceOperateLogEnum.UN_ACTIVE.getType());
        }
        if (AdvancePaymentActiveStatusEnum.ACTIVE.getStatus().equals(isActive)) {
            operateLogDto.setType(AdvanceOperateLogEnum.ACTIVE.getType());
        }
        operateLogDto.setCreateBy(UserUtils.getUserInfo().getUsername());
        return paymentOperateLogService.insertPaymentOperateLog(operateLogDto);
    }


    /**
     * Runs before any write in active(). A single failing row throws and aborts the whole request.
     */
    private void activeVerify(AdvancePaymentActiveDto advancePaymentActiveDto) {
        LambdaQueryWrapper<AdvancePaymentConfig> qw = new LambdaQueryWrapper<AdvancePaymentConfig>()
                .in(AdvancePaymentConfig::getRecordId, advancePaymentActiveDto.getRecordIds());
        List<AdvancePaymentConfig> configs = advancePaymentConfigMapper.selectList(qw);
        configs.forEach(config -> {
            // 未提交、待审批、审核驳回状态不可进行生失效操作， 审核通过后再进行生失效状态判断
            if (AdvancePaymentApproveStatusEnum.UN_COMMITTED.getStatus().equals(config.getApproveStatus())
                || AdvancePaymentApproveStatusEnum.SUBMITTED.getStatus().equals(config.getApproveStatus())
                || AdvancePaymentApproveStatusEnum.UN_PASSED.getStatus().equals(config.getApproveStatus())) {
                throw new BusinessCheckException(Message.WITHOUT_APPROVE_ACTIVE_ERROR);
            } else {
                // isActive is compared with literals after unboxing, so a null value throws
                // NullPointerException here. Activating a row that is already active is refused.
                if (advancePaymentActiveDto.getIsActive() == 1
                        && PaymentConfigActiveUtil.isActive(config.getEffectiveTime(), config.getDisableTime())) {
                    log.warn("[已生效产品不允许再进行生效操作] id:{}", config.getRecordId());
                    throw new BusinessCheckException(Message.ACTIVE_PAYMENT_NOT_ALLOW_ACTIVE);
                }
                // Activating a row that has already been invalidated is refused.
                if (advancePaymentActiveDto.getIsActive() == 1
                        && PaymentConfigActiveUtil.isInvalidation(config.getDisableTime())) {
                    log.warn("[已停用产品不允许再进行生效停用操作] id:{}", config.getRecordId());
                    throw new BusinessCheckException(Message.INVALID_PAYMENT_NOT_ALLOW_OPERATE);
                }
                // Deactivation is allowed only from the active state. Other isActive values pass
                // all three checks.
                if (advancePaymentActiveDto.getIsActive() == 0 &&
                    !PaymentConfigActiveUtil.isActive(config.getEffectiveTime(), config.getDisableTime())) {
                    log.warn("[非生效产品不允许进行停用操作] id:{}", config.getRecordId());
                    throw new BusinessCheckException(Message.NOT_VALID_PAYMENT_STOP_ERROR);
                }
            }
        });

    }

    /**
     * Partial entity for active(). Deactivation sets the disable time and disabledBy; activation
     * sets the effective time and effectiveBy.
     */
    private AdvancePaymentConfig buildActiveStatusEntity(Long advanceId, IAuthorizedUser userInfo, Integer isActive) {
        AdvancePaymentConfig advancePaymentConfig = new AdvancePaymentConfig();
        advancePaymentConfig.setRecordId(advanceId);
        advancePaymentConfig.setUpdateBy(userInfo.getUserName());
        advancePaymentConfig.setUpdateTime(LocalDateTime.now());
        if (AdvancePaymentActiveStatusEnum.UN_ACTIVE.getStatus().equals(isActive)) {
            advancePaymentConfig.setDisableTime(LocalDateTime.now());
            advancePaymentConfig.setDisableBy(userInfo.getUserName());
        }
        if ( AdvancePaymentActiveStatusEnum.ACTIVE.getStatus().equals(isActive)) {
            advancePaymentConfig.setEffectiveTime(LocalDateTime.now());
            advancePaymentConfig.setEffectiveBy(userInfo.getUserName());
        }
       return advancePaymentConfig;
    }

}
