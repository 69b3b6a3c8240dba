/*
 * Audits payment-application transactions that belong to mortgage (debt) records, and produces the
 * lists, exports and file bundles that operations staff need for that audit. An approval first
 * rejects any passed item whose ticket source is expired. It then updates each transaction's
 * status and rolls those statuses up to the owning mortgage, all inside one database transaction.
 * Next it pushes each outcome to the external middle-station helper, and finally writes operation
 * logs and signing URLs asynchronously. The list and export methods enrich mapper rows with status
 * descriptions, image-generation status and whether registration dup-check files exist, the last
 * taken from queryZdFileList. The file methods upload dup-check files to object storage and link
 * every file to every named mortgage, soft-delete them, and stream a zip of a transaction's
 * invoice, contract, payment-order and registration files.
 */
package com.calnelor.finance.dvas.service.impl;

import cn.hutool.core.util.ZipUtil;
import cn.hutool.http.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.IOUtils;
import com.alibaba.ttl.TtlRunnable;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.github.pagehelper.PageHelper;
import com.google.common.collect.Lists;
import com.calnelor.finance.dvas.api.notice.PageBean;
import com.calnelor.finance.dvas.business.config.MortgageOperateLogContent;
import com.calnelor.finance.dvas.constant.CommonConstant;
import com.calnelor.finance.dvas.dto.FileOssInfoDto;
import com.calnelor.finance.dvas.dto.MQSettlementItemDTO;
import com.calnelor.finance.dvas.dto.MortgageZdFileDto;
import com.calnelor.finance.dvas.dto.OperateAuditParamDto;
import com.calnelor.finance.dvas.dto.abc.LoanApplyInvoiceDto;
import com.calnelor.finance.dvas.dto.download.SafeDownloadRequest;
import com.calnelor.finance.dvas.dto.paymentapply.PaymentContractDto;
import com.calnelor.finance.dvas.dto.paymentapply.PaymentOrderResponseDto;
import com.calnelor.finance.dvas.dto.wilmar.communal.ApplyPlayAmount;
import com.calnelor.finance.dvas.dto.wilmar.communal.ApplyPlayExport;
import com.calnelor.finance.dvas.dto.wilmar.operation.AuditAbcParamDto;
import com.calnelor.finance.dvas.dto.wilmar.operation.AuditAbcResponseDto;
import com.calnelor.finance.dvas.dto.wilmar.operation.AuditResponseDto;
import com.calnelor.finance.dvas.dto.wilmar.operation.OperationAuditDto;
import com.calnelor.finance.dvas.dto.wilmar.operation.OperationAuditRequest;
import com.calnelor.finance.dvas.dto.wilmar.operation.PaymentAuthRequest;
import com.calnelor.finance.dvas.dto.wilmar.operation.PaymentAuthResponse;
import com.calnelor.finance.dvas.dto.wilmar.operation.PaymentProgressRequest;
import com.calnelor.finance.dvas.dto.wilmar.operation.PaymentProgressResponse;
import com.calnelor.finance.dvas.dto.wilmar.operation.ProductProcessResponse;
import com.calnelor.finance.dvas.dto.wilmar.operation.SdeAuditExportDto;
import com.calnelor.finance.dvas.dto.wilmar.operation.TransInfoDto;
import com.calnelor.finance.dvas.entity.AdvancePaymentConfig;
import com.calnelor.finance.dvas.entity.CenterConsumerInfo;
import com.calnelor.finance.dvas.entity.Mortgage;
import com.calnelor.finance.dvas.entity.MortgageOperationLog;
import com.calnelor.finance.dvas.entity.MortgageTransRelation;
import com.calnelor.finance.dvas.entity.MortgageZdCheckDupFile;
import com.calnelor.finance.dvas.entity.Product;
import com.calnelor.finance.dvas.entity.ProductWhiteList;
import com.calnelor.finance.dvas.enums.CenterEnum;
import com.calnelor.finance.dvas.enums.DeleteFlagEnum;
import com.calnelor.finance.dvas.enums.ExpireStatusEnum;
import com.calnelor.finance.dvas.enums.ImageFileStatus;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.enums.MortgageStatusEnum;
import com.calnelor.finance.dvas.enums.PaymentApplyStatusEnum;
import com.calnelor.finance.dvas.enums.ProductEnum;
import com.calnelor.finance.dvas.enums.StatusEnum;
import com.calnelor.finance.dvas.enums.SystemNameEnum;
import com.calnelor.finance.dvas.enums.TransTypeEnum;
import com.calnelor.finance.dvas.enums.ZdFileStatusEnum;
import com.calnelor.finance.dvas.enums.paymentApply.SdeFlagEnum;
import com.calnelor.finance.dvas.exception.BusinessCheckException;
import com.calnelor.finance.dvas.exception.DvasServiceException;
import com.calnelor.finance.dvas.repository.AdvancePaymentConfigMapper;
import com.calnelor.finance.dvas.repository.CenterConsumerInfoMapper;
import com.calnelor.finance.dvas.repository.LoanAgreementMapper;
import com.calnelor.finance.dvas.repository.MortgageAgreementMapper;
import com.calnelor.finance.dvas.repository.MortgageMapper;
import com.calnelor.finance.dvas.repository.MortgageOperationLogMapper;
import com.calnelor.finance.dvas.repository.MortgageTransRelationMapper;
import com.calnelor.finance.dvas.repository.ProductMapper;
import com.calnelor.finance.dvas.repository.ProductWhiteListMapper;
import com.calnelor.finance.dvas.repository.wilmar.center.AccountsPayableMapper;
import com.calnelor.finance.dvas.repository.wilmar.communal.ApplyPlayMapper;
import com.calnelor.finance.dvas.repository.wilmar.supplier.AssetManagementMapper;
import com.calnelor.finance.dvas.service.api.IMortgageService;
import com.calnelor.finance.dvas.service.api.IOperationalAuditService;
import com.calnelor.finance.dvas.service.api.communal.IAuditLogService;
import com.calnelor.finance.dvas.service.api.wilmar.supplier.IAssetManagementService;
import com.calnelor.finance.dvas.util.BankFileUploadToSFTPUtils;
import com.calnelor.finance.dvas.util.CommonTools;
import com.calnelor.finance.dvas.util.MiddleStationInterfaceHelper;
import com.calnelor.finance.dvas.util.OssUtils;
import com.calnelor.finance.dvas.util.UserUtils;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.time.DateFormatUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;
import org.springframework.web.multipart.MultipartFile;

/**
 * Spring singleton service whose collaborators are all injected. helper and
 * middleStationInterfaceHelper have the same type: helper serves most remote calls, and the other
 * is used only for the per-package goods lookup in queryPaymentAuthListPage.
 */
@Service
public class OperationalAuditServiceImpl implements IOperationalAuditService {

    private static final Logger log = LoggerFactory.getLogger(OperationalAuditServiceImpl.class);

    @Resource
    private MortgageTransRelationMapper mortgageTransRelationMapper;

    @Resource
    private MortgageMapper mortgageMapper;

    @Autowired
    private MiddleStationInterfaceHelper helper;

    @Autowired
    private IMortgageService mortgageService;

    @Resource
    private ApplyPlayMapper applyPlayMapper;

    @Resource
    private MortgageOperationLogMapper logMapper;

    @Autowired
    private MortgageOperateLogContent content;

    @Resource
    private AdvancePaymentConfigMapper advancePaymentConfigMapper;

    @Autowired
    private IAssetManagementService assetManagementService;

    @Autowired
    private OssUtils ossUtils;

    @Autowired
    private MortgageZdCheckDupFileServiceImpl mortgageZdCheckDupFileService;


    @Autowired
    private IAuditLogService auditLogService;

    @Resource
    private AccountsPayableMapper accountsPayableMapper;

    @Resource
    private ProductMapper productMapper;

    @Resource
    private ProductWhiteListMapper productWhiteListMapper;

    @Resource
    private CenterConsumerInfoMapper centerConsumerInfoMapper;


    @Resource
    private AssetManagementMapper assetManagementMapper;

    @Autowired
    private MiddleStationInterfaceHelper middleStationInterfaceHelper;

    /**
     * Template location passed as the first argument to CommonTools.createExcelMultipleSheet when
     * building the audit export workbook.
     */
    @Value("${export.temp.sdeAuditOperate}")
    private String sdeAuditOperateUrl;

    /**
     * Compared as a string with Boolean.FALSE.toString(), so only the exact text "false" (the
     * default) streams the export to the browser; any other value uploads it to object storage and
     * starts a safe-download request instead.
     */
    @Value("${operation.download.flag:false}")
    private String downloadFlag;

    /**
     * Comma-separated product ids that narrow the audit list; the empty default turns the
     * narrowing off in queryAuditList. Each entry is compared as a raw string with the id's
     * toString(), so entries must not carry spaces.
     */
    @Value("${abc.allow.product:}")
    private String abcAllowProduct;

    /**
     * Keys of the small status map that uploadCheckDupFile and delZdFile fill and then hand to the
     * async audit log.
     */
    private static final String ERROR_MSG = "errorMsg";
    private static final String STATUS = "status";

    /**
     * Package names taken from configuration; queryPaymentAuthListPage makes one remote goods
     * lookup per entry for each supplier row.
     */
    @Value("${xplat.packageName:}")
    private String[] packageNames;

    @Resource
    private IAssetManagementService assetManagementWilmarService;

    @Resource
    private  BankFileUploadToSFTPUtils bankFileUploadToSFTPUtils;

    @Resource
    private MortgageAgreementMapper mortgageAgreementMapper;

    @Resource
    private LoanAgreementMapper loanAgreementMapper;

    private MortgageTransRelation mortgageTransRelation;

    /**
     * 审核接口
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean approve(OperationAuditRequest request) {
        // Runs in one transaction that rolls back on any exception, so a failed expiry check,
        // status check or remote sync undoes the status rows written earlier in the same call.
        log.info("[执行运营审核接口] request:{}", JSON.toJSONString(request));
        //校验单据超过审批时效，不允许进行审核
        List<OperationAuditDto> datas = request.getDatas();
        // Must run before any update: it throws if any item marked as passed points at an expired
        // ticket source, so nothing is written in that case.
        businessVerify(request);

        //处理审核数据
        handAuditRecords(datas);

        // Always returns true; every failure is reported by an exception, which also triggers the
        // rollback.
        return true;
    }

    /**
     * 票源已过期的单据，不能审核通过
     */
    private void businessVerify(OperationAuditRequest request) {
        //拿出审批通过且已过期的数据
        List<OperationAuditDto> datas = request.getDatas().parallelStream().filter(data -> data.getStatusFlag()).filter(data -> {
            // Only items with statusFlag true get here, so rejecting an expired transaction is
            // still allowed; each check is a database lookup by transaction number.
            String transNo = data.getTransNo();
            List<MortgageTransRelation> mortgageTransRelations = mortgageTransRelationMapper.selectListByTransNo(transNo);
            // Only the first relation row for the number decides expiry; an empty result makes
            // get(0) throw IndexOutOfBoundsException.
            MortgageTransRelation mortgageTransRelation = mortgageTransRelations.get(0);
            return ExpireStatusEnum.EXPIRED.getCode().equals(mortgageTransRelation.getExpireStatus());
        }).collect(Collectors.toList());

        // No passed item is expired, so verification succeeds without side effects.
        if (CollectionUtils.isEmpty(datas)) {
            return;
        }

        //存在过期单据，直接抛出异常
        String assertNos = datas.stream().map(OperationAuditDto::getAssertNo).distinct().collect(Collectors.joining(","));
        // Both lists are de-duplicated and comma-joined into the message arguments; for example
        // items (A1,T1) and (A1,T2) yield "A1" and "T1,T2".
        String transNos = datas.stream().map(OperationAuditDto::getTransNo).distinct().collect(Collectors.joining(","));
        throw new BusinessCheckException(Message.SDE_APPROVE_PASS_EXPIRE_PAYMENT, new Object[]{assertNos, transNos});
    }


    @Override
    public IPage<TransInfoDto> queryTransListByMortgageId(Integer current, Integer size, List<Long> mortgageRecordIds) {
        // The page object is built by hand from current and size and handed to the mapper, which
        // uses it for the paged query; the records are then replaced with the enriched list.
        log.info("[执行查询审核单据列表接口] mortgageRecordIds:{}", mortgageRecordIds);
        IPage<TransInfoDto> page = new Page<>();
        page.setCurrent(current);
        page.setSize(size);
        List<TransInfoDto> transInfoDtos = mortgageMapper.queryTransInfoListByMortgageId(page, mortgageRecordIds);
        // For each row this makes one remote image-status call and one file query, so the cost of
        // the page grows linearly with its size.
        transInfoDtos.stream().forEach(record -> {
            //设置可否审核项
            if (MortgageStatusEnum.OP_AUDITING_REJECT.getStatus() == record.getStatusExt()) {
                record.setStatusFlag(false);
            } else {
                record.setStatusFlag(true);
            }
            //补充业务单据状态描述
            String statusDesc = Arrays.stream(MortgageStatusEnum.values()).filter(transStatusEnum -> transStatusEnum.getStatus() == record.getStatusExt()).findFirst().map(MortgageStatusEnum::getDesc).orElse("");
            // A status code with no matching enum constant gets an empty description rather than
            // null.
            record.setStatusDesc(statusDesc);
            //补充查询影像url状态
            Integer imageStatus = helper.queryGenerateImageStatus(Lists.newArrayList(record.getTransNo()));
            record.setImageUrlStatus(imageStatus);
            //影像状态描述
            ImageFileStatus imageFileStatus = Arrays.stream(ImageFileStatus.values()).filter(item -> item.getStatus().equals(imageStatus)).findFirst().orElse(null);
            // When the returned status matches no ImageFileStatus constant, the description stays
            // unset.
            if (imageFileStatus != null) {
                record.setImageUrlStatusDesc(imageFileStatus.getDesc());
            }

            //补充中登文件状态
            List<MortgageZdFileDto> mortgageZdFileDtos = queryZdFileList(record.getMortgageRecordId());
            // UPLOAD when at least one non-deleted registration file is linked to the mortgage,
            // otherwise NOT_UPLOAD; queryZdFileList never returns null, so size() is always
            // callable.
            Integer zdFileStatus = mortgageZdFileDtos.size() > 0 ? ZdFileStatusEnum.UPLOAD.getStatus() : ZdFileStatusEnum.NOT_UPLOAD.getStatus();
            record.setZdFileStatus(zdFileStatus);

            ZdFileStatusEnum zdFileStatusEnum = Arrays.stream(ZdFileStatusEnum.values()).filter(item -> item.getStatus().equals(zdFileStatus)).findFirst().orElse(null);
            if (zdFileStatusEnum != null) {
                record.setZdFileStatusDesc(zdFileStatusEnum.getDesc());
            }
        });

        page.setRecords(transInfoDtos);
        return page;
    }

    @Override
    public IPage<AuditResponseDto> queryAuditList(OperateAuditParamDto operateAuditParamDto) {
        // Same product scoping as the export, except that here an empty result returns an empty
        // page instead of throwing.
        log.info("[执行查询sde审核列表接口] operateAuditParamDto:{}", JSON.toJSONString(operateAuditParamDto));
        IPage<AuditResponseDto> page = new Page<>();
        page.setCurrent(operateAuditParamDto.getCurrent());
        page.setSize(operateAuditParamDto.getSize());
        // Products the current user may see; everything below is limited to them.
        List<Long> productIds = mortgageService.getCurrentUserProductIdList();
        // When both sides are present, the user's products are intersected with the configured
        // list; for example user ids [3,7,9] and "7,9,12" leave [7,9]. An empty user list skips
        // this and falls into the empty-page return below.
        if (!CollectionUtils.isEmpty(productIds) && StringUtils.hasLength(abcAllowProduct)) {
            String[] productIdStr = abcAllowProduct.split(",");
            List<String> productIdList = Arrays.stream(productIdStr).collect(Collectors.toList());
            productIds = productIds.stream().filter(id -> productIdList.contains(id.toString())).collect(Collectors.toList());
        }

        // Returns the page with only current and size set, without touching the mapper.
        if (CollectionUtils.isEmpty(productIds)) {
            log.warn("[该用户暂无有权限产品]");
            return page;
        }

        operateAuditParamDto.setProductIds(productIds);
        // Each product code maps to the one shared empty list, so only the keys carry information
        // to the mapper; products that share a code collapse into one key.
        Map<String, List<String>> map = new HashMap<>();
        List<Product> products = productMapper.queryProductInfos(productIds);
        List<String> values = Lists.newArrayList();
        products.stream().forEach(p -> {
            List list = map.put(p.getProductCode(), values);
        });

        operateAuditParamDto.setMap(map);
        // The five status groups from CommonConstant are passed along so the query can classify
        // pending, passed, passed-to-bank, rejected and all records.
        List<AuditResponseDto> records = mortgageMapper.queryAuditListPage(page, operateAuditParamDto,
                CommonConstant.sdeAuditPendingStatus, CommonConstant.sdeAuditPassStatus, CommonConstant.sdeAuditPassBankStatus,
                CommonConstant.sdeAuditRejectStatus, CommonConstant.sdeAuditAll);
        // Sorting by mortgage id, newest first, happens after paging, so it orders rows only
        // within the fetched page.
        records = records.stream().sorted(Comparator.comparing(AuditResponseDto::getMortgageRecordId).reversed()).collect(Collectors.toList());
        // Enrichment runs on a parallel stream; each record is changed only by its own task, and
        // none of the enrichment reads user context.
        records.parallelStream().forEach(record -> handleAuditResponseDetail(record));

        page.setRecords(records);
        return page;
    }


    /**
     * abc投资者待审核列表查询
     *
     * @param auditAbcParamDto
     * @return
     */
    @Override
    public List<AuditAbcResponseDto> queryAuditAbcList(AuditAbcParamDto auditAbcParamDto) {
        // PageHelper applies only to the next query on this thread, so startPage must stay
        // directly before the mapper call.
        PageHelper.startPage(auditAbcParamDto.getCurrent(), auditAbcParamDto.getSize());
        List<AuditAbcResponseDto> auditAbcResponseDtos = mortgageMapper.queryAuditAbcList(auditAbcParamDto, ProductEnum.WILMAR_ABC.getCode());
        auditAbcResponseDtos.stream().forEach(item -> {
            handleAuditAbcResponse(item);
            // The prefix is added after handleAuditAbcResponse, because that call looks up image
            // status with the raw asset number; for example code X and asset A100 become "X~A100".
            item.setAssertNo(ProductEnum.WILMAR_ABC.getCode() + "~" + item.getAssertNo());
            item.setStatusDesc(MortgageStatusEnum.getMortgageStatusEnumByCode(item.getStatus()));
            // compareTo is used so that 0, 0.00 and null all hide both the actual amount and the
            // actual fee.
            if (null == item.getActualAmount() || item.getActualAmount().compareTo(BigDecimal.ZERO) == 0) {
                item.setActualAmount(null);
                item.setActualFee(null);
            }
        });

        return auditAbcResponseDtos;
    }

    @Override
    public void uploadBankAssets(Long recordId, HttpServletRequest request, HttpServletResponse response) {
        // Collects a transaction's invoice images, contracts, payment orders and registration
        // files into a temporary directory, zips it and writes the zip to the response; the
        // finally block removes both the zip and the directory.
        OutputStream toClient = null;
        File zipFile = null;
        File file = null;

        // recordId is the relation's own primary key; a missing row leaves null here and fails on
        // the next line.
        MortgageTransRelation mortgageTransRelation = mortgageTransRelationMapper.selectById(recordId);

        List<LoanApplyInvoiceDto> loanApplyInvoiceDtos = assetManagementMapper.queryLoanApplyInvoiceListByTransNo(mortgageTransRelation.getTransNo());


        // The directory name is the current epoch milliseconds under the working directory, and
        // the zip later reuses the same number as its name.
        long time = new Date().getTime();
        String strDir = System.getProperty("user.dir") + "/" + time + "/";

        file = new File(strDir);
        // mkdir creates only the last path element, which is enough because the working directory
        // already exists.
        file.mkdir();

        // A holder is used because the lambdas below cannot reassign a local; it turns true once
        // any download writes more than zero bytes.
        AtomicReference<Boolean> f = new AtomicReference<>(false);

        for (LoanApplyInvoiceDto loanApplyInvoiceDto : loanApplyInvoiceDtos) {

            String imageUrl = loanApplyInvoiceDto.getImageUrl();

            if (org.apache.commons.lang.StringUtils.isNotBlank(imageUrl)) {
                // The name is taken from the text after the last slash of the URL, and createFile
                // trims it again and picks a free name on collision.
                String imageName = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
                File zxFile = createFile(strDir, imageName);
                // Hutool returns the number of bytes written to the target file.
                Long fileSize = HttpUtil.downloadFile(imageUrl, zxFile);
                // A zero-byte download is logged and skipped, so it does not count towards the
                // at-least-one-file rule.
                if (fileSize <= 0) {
                    log.error("fileSize is :{} url:{}  name:{}", fileSize, imageUrl, strDir);
                    continue;
                }
                f.set(true);

            }

        }

        String transNo = mortgageTransRelation.getTransNo();
        //合同
        PageBean<PaymentContractDto> pageContract = helper.queryPaymentContractList(transNo, 1, 1000);

        // Only the first page of up to 1000 contracts is fetched; entries without a URL are
        // skipped.
        pageContract.getResult().stream().forEach(item -> {
            String fileURL = item.getFileURL();
            String fileName = item.getFileName();
            if (org.apache.commons.lang.StringUtils.isNotBlank(fileURL)) {
                File zxFile = createFile(strDir, fileName);
                Long fileSize = HttpUtil.downloadFile(fileURL, zxFile);
                if (fileSize <= 0) {
                    log.error("fileSize is :{} url:{}  name:{}", fileSize, fileURL, strDir);
                } else {
                    f.set(true);
                }
            }
        });

        //委托付款
        PageBean<PaymentOrderResponseDto> pageOrder = helper.queryPaymentOrderList(transNo, 2, 1, 1000);

        // Payment orders come from the first page of up to 1000, queried with the fixed arguments
        // shown; the download rules match the contract loop.
        pageOrder.getResult().forEach(item -> {
            String fileURL = item.getFileURL();
            String fileName = item.getFileName();
            if (org.apache.commons.lang.StringUtils.isNotBlank(fileURL)) {
                File zxFile = createFile(strDir, fileName);
                Long fileSize = HttpUtil.downloadFile(fileURL, zxFile);
                if (fileSize <= 0) {
                    log.error("fileSize is :{} url:{}  name:{}", fileSize, fileURL, strDir);
                } else {
                    f.set(true);
                }
            }
        });

        // Only non-deleted registration files linked to the transaction's mortgage are added.
        List<MortgageZdFileDto> mortgageZdFileDtos = queryZdFileList(mortgageTransRelation.getMortgageRecordId());

        mortgageZdFileDtos.stream().forEach(item -> {
            String fileURL = item.getFileUrl();
            String fileName = item.getFileName();
            if (org.apache.commons.lang.StringUtils.isNotBlank(fileURL)) {
                File zxFile = createFile(strDir, fileName);
                Long fileSize = HttpUtil.downloadFile(fileURL, zxFile);
                if (fileSize <= 0) {
                    log.error("fileSize is :{} url:{}  name:{}", fileSize, fileURL, strDir);
                } else {
                    f.set(true);
                }
            }
        });

        // If nothing was downloaded, the empty directory is removed and a business error is thrown
        // instead of sending an empty archive.
        if (!f.get()) {
            CommonTools.deleteFile(file);
            throw new DvasServiceException(Message.ABC_LOAN_OPERATIONAL_BANK);
        }

        try {
            // The zip is written beside the temporary directory, for example
            // <workdir>/1700000000000.zip, and holds that directory's files.
            String simpleFileName = time + ".zip";
            String fileName = System.getProperty("user.dir") + "/" + simpleFileName;
            zipFile = ZipUtil.zip(strDir, fileName);
            // The whole zip is read into one buffer sized by available() before any header is
            // written.
            InputStream fis = new BufferedInputStream(new FileInputStream(fileName));
            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            fis.close();
            // The file name holds only digits and ".zip", so the default-charset byte conversion
            // leaves it unchanged.
            response.addHeader("Content-Disposition", "attachment;filename=" + new String(simpleFileName.getBytes()));
            // The Content-Length is taken from the zip file on disk.
            response.addHeader("Content-Length", "" + zipFile.length());

            toClient = new BufferedOutputStream(response.getOutputStream());
            response.setContentType("application/octet-stream");
            toClient.write(buffer);
            toClient.flush();
        } catch (Exception e) {
            // Any failure during zipping or writing becomes a RuntimeException that carries only
            // the original message.
            throw new RuntimeException(e.getMessage());
        } finally {
            //关闭流
            if (null != toClient) {
                // Runs after success and after failure alike, and closes the response stream
                // before the local files are deleted.
                IOUtils.close(toClient);
            }
            //删除本地文件
            if (null != zipFile) {
                zipFile.delete();
            }
            // Deletes the temporary download directory whether or not the zip succeeded.
            if (null != file) {
                CommonTools.deleteFile(file);
            }
        }
    }

    private File createFile(String strDir, String fileName) {
        // Keeps only the text after the last '/' or '\\', so "a/b\\c.pdf" becomes "c.pdf".
        fileName = fileName.substring(Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1);
        File zxFile = new File(strDir + fileName);
        // On a name clash a counter goes before the last dot: with inv.pdf taken it tries
        // inv(1).pdf, then inv(2).pdf, until a free name is found.
        if (zxFile.exists()) {
            String toPrefix = fileName.substring(0, fileName.lastIndexOf("."));
            String toSuffix = fileName.substring(fileName.lastIndexOf("."));
            int i = 1;
            while (zxFile.exists() && i < Integer.MAX_VALUE) {
                // Each try builds a new path; the loop stops at the first path that does not
                // exist.
                zxFile = new File(strDir + toPrefix + "(" + i + ")" + toSuffix);
                i++;
            }
        }
        // Only a path is returned; the file itself is created by the caller's download.
        return zxFile;
    }


    private void handleAuditAbcResponse(AuditAbcResponseDto record) {
        // Image status is looked up by the record's asset number here, while the other lists look
        // it up by transaction numbers.
        List<String> assertNoList = Arrays.asList(record.getAssertNo());
        //补充查询影像url状态
        Integer imageStatus = helper.queryGenerateImageStatus(assertNoList);
        // An unknown image status leaves the description unset.
        record.setImageUrlStatus(imageStatus);
        //影像状态描述
        ImageFileStatus imageFileStatus = Arrays.stream(ImageFileStatus.values()).filter(item -> item.getStatus().equals(imageStatus)).findFirst().orElse(null);
        if (imageFileStatus != null) {
            record.setImageUrlStatusDesc(imageFileStatus.getDesc());
        }

        //补充中登文件状态
        List<MortgageZdFileDto> mortgageZdFileDtos = queryZdFileList(record.getMortgageRecordId());
        // UPLOAD if any live registration file is linked to the mortgage, otherwise NOT_UPLOAD.
        Integer zdFileStatus = mortgageZdFileDtos.size() > 0 ? ZdFileStatusEnum.UPLOAD.getStatus() : ZdFileStatusEnum.NOT_UPLOAD.getStatus();
        record.setZdFileStatus(zdFileStatus);

        ZdFileStatusEnum zdFileStatusEnum = Arrays.stream(ZdFileStatusEnum.values()).filter(item -> item.getStatus().equals(zdFileStatus)).findFirst().orElse(null);
        if (zdFileStatusEnum != null) {
            record.setZdFileStatusDesc(zdFileStatusEnum.getDesc());
        }
    }


    private void handleAuditResponseDetail(AuditResponseDto record) {
        Long mortgageRecordId = record.getMortgageRecordId();
        // All relation rows of the mortgage, whether audited or not, feed the totals and the
        // image-status query below.
        List<MortgageTransRelation> mortgageTransRelations = mortgageTransRelationMapper.queryMortgageRelationByMortgageId(mortgageRecordId);
        List<String> transNoList = mortgageTransRelations.stream().map(MortgageTransRelation::getTransNo).collect(Collectors.toList());

        //补充应付金额，应付费用
        BigDecimal applyPayAmount = mortgageTransRelations.stream().map(MortgageTransRelation::getApplyPayAmount).reduce((b1, b2) -> b1.add(b2)).orElse(new BigDecimal(0));
        // Sums the applied payment amounts; with no relations the result is zero. For example
        // 100.00 and 50.50 give 150.50.
        record.setApplyPayAmount(applyPayAmount);
        // Applied fees are summed the same way and are likewise zero when the list is empty.
        BigDecimal applyPayFee = mortgageTransRelations.stream().map(MortgageTransRelation::getApplyPayFee).reduce((b1, b2) -> b1.add(b2)).orElse(new BigDecimal(0));
        record.setApplyPayFee(applyPayFee);

        //补充债权状态描述
        MortgageStatusEnum statusEnum = Arrays.stream(MortgageStatusEnum.values()).filter(item -> Integer.valueOf(item.getStatus()).equals(record.getStatus())).findFirst().orElse(null);
        // The enum's status is boxed with Integer.valueOf so it can be compared with the record's
        // Integer status; no match leaves the description unset.
        if (statusEnum != null) {
            record.setStatusDesc(statusEnum.getDesc());
        }

        //补充查询影像url状态
        Integer imageStatus = helper.queryGenerateImageStatus(transNoList);
        // A single image status is returned for all of the mortgage's transaction numbers
        // together.
        record.setImageUrlStatus(imageStatus);

        ImageFileStatus imageFileStatus = Arrays.stream(ImageFileStatus.values()).filter(item -> item.getStatus().equals(imageStatus)).findFirst().orElse(null);
        if (imageFileStatus != null) {
            record.setImageUrlStatusDesc(imageFileStatus.getDesc());
        }

        //补充中登文件状态
        List<MortgageZdFileDto> mortgageZdFileDtos = queryZdFileList(mortgageRecordId);
        // Same rule as the other lists: any live registration file means UPLOAD.
        Integer zdFileStatus = mortgageZdFileDtos.size() > 0 ? ZdFileStatusEnum.UPLOAD.getStatus() : ZdFileStatusEnum.NOT_UPLOAD.getStatus();
        record.setZdFileStatus(zdFileStatus);

        ZdFileStatusEnum zdFileStatusEnum = Arrays.stream(ZdFileStatusEnum.values()).filter(item -> item.getStatus().equals(zdFileStatus)).findFirst().orElse(null);
        if (zdFileStatusEnum != null) {
            record.setZdFileStatusDesc(zdFileStatusEnum.getDesc());
        }
    }

    @Override
    public void exportAuditList(OperateAuditParamDto operateAuditParamDto, HttpServletRequest request, HttpServletResponse response) {
        log.info("[执行导出运营审核列表接口] operateAuditParamDto:{}", JSON.toJSONString(operateAuditParamDto));
        // Unlike queryAuditList, this applies no configured product filter, and an empty product
        // list throws instead of returning empty.
        List<Long> productIds = mortgageService.getCurrentUserProductIdList();
        // Product ids are set on the parameter object, which the two mapper queries below read.
        operateAuditParamDto.setProductIds(productIds);
        if (CollectionUtils.isEmpty(productIds)) {
            log.warn("[该用户暂无匹配的产品权限]");
            throw new BusinessCheckException(Message.USER_HAVE_NO_PRODUCT_AUTH);
        }
        // Same key-only code map as in queryAuditList, with every code sharing one empty list.
        Map<String, List<String>> map = new HashMap<>();
        List<Product> products = productMapper.queryProductInfos(productIds);
        List<String> values = Lists.newArrayList();
        products.stream().forEach(p -> {
            List list = map.put(p.getProductCode(), values);
        });

        operateAuditParamDto.setMap(map);

        //主页面为债权列表，故需要分页去掉，先查询债权ids
        List<Long> ids = mortgageMapper.queryAuditList(operateAuditParamDto, CommonConstant.sdeAuditPendingStatus, CommonConstant.sdeAuditPassStatus,
                CommonConstant.sdeAuditPassBankStatus, CommonConstant.sdeAuditRejectStatus, CommonConstant.sdeAuditAll);
        // The id query is not paged and can repeat a mortgage id, so duplicates are removed before
        // the detail queries.
        ids = ids.stream().distinct().collect(Collectors.toList());

        // An empty id list stops the export with a business error, and no file is created.
        if (CollectionUtils.isEmpty(ids)) {
            throw new BusinessCheckException(Message.USER_MATCH_NO_RECORD);
        }
        //根据债权查询到subLayer1信息
        List<SdeAuditExportDto> sdeAuditExportList = mortgageTransRelationMapper.queryAuditExportData(ids);
        // Used amount = amount - available amount - invoice-used amount; for example 1000 - 300 -
        // 200 = 500.
        sdeAuditExportList.stream().forEach(item -> item.setUseAmount(item.getAmount().subtract(item.getAvailableAmount()).subtract(item.getInvoiceUseAmount())));

        //subLayer1--->subLayer2信息（交易单号）
        List<ApplyPlayExport> applyPlayExports = applyPlayMapper.exportApplyPlayData(ids);
        //补充交易信息
        buildPaymentManageInfo(applyPlayExports);
        //生成文件
        String filePath = System.getProperty("user.dir") + File.separator;
        // The name carries a yyyyMMddHHmm stamp, so two exports in the same minute produce the
        // same local path.
        String fileName = "运营审核列表-" + DateFormatUtils.format(new Date(), "yyyyMMddHHmm") + ".xlsx";
        // Builds a two-sheet workbook from the template, with the apply-play rows and the mortgage
        // export rows, and returns its local path.
        String path = CommonTools.createExcelMultipleSheet(sdeAuditOperateUrl, filePath, fileName, applyPlayExports, sdeAuditExportList);
        log.info("【生成本地文件路径】path:{}", path);

        //下载模式还是返回url
        if (Boolean.FALSE.toString().equals(downloadFlag)) {
            // Direct-download branch: the file is streamed into this response and then deleted.
            File file = new File(path);
            try {
                // downFile handles copy errors itself, so an IOException here comes from closing
                // the streams; it is logged and the file is still deleted below.
                downFile(request, response, fileName, file);
            } catch (IOException e) {
                log.warn("【下载文件异常】e:{}", e);
            }
            //删除本地文件
            if (file.exists()) {
                // Deletes the local workbook after streaming, whether or not the copy succeeded.
                file.delete();
            }
        } else {
            // Upload branch: the workbook goes to object storage and the resulting URL is handed
            // to the safe-download service.
            String url = ossUtils.uploadFileByFileName(path);
            log.info("【生成文件oss地址】url：{}", url);
            Cookie[] cookies = request.getCookies();
            // The token comes from a cookie with a fixed name; no cookies or no matching cookie
            // yields an empty token.
            String token = cookies == null ? "" : Arrays.stream(cookies).filter(cookie -> cookie.getName().equals("xforce-saas-token")).map(Cookie::getValue).findFirst().orElse("");
            // The result is only logged; nothing is written to the response in this branch.
            Boolean boo = safeDownload(token, url);
            log.info("【安全下载中心响应】boo:{}", boo);
        }
    }


    /**
     * 付款管理供应链信息
     *
     * @param exports
     */
    private void buildPaymentManageInfo(List<ApplyPlayExport> exports) {
        // Rows are changed in place, and each row with a transaction number costs one remote
        // settlement lookup.
        exports.stream().forEach(item -> {
            //状态描述
            if (!ObjectUtils.isEmpty(item.getStatus())) {
                // The description is filled only when a status is present.
                Integer status = item.getStatus();
                item.setStatusDesc(MortgageStatusEnum.getMortgageStatusEnumByCode(status));
            }

            // The stored type code is compared with each enum type's string form and replaced by
            // its description; an unknown code becomes an empty string.
            TransTypeEnum transEnum = Arrays.stream(TransTypeEnum.values()).filter(transTypeEnum -> transTypeEnum.getType().toString().equals(item.getTransType())).findFirst().orElse(null);
            if (transEnum != null) {
                item.setTransType(transEnum.getDesc());
            } else {
                item.setTransType("");
            }
            //补充利率
            if (item.getAnnualizedRate() != null) {
                // Appends a percent sign to the rate as it is stored, so 3.65 becomes "3.65%"; a
                // missing rate gives an empty string.
                item.setAnnualizedRateDesc(new StringBuilder().append(item.getAnnualizedRate()).append("").append("%").toString());
            } else {
                item.setAnnualizedRateDesc("");
            }

            //补充供应链结算单信息
            if (StringUtils.hasLength(item.getTransNo())) {
                // A null settlement result leaves the settlement number and amount blank.
                MQSettlementItemDTO settlementItemDTO = helper.querySettlementByPayApply(item.getTransNo());
                if (settlementItemDTO != null) {
                    item.setSettlementNo(settlementItemDTO.getSalesbillNo());
                    item.setSettlementAmount(settlementItemDTO.getAmountWithTax());
                }
            }
            //补充放款金额，放款费用
            if (item.getMortgageAmount() != null && item.getMortgageActualAmount() != null) {
                // Fee = mortgage amount - actual amount, rounded half-up to CommonConstant.TWO
                // places; it is computed only when both values are present.
                BigDecimal fee = item.getMortgageAmount().subtract(item.getMortgageActualAmount()).setScale(CommonConstant.TWO, RoundingMode.HALF_UP);
                item.setMortgageFee(fee);
            }

            //若交易金额为0，则不展示
            if (null == item.getTransActualAmount() || item.getTransActualAmount().setScale(2).equals(new BigDecimal("0.00"))) {
                // Null and zero amounts at two decimals (0, 0.0, 0.00) are shown blank, together
                // with the actual fee.
                item.setTransActualAmount(null);
                item.setActualFee(null);
            }
        });
    }


    @Override
    public Boolean generateImageFile(Long mortgageRecordId) {
        // Asks the helper to generate image files for the mortgage's payment-apply transactions
        // and returns its answer.
        log.info("【执行生成影像文件接口】mortgageRecordId:{}", mortgageRecordId);
        List<MortgageTransRelation> mortgageTransRelations = mortgageTransRelationMapper.queryMortgageRelationByMortgageId(mortgageRecordId);
        // Only relations whose type is PAYMENT_APPLY are sent; other transaction types are left
        // out.
        List<String> transList = mortgageTransRelations.stream().filter(trans -> TransTypeEnum.PAYMENT_APPLY.getType().equals(trans.getTransType())).map(MortgageTransRelation::getTransNo).collect(Collectors.toList());
        return helper.notifyGenerateImageFile(transList);
    }

    public static void downFile(HttpServletRequest request, HttpServletResponse response, String filename, File file) throws IOException {
        // Streams a local file to the response as an attachment, in 1 KB chunks.
        log.info("【执行下载文件到浏览器方法】");
        // A missing file writes nothing and raises no error.
        if (file.exists()) { // 判断文件是否存在
            log.info("【文件名】{}", file.getName());
            OutputStream out = null;
            FileInputStream in = null;
            try {
                in = new FileInputStream(file);
                // If the user-agent contains "FireFox", the name's UTF-8 bytes are re-read as
                // ISO-8859-1; otherwise the name is URL-encoded as UTF-8.
                String agent = request.getHeader("user-agent");
                if (agent.contains("FireFox")) {
                    filename = new String(filename.getBytes("UTF-8"), "iso-8859-1");
                } else {
                    filename = URLEncoder.encode(filename, "UTF-8");
                }
                // The MIME type is resolved from the encoded name's extension; an unknown
                // extension gives a null content type.
                String mineType = request.getServletContext().getMimeType(filename);
                response.setContentType(mineType);
                response.setHeader("Content-disposition", "attachment; filename=" + filename);
                out = response.getOutputStream();
                int len = 0;
                byte[] buffer = new byte[1024];
                // read returns -1 at the end of the file, which ends the loop; each chunk is
                // written with its actual length.
                while ((len = in.read(buffer)) > 0) { // 循环将输入流中的内容读取到缓冲区当中
                    out.write(buffer, 0, len); // 输出缓冲区的内容到浏览器，实现文件下载
                }
            } catch (IOException e) {
                // Errors during the copy are printed and swallowed, while errors thrown while
                // closing in finally reach the caller.
                e.printStackTrace();
            } finally {
                if (out != null) {
                    out.close();// 关闭连接
                }
                if (in != null) {
                    in.close();
                }
            }
        }
    }


    /**
     * 处理审核数据
     *
     * @param list
     */
    private void handAuditRecords(List<OperationAuditDto> list) {

        // Order matters: transaction rows are updated first so updateMortgageStatus sees the new
        // statuses when it re-reads them, and the remote sync runs last so a failed push throws
        // and rolls back both updates.
        updateTransStatus(list);
        updateMortgageStatus(list);
        syncTransStatus(list);

        //记录日志
        CompletableFuture.runAsync(TtlRunnable.get(() -> sdeOperateLog(list)));

        // Both tasks run on the common pool, are not awaited and cannot fail the approval. The
        // logging task is wrapped with TtlRunnable so that transmittable thread-local values, such
        // as the user read by UserUtils in the log methods, reach the pool thread; the contract
        // task has no such wrapper.
        CompletableFuture.runAsync(() -> assetManagementService.createSignContractUrl(list));
    }

    private void sdeOperateLog(List<OperationAuditDto> list) {
        // Writes one operation-log row per mortgage among the audited items.
        log.info("[执行sde审核操作日志记录]");
        Map<Long, List<OperationAuditDto>> map = list.stream().collect(Collectors.groupingBy(item -> item.getMortgageRecordId()));
        /**
         *  处理逻辑:
         *  A、当前债权审批通过时：所有项打通过，备注：SDE审核通过
         *  B、当前债权审批未通过时：逐条记录驳回项及其原因；
         */
        map.forEach((k, v) -> {
            log.info("[当前债权] k:{}", k);
            //当前债权
            boolean b = v.stream().allMatch(OperationAuditDto::getStatusFlag);
            // A mortgage gets a pass log only if every one of its items in this request passed;
            // any rejection produces a reject log instead.
            if (b) {
                sdeAuditPassLog(v);
            } else {
                sdeAuditRejectLog(v);
            }
        });
    }

    /**
     * 驳回日志记录
     */
    private void sdeAuditRejectLog(List<OperationAuditDto> operationAuditDtos) {
        // Reads the user from context on the async thread, which depends on the TtlRunnable
        // wrapper in handAuditRecords.
        String userName = UserUtils.getUserInfo().getUserName();
        LocalDateTime now = LocalDateTime.now();
        // groupingBy never makes empty groups, so get(0) always finds an item.
        Long mortgageRecordId = operationAuditDtos.get(0).getMortgageRecordId();
        //审核日志记录
        MortgageOperationLog operationLog = new MortgageOperationLog();
        operationLog.setMortgageRecordId(mortgageRecordId);
        operationLog.setStatus(MortgageStatusEnum.OP_AUDITING_REJECT.getStatus());
        //操作内容
        String data = operationAuditDtos.stream().filter(item -> Boolean.FALSE.equals(item.getStatusFlag())).map(item -> " 付款申请单号：" + item.getTransNo() + "，退回原因：" + item.getReason() + "；").collect(Collectors.joining());
        // Content is the configured reject prefix followed by one segment per rejected item, for
        // example prefix + " 付款申请单号：T1，退回原因：x；". Boolean.FALSE.equals keeps items with a null flag
        // out.
        String con = content.getSdeAuditingReject() + data;
        operationLog.setOperateContent(con);
        operationLog.setCreateBy(userName);
        operationLog.setCreateTime(now);
        operationLog.setUpdateBy(userName);
        operationLog.setUpdateTime(now);
        // One row is inserted per mortgage; the returned count is only logged.
        int size = logMapper.insert(operationLog);
        log.info("[增加sde审核日志] size:{}", size);
    }

    /**
     * 审核通过日志
     *
     * @param operationAuditDtos
     */
    private void sdeAuditPassLog(List<OperationAuditDto> operationAuditDtos) {
        String userName = UserUtils.getUserInfo().getUserName();
        LocalDateTime now = LocalDateTime.now();

        log.info("[当前操作人] userInfo:{}", JSON.toJSONString(UserUtils.getUserInfo()));
        // Every item in the group shares this mortgage id, so the first item is enough.
        Long mortgageRecordId = operationAuditDtos.get(0).getMortgageRecordId();
        //审核通过日志记录
        MortgageOperationLog operationLog = new MortgageOperationLog();
        operationLog.setMortgageRecordId(mortgageRecordId);
        operationLog.setStatus(MortgageStatusEnum.OP_AUDITING_PASS.getStatus());
        operationLog.setOperateContent(content.getSdeAuditingPass());
        operationLog.setCreateBy(userName);
        operationLog.setCreateTime(now);
        operationLog.setUpdateBy(userName);
        operationLog.setUpdateTime(now);
        int size = logMapper.insert(operationLog);
        log.info("[增加sde审核日志] size:{}", size);
    }


    /**
     * 同步三方系统状态调整
     */
    private void syncTransStatus(List<OperationAuditDto> list) {
        //推送供应链，更新申请单单据状态
        list.stream().forEach(trans -> {
            Integer status = trans.getStatus();
            Boolean statusFlag = trans.getStatusFlag();
            Boolean boo = true;
            //当前单据
            Map<String, String> map = querySyncSettlementPoolParam(trans.getTransNo());
            //通过状态
            if (statusFlag) {
                // The sync parameters are queried for every item, so an item without a relation
                // row throws here even when it passed. A passed item only has its flag set to PASS
                // remotely.
                boo = helper.updateSdeFlag(trans.getTransNo(), SdeFlagEnum.PASS.getFlag());
            } else {
                // A rejected item re-reads its relation to check the ticket source's expiry.
                List<MortgageTransRelation> mortgageTransRelations = mortgageTransRelationMapper.selectListByTransNo(trans.getTransNo());
                MortgageTransRelation transRelation = mortgageTransRelations.get(0);
                //票源未过期，同步供应链单据状态为驳回，订单平台
                if (ExpireStatusEnum.NOT_EXPIRED.getCode().equals(transRelation.getExpireStatus())) {
                    // An unexpired rejection is pushed with the REJECT status, the four settlement
                    // values, four fixed empty strings and the REJECT flag. An expired rejection
                    // pushes nothing and keeps boo true.
                    boo = helper.updatePayApplyStatus(trans.getTransNo(), PaymentApplyStatusEnum.REJECT.getStatus(), map.getOrDefault("applyPayAmount", ""), map.getOrDefault("discountAmount", ""),
                            map.getOrDefault("interestRate", ""), map.getOrDefault("applyPayDate", ""), "", "", "", "", SdeFlagEnum.REJECT.getFlag());
                }
            }
            // A failed push stops the loop and rolls back the database changes, but remote updates
            // already made for earlier items remain.
            if (!boo) {
                // 同步单据状态失败
                throw new BusinessCheckException(Message.PAYMENT_APPLY_FAIL_ERROR);
            }
            log.info("[同步付款单据状态初始化响应] boo:{}", boo);
        });
    }

    /**
     * 查询同步供应链结算参数（放款金额，放款费用，放款利率，放款时间）
     *
     * @param transNo
     * @return
     */
    @Override
    public Map<String, String> querySyncSettlementPoolParam(String transNo) {
        // Returns four strings, keyed applyPayAmount, discountAmount, interestRate and
        // applyPayDate, which syncTransStatus reads with empty-string defaults.
        Map<String, String> map = new HashMap<>();
        List<MortgageTransRelation> mortgageTransRelations = mortgageTransRelationMapper.selectListByTransNo(transNo);
        // A transaction number with no relation row is a business error, not an empty map.
        if (CollectionUtils.isEmpty(mortgageTransRelations)) {
            log.error("【无匹配单据信息】");
            throw new BusinessCheckException(Message.NO_MATCH_PAY_APPLY_NO);
        }

        MortgageTransRelation mortgageTransRelation = mortgageTransRelations.get(0);
        // The fee rate comes from the advance-payment config of the mortgage that owns the first
        // relation row.
        Mortgage mortgage = mortgageMapper.selectById(mortgageTransRelation.getMortgageRecordId());
        AdvancePaymentConfig advancePaymentConfig = advancePaymentConfigMapper.selectById(mortgage.getAdvancePaymentId());

        //放款金额
        String applyPayAmount = mortgageTransRelation.getApplyPayAmount().setScale(2, RoundingMode.HALF_UP).toString();
        //放款费用
        String discountAmount = mortgageTransRelation.getApplyPayFee().setScale(CommonConstant.TWO, RoundingMode.HALF_UP).toString();
        //放款费用率
        String interestRate = advancePaymentConfig.getAnnualizedRate().divide(new BigDecimal("100"), CommonConstant.FOUR, RoundingMode.HALF_UP).toString();
        //放款日期
        String applyPayDate = mortgageTransRelation.getApplyPayDate().toLocalDate().format(DateTimeFormatter.ofPattern("yyyyMMdd"));

        // Values are fixed-point text, for example amount 10000 → "10000.00", an annualized rate
        // of 3.65 divided by 100 to four places → "0.0365", and the date part formatted as
        // yyyyMMdd.
        map.put("applyPayAmount", applyPayAmount);
        map.put("discountAmount", discountAmount);
        map.put("interestRate", interestRate);
        map.put("applyPayDate", applyPayDate);
        return map;
    }

    /**
     * 处理交易单据状态
     *
     * @param list
     */
    private void updateTransStatus(List<OperationAuditDto> list) {
        //更新交易单据状态
        list.stream().forEach(data -> {
            // Every relation row sharing the transaction number is updated, not just one.
            String transNo = data.getTransNo();
            Integer status = data.getStatus();
            Boolean statusFlag = data.getStatusFlag();
            String reason = data.getReason();
            List<MortgageTransRelation> mortgageTransRelations = mortgageTransRelationMapper.selectListByTransNo(transNo);
            mortgageTransRelations.stream().forEach(trans -> {
                // A pass moves the row on to ENTERPRISE_AUDITING and keeps any earlier reason; a
                // reject sets OP_AUDITING_REJECT and stores the new reason.
                if (statusFlag) {
                    trans.setStatusExt(MortgageStatusEnum.ENTERPRISE_AUDITING.getStatus());
                } else {
                    trans.setStatusExt(MortgageStatusEnum.OP_AUDITING_REJECT.getStatus());
                    trans.setReason(reason);
                }
                trans.setUpdateTime(LocalDateTime.now());
                trans.setUpdateBy(UserUtils.getUserInfo().getUserName());
                // The active-record update writes each row by its id inside the approve
                // transaction.
                trans.updateById();
            });
        });
    }


    /**
     * 处理债权状态
     *
     * @param list
     */
    private void updateMortgageStatus(List<OperationAuditDto> list) {
        // Each mortgage is recomputed once, however many of its transactions were in the request.
        List<Long> mortgageRecordIds = list.stream().map(OperationAuditDto::getMortgageRecordId).distinct().collect(Collectors.toList());

        //判断当前债权，是否全部交易单据符合审核条件
        mortgageRecordIds.stream().forEach(mortgageRecordId -> {
            // Reads every relation of the mortgage after updateTransStatus, so rows outside this
            // request count too.
            List<MortgageTransRelation> mortgageTransRelations = mortgageTransRelationMapper.queryMortgageRelationByMortgageId(mortgageRecordId);
            // A single rejected relation, new or left over from earlier, marks the whole mortgage
            // as rejected.
            boolean b = mortgageTransRelations.stream().anyMatch(trans -> MortgageStatusEnum.OP_AUDITING_REJECT.getStatus() == trans.getStatusExt());
            Mortgage mortgage = mortgageMapper.selectById(mortgageRecordId);
            //校验当前债权状态
            if (MortgageStatusEnum.ENTERPRISE_AUDITING.getStatus() != mortgage.getStatus() && MortgageStatusEnum.OP_AUDITING_REJECT.getStatus() != mortgage.getStatus() && MortgageStatusEnum.PENDING_OP_AUDIT.getStatus() != mortgage.getStatus()) {
                // Only mortgages in ENTERPRISE_AUDITING, OP_AUDITING_REJECT or PENDING_OP_AUDIT
                // may be audited; any other status throws, which rolls the whole approval back.
                log.warn("[当前债权状态不匹配，不能发起sde审批] id:{} ,status:{}", mortgage.getRecordId(), mortgage.getStatus());
                throw new BusinessCheckException(Message.MORTGAGE_STATUS_NOT_ALLOW_SDE_AUDIT);
            }

            // For example, with T1 passed now and T2 rejected earlier the mortgage becomes
            // OP_AUDITING_REJECT; when every relation is clear it becomes ENTERPRISE_AUDITING.
            if (b) {
                mortgage.setStatus(MortgageStatusEnum.OP_AUDITING_REJECT.getStatus());
            } else {
                mortgage.setStatus(MortgageStatusEnum.ENTERPRISE_AUDITING.getStatus());
            }
            mortgage.setUpdateBy(UserUtils.getUserInfo().getUserName());
            mortgage.setUpdateTime(LocalDateTime.now());
            mortgage.updateById();
        });


    }


    @Override
    public Boolean uploadCheckDupFile(MultipartFile[] files, String mortgageIds) {
        // Uploads the files to object storage, then links each file to each listed mortgage, and
        // records an audit log entry either way.
        log.info("【执行批量上传中登查重文件接口】债权id集合：{}, 文件名集合:{}",mortgageIds, Arrays.stream(files).map(MultipartFile::getOriginalFilename).collect(Collectors.joining(",")));
        boolean b = false;
        // The user is captured on the request thread, because the async audit log below runs on a
        // pool thread.
        IAuthorizedUser userInfo = UserUtils.getUserInfo();
        //执行相关日志
        Map<String, Object> map = new HashMap<>();
        // Starts as success; the catch block switches it to failure before finally reads it.
        map.put(ERROR_MSG, "");
        map.put(STATUS, CommonConstant.ZERO);
        try {
            // Ids are comma-separated; a non-numeric entry throws NumberFormatException, which the
            // catch turns into the batch error.
            String[] mortgageIdArr = mortgageIds.split(",");
            List<Long> mortgageIdList = Arrays.asList(mortgageIdArr).stream().map(id -> Long.valueOf(id)).collect(Collectors.toList());
            //上传oss
            List<FileOssInfoDto> fileList = uploadFile(files, mortgageIdList);

            //插入文件关联数据
            b = insertMortgageFile(fileList, mortgageIdList);

        } catch (Exception e) {
            // Every exception, including upload failures, is recorded in the log map and rethrown
            // as UPLOAD_ZD_FILE_BATCH_ERROR.
            map.put(ERROR_MSG, e.toString());
            map.put(STATUS, CommonConstant.ONE);
            log.error("【批量上传中登查重文件异常】e:{}", e);
            throw new BusinessCheckException(Message.UPLOAD_ZD_FILE_BATCH_ERROR);
        } finally {
            // Runs on success and on failure; the log entry lists the mortgage ids and the
            // original file names.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("mortgageIds", mortgageIds);
            jsonObject.put("files", Arrays.stream(files).map(MultipartFile::getOriginalFilename).collect(Collectors.joining(",")));
            CompletableFuture.runAsync(() -> auditLogService.insertAuditLog(userInfo, SystemNameEnum.DAAS_ADMIN.getCode(),
                    "批量上传中登查重文件", "", jsonObject.toJSONString(), Integer.valueOf(map.get(STATUS).toString()), map.get(ERROR_MSG).toString()));
        }
        // Mirrors saveBatch's result; a failure never reaches this line, because the catch block
        // always throws.
        return b;
    }


    @Override
    public List<MortgageZdFileDto> queryZdFileList(Long mortgageRecordId) {
        log.info("【执行查询债权关联中登文件列表接口】 mortgageRecordId:{}", mortgageRecordId);

        // Only rows not flagged as deleted are returned, so soft-deleted files drop out of every
        // status check.
        LambdaQueryWrapper<MortgageZdCheckDupFile> qw = new LambdaQueryWrapper<MortgageZdCheckDupFile>()
                .eq(MortgageZdCheckDupFile::getMortgageRecordId, mortgageRecordId)
                .eq(MortgageZdCheckDupFile::getIsDelete, DeleteFlagEnum.NORMAL.getFlag());

        List<MortgageZdCheckDupFile> list = mortgageZdCheckDupFileService.list(qw);

        // An empty result returns a new empty list rather than null, which the callers' size()
        // checks rely on.
        if (CollectionUtils.isEmpty(list)) {
            return new ArrayList<>();
        }

        List<MortgageZdFileDto> datas = list.stream().map(item -> {
            MortgageZdFileDto mortgageZdFileDto = new MortgageZdFileDto();
            // Copies fields with matching names and types from the entity; uploadTime is then
            // filled from createTime.
            BeanUtils.copyProperties(item, mortgageZdFileDto);
            // The entity's creation time becomes the upload time, formatted as yyyy-MM-dd
            // HH:mm:ss.
            mortgageZdFileDto.setUploadTime(item.getCreateTime().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            return mortgageZdFileDto;
        }).collect(Collectors.toList());

        return datas;
    }


    @Override
    public Boolean delZdFile(Long recordId) {
        log.info("【执行查询债权关联中登查重文件】recordId:{}", recordId);

        // Captured before the try block so the async log has the user even when deletion fails.
        IAuthorizedUser userInfo = UserUtils.getUserInfo();
        //执行相关日志
        Map<String, Object> map = new HashMap<>();
        map.put(ERROR_MSG, "");
        map.put(STATUS, CommonConstant.ZERO);


        // Definitely assigned before the return, because the catch block always throws.
        boolean b;
        try {
            // Looks up the row by its own record id, not by mortgage id.
            LambdaQueryWrapper<MortgageZdCheckDupFile> qw = new LambdaQueryWrapper<MortgageZdCheckDupFile>()
                    .eq(MortgageZdCheckDupFile::getRecordId, recordId);

            List<MortgageZdCheckDupFile> list = mortgageZdCheckDupFileService.list(qw);

            // An unknown id is a business error, caught below and reported as DEL_ZD_FILE_ERROR.
            if (CollectionUtils.isEmpty(list)) {
                log.error("【无匹配债权关联中登文件】");
                throw new BusinessCheckException(Message.NO_MATCH_MORTGAGE_ZD_FILE_ERROR);
            }

            MortgageZdCheckDupFile mortgageZdCheckDupFile = list.get(0);
            // Deletion is soft: the row stays and is only flagged, so queryZdFileList stops
            // returning it.
            mortgageZdCheckDupFile.setIsDelete(DeleteFlagEnum.DELETE.getFlag());
            mortgageZdCheckDupFile.setUpdateTime(LocalDateTime.now());
            mortgageZdCheckDupFile.setUpdateBy(UserUtils.getUserInfo().getUserName());

            // Returns whether the update changed the row.
            b = mortgageZdCheckDupFileService.updateById(mortgageZdCheckDupFile);
        } catch (BusinessCheckException e) {
            // Only BusinessCheckException is caught here, including the no-match error thrown
            // above; it is logged and replaced with DEL_ZD_FILE_ERROR.
            map.put(ERROR_MSG, e.toString());
            map.put(STATUS, CommonConstant.ONE);
            log.error("【移除债权关联中登查重文件异常】e:{}", e);
            throw new BusinessCheckException(Message.DEL_ZD_FILE_ERROR);
        } finally {
            // The audit entry is written on every outcome, carrying only the record id as its
            // payload.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("recordId", recordId);
            CompletableFuture.runAsync(() -> auditLogService.insertAuditLog(userInfo, SystemNameEnum.DAAS_ADMIN.getCode(),
                    "删除中登查重文件", "", jsonObject.toJSONString(), Integer.valueOf(map.get(STATUS).toString()), map.get(ERROR_MSG).toString()));
        }
        return b;
    }


    /**
     * 发起安全下载流程
     *
     * @param token
     * @param ossUrl
     * @return
     */
    @Override
    public Boolean safeDownload(String token, String ossUrl) {
        // Builds a safe-download request for an object-storage URL and submits it with the
        // caller's token, returning the helper's result.
        log.info("【执行安全下载创建流程接口】");
        String title = "资产运营审核";
        String content = "资产运营审核导出-";
        SafeDownloadRequest request = buildDownloadParam(ossUrl, title, content);

        // The token goes with the request and may be empty when no cookie was found.
        Boolean boo = helper.safeDownload(request, token);
        return boo;
    }


    /**
     * 供应商放款审批进度列表
     *
     * @param current
     * @param size
     * @param paymentProgressRequest
     * @return
     */
    @Override
    public List<PaymentProgressResponse> queryPaymentProgressListPage(Integer current, Integer size, PaymentProgressRequest paymentProgressRequest) {
        // startPage applies to the very next query only.
        PageHelper.startPage(current, size);
        List<PaymentProgressResponse> paymentProgressResponses = accountsPayableMapper.queryPaymentProgressListPage(paymentProgressRequest);
        // With no rows, no amount lookup is made and the empty page list is returned.
        if (paymentProgressResponses.size() > 0) {
            List<Long> mortgageRecordIds = paymentProgressResponses.stream().map(item -> item.getMortgageRecordId()).collect(Collectors.toList());
            List<ApplyPlayAmount> applyPlayAmounts = applyPlayMapper.queryApplyPlayAmount(mortgageRecordIds);
            // Collectors.toMap throws IllegalStateException if two amount rows share a mortgage
            // id.
            Map<Long, ApplyPlayAmount> applyPlayAmountMap = applyPlayAmounts.stream().collect(Collectors.toMap(ApplyPlayAmount::getMortgageRecordId, item -> item));
            paymentProgressResponses.stream().forEach(item -> {
                String statusDesc = MortgageStatusEnum.getMortgageStatusEnumByCode(item.getStatus());
                item.setStatusDesc(statusDesc);
                // Fee = amount - loan amount, rounded half-up to CommonConstant.TWO places; for
                // example 10000 - 9850.5 = 149.50.
                BigDecimal fee = item.getAmount().subtract(item.getLoanAmount()).setScale(CommonConstant.TWO, RoundingMode.HALF_UP);
                item.setFee(fee);

                Long mortgageRecordId = item.getMortgageRecordId();
                ApplyPlayAmount applyPlayAmount = applyPlayAmountMap.get(mortgageRecordId);
                // A mortgage with no amount row keeps whatever actual amount and fee the query
                // returned.
                if (null != applyPlayAmount) {
                    item.setActualAmount(applyPlayAmount.getActualAmount());
                    item.setActualFee(applyPlayAmount.getActualFee());
                }
            });
        }
        return paymentProgressResponses;

    }


    /**
     * 查询供应商支付授权列表
     *
     * @param current
     * @param size
     * @param paymentAuthRequest
     * @return
     */
    @Override
    public PageBean<PaymentAuthResponse> queryPaymentAuthListPage(Integer current, Integer size,
                                                                  PaymentAuthRequest paymentAuthRequest) {
        // 判断该中心是否为目标中心
        String centerRecordId = paymentAuthRequest.getCenterRecordId();
        // When a center id is given and its tenant is not the target center, an empty page is
        // returned; a non-numeric id throws NumberFormatException.
        if (org.apache.commons.lang.StringUtils.isNotBlank(centerRecordId)) {
            CenterConsumerInfo centerConsumerInfo = centerConsumerInfoMapper.queryCenterConsumerInfoByTenantId(Long.parseLong(centerRecordId));
            if (!CenterEnum.WILMAR.getCode().equals(centerConsumerInfo.getTenantCode())) {
                // 如果不是目标中心，返回空对象
                PageBean<PaymentAuthResponse> resultPageBean = new PageBean<>(current, size);
                return resultPageBean;
            }
        }

        // Filled in the same order as the paged whitelist rows.
        List<PaymentAuthResponse> resultList = new ArrayList<>();
        // 快速支付产品代码
        String code = ProductEnum.QUICK_PAY.getCode();
        // 产品代码如果有值，使用入参
        if (org.apache.commons.lang.StringUtils.isNotBlank(paymentAuthRequest.getProductCode())) {
            // The request's product code, when present, replaces the default quick-pay code.
            code = paymentAuthRequest.getProductCode();
        }
        // Must stay right before the whitelist query so that only that query is paged.
        PageHelper.startPage(current, size);
        // 查询白名单信息
        List<ProductWhiteList> productWhiteLists = productWhiteListMapper.queryPaymentAuthList(code, paymentAuthRequest);
        // An empty page skips the enrichment but still returns the paging numbers below.
        if (productWhiteLists.size() > 0) {
            // ABC产品
            Product product = productMapper.queryProductByctCode(ProductEnum.WILMAR_ABC.getCode());
            // 目标中心
            CenterConsumerInfo centerConsumerInfo = centerConsumerInfoMapper.queryCenterConsumerInfoByCode(CenterEnum.WILMAR.getTenantCode());
            // 供应商的税号
            List<String> taxNumList = productWhiteLists.stream().map(ProductWhiteList::getTaxNum).collect(Collectors.toList());
            // 查询这些供应商开通的服务列表
            List<ProductWhiteList> productWhiteListsAll = productWhiteListMapper.queryProductWhiteList(taxNumList);
            // 将供应商开通的服务方列表的数据，按照供应商税号分组
            Map<String, List<ProductWhiteList>> ProductWhiteListMap = productWhiteListsAll.stream().collect(Collectors.groupingBy(ProductWhiteList::getTaxNum));
            // abc已开通产品的 白名单 公司id列表
            List<Long> companyRecordIdAbc = productWhiteListsAll.stream().filter(item -> {
                // Keeps ABC rows that are open and have a positive company id; only these can have
                // process records.
                boolean b = ProductEnum.WILMAR_ABC.getCode().equals(item.getProductCode()) && StatusEnum.OPEN.getCode() == item.getStatus() && null != item.getCompanyRecordId() && item.getCompanyRecordId() > 0;
                return b;
            }).map(ProductWhiteList::getCompanyRecordId).collect(Collectors.toList());

            List<ProductProcessResponse> productProcessResponses = new ArrayList<>();
            // With no such company, no process query runs and the map below stays empty.
            if (null != companyRecordIdAbc && companyRecordIdAbc.size() > 0) {
                // 查询abc产品的供应商准入状态
                productProcessResponses = productWhiteListMapper.queryProductProcessList(product.getRecordId(), companyRecordIdAbc);
            }
            // toMap throws IllegalStateException if the process query returns two rows for one
            // company.
            Map<Long, ProductProcessResponse> productProcessMap = productProcessResponses.stream().collect(Collectors.toMap(ProductProcessResponse::getCompanyRecordId, a -> a));
            // One response is built per whitelist row in the page.
            productWhiteLists.stream().forEach(item -> {
                PaymentAuthResponse paymentAuthResponse = new PaymentAuthResponse();
                paymentAuthResponse.setCompanyRecordId(item.getCompanyRecordId());
                paymentAuthResponse.setTaxNum(item.getTaxNum());
                paymentAuthResponse.setCompanyName(item.getCompanyName());
                // 采购方
                paymentAuthResponse.setPurchaserName(centerConsumerInfo.getConsumerName());
                String taxNum = item.getTaxNum();
                // 当前供应商开通的服务列表
                List<ProductWhiteList> list = ProductWhiteListMap.get(taxNum);
                // 服务方名称描述
                AtomicReference<String> quickStr = new AtomicReference<>("");
                AtomicReference<String> abcStr = new AtomicReference<>("");
                // Walks every whitelist row of this supplier's tax number; if several rows have
                // the same product code, the last one decides the text.
                list.stream().forEach(productWhiteList -> {
                    // Quick-pay text is the product name plus its open or not-open state.
                    if (ProductEnum.QUICK_PAY.getCode().equals(productWhiteList.getProductCode())) {
                        // 已开通
                        String openStatus = StatusEnum.OPEN.getCode() == productWhiteList.getStatus() ? "已开通" : "未开通";
                        quickStr.set(ProductEnum.QUICK_PAY.getName() + "(" + openStatus + ")");
                    } else if (ProductEnum.WILMAR_ABC.getCode().equals(productWhiteList.getProductCode())) {
                        // An open ABC row with a positive company id shows its process name, or
                        // "未准入" if it has no process; with no company id it shows "已开通"; a closed
                        // row shows "未开通".
                        if (StatusEnum.OPEN.getCode() == productWhiteList.getStatus()) {
                            abcStr.set(ProductEnum.WILMAR_ABC.getName() + "(已开通)");
                            // 开通产品公司id 不为空
                            if (null != productWhiteList.getCompanyRecordId() && productWhiteList.getCompanyRecordId() > 0) {
                                ProductProcessResponse productProcess = productProcessMap.get(productWhiteList.getCompanyRecordId());
                                if (null != productProcess) {
                                    // 已开通，并且有产品流程信息
                                    abcStr.set(ProductEnum.WILMAR_ABC.getName() + "(" + productProcess.getProcessName() + ")");
                                    // 专属客户经理（销售）
                                    paymentAuthResponse.setOperateBy(productProcess.getOperateBy());
                                    // 专属客户经理（销售）联系方式
                                    paymentAuthResponse.setOperateMobile(productProcess.getOperateMobile());

                                } else {
                                    // 已开通，但无产品流程信息
                                    abcStr.set(ProductEnum.WILMAR_ABC.getName() + "(未准入)");
                                }
                            }


                        } else {
                            abcStr.set(ProductEnum.WILMAR_ABC.getName() + "(未开通)");
                        }
                    }
                });
                // 开通服务方
                paymentAuthResponse.setProductDesc(quickStr.get() + ";" + abcStr);
                // 商品名称
                // 商品期限
                List<String> goodsNameList = new ArrayList<>();
                // Makes one remote call per configured package for each supplier row, so the cost
                // grows with rows × packages.
                List<String> goodsTimeList = new ArrayList<>();

                // 调用第三方接口，获取商品名称和商品期限
                Arrays.stream(packageNames).forEach(obj -> {
                    // 调用api获取第三方信息
                    JSONObject jsonObject = middleStationInterfaceHelper.queryIsCompanyByPackage(item.getTaxNum(), obj);
                    // A null response adds nothing, so the names and time ranges stay paired index
                    // by index.
                    if (null != jsonObject) {
                        // 商品名称
                        String goodsName = jsonObject.getString("goodsName");
                        goodsNameList.add(goodsName);
                        // 商品期限
                        String startTime = jsonObject.getString("startTime");
                        String endTime = jsonObject.getString("endTime");
                        // Each range is written as "start~end" from the two response fields.
                        goodsTimeList.add(startTime + "~" + endTime);
                    }
                });
                // Several packages are joined with commas; no results give empty strings.
                paymentAuthResponse.setGoodsName(org.apache.commons.lang.StringUtils.join(goodsNameList, ","));
                paymentAuthResponse.setGoodsTime(org.apache.commons.lang.StringUtils.join(goodsTimeList, ","));

                // 添加到列表里
                resultList.add(paymentAuthResponse);
            });
        }

        // Wraps the paged whitelist list to copy PageHelper's totals, while the result list holds
        // the built responses.
        PageBean<ProductWhiteList> page = new PageBean<>(productWhiteLists);
        PageBean<PaymentAuthResponse> mapPageBean = new PageBean<>();
        mapPageBean.setResult(resultList);
        mapPageBean.setCount(page.getCount());
        mapPageBean.setPageNum(page.getPageNum());
        mapPageBean.setPages(page.getPages());
        mapPageBean.setPageSize(page.getPageSize());
        mapPageBean.setSize(page.getSize());
        return mapPageBean;
    }

    /**
     * 构建安全下载请求参数
     */
    private SafeDownloadRequest buildDownloadParam(String ossUrl, String title, String content) {
        // Builds the safe-download request, with a new random UUID as business key so every call
        // counts as a new request.
        SafeDownloadRequest request = new SafeDownloadRequest();
        //业务单据号，每次唯一
        request.setBusinessKey(UUID.randomUUID().toString());
        request.setTitle("资产运营审核");
        // The title and content are fixed text, with the content stamped to the second.
        request.setProcessContent("资产运营审核导出-" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
        request.setRemark("");
        request.setDataSupplierCode("DS_DAAS");
        request.setTargetBusCode("TB_DAAS");
        request.setFileUrl(ossUrl);
        // The same storage URL serves as both the download link and the preview link.
        request.setPreviewFileUrl(ossUrl);
        return request;
    }

    /**
     * 上传oss
     *
     * @param files
     * @return
     */
    private List<FileOssInfoDto> uploadFile(MultipartFile[] files, List<Long> mortgageIds) {
        // Uploads the files in order and returns one entry per file, with its id, URL and original
        // name.
        List<FileOssInfoDto> fileList = Lists.newArrayList();
        Arrays.stream(files).forEach(file -> {
            Long fileId = null;
            FileOssInfoDto fileOssInfoDto = new FileOssInfoDto();
            try {
                // An IOException stops the remaining uploads; files already uploaded stay in
                // storage.
                fileId = ossUtils.uploadFileByStream(file.getInputStream(), file.getOriginalFilename());
            } catch (IOException e) {
                log.error("【文件上传失败】e:{}", e);
                throw new BusinessCheckException(Message.FILE_UPLOAD_EXCEPTION);
            }
            // The URL is resolved from the new file id for storage with the link rows.
            String fileUrl = ossUtils.getFileUrl(fileId);
            log.info("【上传文件完成】fileId:{}, fileUrl:{}", fileId, fileUrl);
            fileOssInfoDto.setFileId(fileId);
            fileOssInfoDto.setFileUrl(fileUrl);
            fileOssInfoDto.setName(file.getOriginalFilename());
            fileList.add(fileOssInfoDto);
        });

        return fileList;
    }

    /**
     * 插入文件关联表
     *
     * @param fileList
     * @param mortgageIds
     * @return
     */
    private boolean insertMortgageFile(List<FileOssInfoDto> fileList, List<Long> mortgageIds) {
        List<MortgageZdCheckDupFile> mortgageFileList = Lists.newArrayList();
        String userName = UserUtils.getUserInfo().getUserName();
        // Builds one row per file and mortgage pair: 2 files and 3 mortgage ids give 6 rows, each
        // file's rows sharing one file id and URL.
        for (int i = 0; i < fileList.size(); i++) {
            FileOssInfoDto fileInfo = fileList.get(i);
            // Every mortgage in the list is linked to the same uploaded file.
            for (int j = 0; j < mortgageIds.size(); j++) {
                Long mortgageId = mortgageIds.get(j);
                MortgageZdCheckDupFile mortgageFile = new MortgageZdCheckDupFile();
                mortgageFile.setFileName(fileInfo.getName());
                mortgageFile.setFileId(fileInfo.getFileId());
                mortgageFile.setFileUrl(fileInfo.getFileUrl());
                mortgageFile.setMortgageRecordId(mortgageId);
                mortgageFile.setCreateTime(LocalDateTime.now());
                mortgageFile.setUpdateTime(LocalDateTime.now());
                mortgageFile.setCreateBy(userName);
                mortgageFile.setUpdateBy(userName);
                mortgageFileList.add(mortgageFile);
            }
        }

        // All rows are saved in one batch call, whose success flag is returned to
        // uploadCheckDupFile.
        boolean b = mortgageZdCheckDupFileService.saveBatch(mortgageFileList);

        return b;
    }
}
