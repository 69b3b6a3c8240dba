/*
 * Stores and tracks mortgage attachments: client files are uploaded to object storage, with images
 * recompressed to JPEG and PDFs shrunk through a scratch file under the working directory. Invoice
 * images then get a remote recognition task. Attachment rows are persisted with type 0 for
 * settlement attachments and type 1 for invoice attachments, and the invoice methods match rows by
 * invoiceRecordId. The three upload methods catch every exception and return a DTO that starts as
 * failure code 500 and becomes 0000 only after the upload succeeds. queryToBeSubmittedInvoice
 * merges pending invoices from the database with details fetched from a remote invoice pool, and
 * uploadInvoiceCsv imports existing invoice images by downloading each listed URL and re-uploading
 * it.
 */
package com.calnelor.finance.dvas.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.text.csv.CsvData;
import cn.hutool.core.text.csv.CsvRow;
import cn.hutool.core.text.csv.CsvUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.dto.InvoiceResultDto;
import com.calnelor.finance.dvas.dto.MortgageAttachmentDTO;
import com.calnelor.finance.dvas.dto.MortgageAttachmentTempDto;
import com.calnelor.finance.dvas.dto.SettlementAssignmentClaimsDto;
import com.calnelor.finance.dvas.entity.MortgageAttachment;
import com.calnelor.finance.dvas.entity.MortgageInvoiceRelation;
import com.calnelor.finance.dvas.enums.InvoiceTypeEnum;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.exception.BusinessCheckException;
import com.calnelor.finance.dvas.repository.MortgageAttachmentMapper;
import com.calnelor.finance.dvas.repository.MortgageInvoiceRelationMapper;
import com.calnelor.finance.dvas.repository.MortgageMapper;
import com.calnelor.finance.dvas.service.api.IMortgageAttachmentService;
import com.calnelor.finance.dvas.util.CommonTools;
import com.calnelor.finance.dvas.util.CommonUtils;
import com.calnelor.finance.dvas.util.DateUtil;
import com.calnelor.finance.dvas.util.DocumentHandleHelper;
import com.calnelor.finance.dvas.util.HttpUtils;
import com.calnelor.finance.dvas.util.MiddleStationInterfaceHelper;
import com.calnelor.finance.dvas.util.OssUtils;
import com.calnelor.finance.dvas.util.UUID;
import com.calnelor.finance.dvas.util.UcenterTokenHelper;
import com.calnelor.finance.dvas.util.UserUtils;

import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.map.HashedMap;
import org.apache.commons.io.FileUtils;
import org.apache.pdfbox.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;
import org.springframework.web.multipart.MultipartFile;

@Service
public class MortgageAttachmentServiceImpl extends ServiceImpl<MortgageAttachmentMapper, MortgageAttachment>
        implements IMortgageAttachmentService {

    /**
     * Shared by every method for progress and failure logging; the upload methods log failures
     * here and report them only through the returned DTO's code.
     */
    private static final Logger log = LoggerFactory.getLogger(MortgageAttachmentServiceImpl.class);

    /**
     * Process working directory, read once at class load; all scratch files for compression and
     * CSV import are created directly inside it and deleted in finally blocks.
     */
    private static final String mortgageFile = System.getProperty("user.dir");

    @Autowired
    private MortgageAttachmentMapper mortgageAttachmentMapper;

    @Autowired
    private OssUtils ossUtils;

    @Autowired
    private UcenterTokenHelper ucenterTokenHelper;

    @Autowired
    private MortgageMapper mortgageMapper;

    @Autowired
    private MortgageInvoiceRelationMapper mortgageInvoiceRelationMapper;

    @Autowired
    private MiddleStationInterfaceHelper middleStationInterfaceHelper;

    @Autowired
    private DocumentHandleHelper documentHandleHelper;

    /**
     * Prefix for the remote task query URL built in queryBatchTask.
     */
    @Value("${ucenter.baseUrl}")
    private String baseUrl;

    @Value("${ocr-pool.ocr.group:daas}")
    private String orcGroup;

    /**
     * Sent as the appId field of every invoice pool request in queryToBeSubmittedInvoice.
     */
    @Value("${ucenter.appId}")
    private String appId;

    /**
     * Compresses images and PDFs before upload, while any other type is streamed as received. On
     * any exception the caller gets code 500 with the preset message and no file id.
     */
    public MortgageAttachmentTempDto insertMortgageAttachment(MultipartFile files, String uploadId) {

        MortgageAttachmentTempDto mortgageAttachmentTempDto = new MortgageAttachmentTempDto();
        mortgageAttachmentTempDto.setCode("500");
        mortgageAttachmentTempDto.setMsg("保存文件异常");
        // One UUID per call keeps scratch file names unique when several uploads run at once in
        // the same working directory.
        String uuid = UUID.randomUUID().toString();
        InputStream swapStream = null;
        File outFile = null;
        try {
            String originalFilename = files.getOriginalFilename();
            // A name without a dot makes lastIndexOf return -1, so substring throws; the catch
            // turns that into the 500 result.
            String suffix = originalFilename.substring(originalFilename.lastIndexOf("."));
            if (".png".equalsIgnoreCase(suffix) || ".jpg".equalsIgnoreCase(suffix)
                    || ".jpeg".equalsIgnoreCase(suffix)) {
                // 图片压缩后统一转为jpg
                log.info("[开始图片压缩]insertMortgageAttachment=====>");
                // The upload name is switched to .jpg because the compressed output is JPEG, e.g.
                // "scan.PNG" is uploaded as "scan.jpg".
                originalFilename = originalFilename.substring(0, originalFilename.lastIndexOf(".")) + ".jpg";
                // getName drops any directory part the client sent, so "dir/scan.jpg" gives the
                // scratch path "<cwd>/<uuid>_1_scan.jpg".
                String outFileUrl = mortgageFile + File.separator + uuid + "_1_" + new File(originalFilename).getName();
                outFile = new File(outFileUrl);
                // Quality factor 0.8; the helper writes to outFile and returns the stream that is
                // uploaded, so outFile must outlive the upload and is removed only in finally.
                swapStream = documentHandleHelper.pictureHandle(files, 0.8f, outFile);
            } else if (".pdf".equalsIgnoreCase(suffix)) {
                log.info("[开始PDF压缩]insertMortgageAttachment=====>");
                // PDFs keep their original name for the upload; only the scratch file gets the
                // uuid prefix, joined with "-" rather than "_1_".
                String path = mortgageFile + File.separator + uuid + "-" + new File(files.getOriginalFilename()).getName();
                outFile = new File(path);

                swapStream = documentHandleHelper.pdfHandle(files, outFile);
            } else {
                swapStream = files.getInputStream();
            }
            // 上传到oss
            Long fileId = ossUtils.uploadFileByStream(swapStream, originalFilename);
            // 上传成功后获取url地址
            String fileUrl = ossUtils.getFileUrl(fileId);

            // Success fields are set only after both storage calls return, so a failed upload or
            // URL lookup leaves code 500.
            mortgageAttachmentTempDto.setCode("0000");
            mortgageAttachmentTempDto.setMsg("保存文件成功");
            mortgageAttachmentTempDto.setFileId(fileId.toString());
            mortgageAttachmentTempDto.setFileUrl(fileUrl);

            // The DTO reports the client's original name, not the .jpg name used in storage.
            mortgageAttachmentTempDto.setFileName(files.getOriginalFilename());
            mortgageAttachmentTempDto.setUploadId(uploadId);
        } catch (Exception e) {
            log.error("[上传文件接口异常]insertMortgageAttachment:" + e);
        } finally {
            // Both calls tolerate null, which covers the non-image branches where outFile is never
            // set and failures before the stream exists.
            IOUtils.closeQuietly(swapStream);
            FileUtils.deleteQuietly(outFile);
        }
        return mortgageAttachmentTempDto;
    }

    /**
     * Image-only variant of insertMortgageAttachment. Any other extension returns code 500 with a
     * message listing the allowed extensions and uploads nothing.
     */
    public MortgageAttachmentTempDto uploadManualInvoiceFile(MultipartFile files, String uploadId) {

        MortgageAttachmentTempDto mortgageAttachmentTempDto = new MortgageAttachmentTempDto();
        mortgageAttachmentTempDto.setCode("500");
        mortgageAttachmentTempDto.setMsg("保存文件异常");

        InputStream swapStream = null;
        File outFile = null;
        try {
            String originalFilename = files.getOriginalFilename();
            String suffix = originalFilename.substring(originalFilename.lastIndexOf("."));
            if (".png".equalsIgnoreCase(suffix) || ".jpg".equalsIgnoreCase(suffix)
                    || ".jpeg".equalsIgnoreCase(suffix)) {
                // 图片压缩后统一转为jpg
                log.info("[开始图片压缩]insertMortgageAttachment=====>");
                // The UUID is created only in the image branch because rejected files never need a
                // scratch file.
                String uuid = UUID.randomUUID().toString();
                originalFilename = originalFilename.substring(0, originalFilename.lastIndexOf(".")) + ".jpg";
                String outFileUrl = mortgageFile + File.separator + uuid + "_1_" + new File(originalFilename).getName();
                outFile = new File(outFileUrl);

                swapStream = documentHandleHelper.pictureHandle(files, 0.8f, outFile);
                // 上传到oss
                Long fileId = ossUtils.uploadFileByStream(swapStream, originalFilename);
                // 上传成功后获取url地址
                String fileUrl = ossUtils.getFileUrl(fileId);
                mortgageAttachmentTempDto.setCode("0000");
                mortgageAttachmentTempDto.setMsg("保存文件成功");
                mortgageAttachmentTempDto.setFileId(fileId.toString());
                mortgageAttachmentTempDto.setFileUrl(fileUrl);

                mortgageAttachmentTempDto.setFileName(files.getOriginalFilename());
                mortgageAttachmentTempDto.setUploadId(uploadId);
            } else {
                // The code stays at the preset 500, so callers tell rejection from success by the
                // code, not by the message.
                mortgageAttachmentTempDto.setMsg("只支持扩展名：.png，.jpg，.jpeg");
            }
        } catch (Exception e) {
            log.error("[上传文件接口异常]insertMortgageAttachment:" + e);
        } finally {
            IOUtils.closeQuietly(swapStream);
            FileUtils.deleteQuietly(outFile);
        }
        return mortgageAttachmentTempDto;
    }

    /**
     * Saves settlement attachments (type 0). Any runtime exception, such as a non-numeric fileId,
     * rolls back every row already written in this call.
     */
    @Transactional
    public void insetMortgageAttachmentSettlement(List<MortgageAttachmentDTO> mortgageAttachmentList) {
        mortgageAttachmentList.stream().forEach(item -> {

            MortgageAttachment mortgageAttachment = new MortgageAttachment();
            BeanUtils.copyProperties(item, mortgageAttachment);
            // Type is forced to 0 whatever the DTO carried, which keeps these rows visible to
            // selectMortgageAttachment.
            mortgageAttachment.setType(0);
            // fileId arrives as text from the upload DTO and must parse as a long.
            mortgageAttachment.setFileId(Long.parseLong(item.getFileId()));

            // A recordId marks an existing row to overwrite; the update path sets only update
            // audit fields, so the stored create fields stay as they were.
            if (!StringUtils.isEmpty(item.getRecordId())) {
                LambdaUpdateWrapper<MortgageAttachment> uw = new UpdateWrapper<MortgageAttachment>().lambda()
                        .eq(MortgageAttachment::getRecordId, item.getRecordId());

                mortgageAttachment.setUpdateBy(UserUtils.getUserInfo().getUsername());
                mortgageAttachment.setUpdateTime(DateUtil.getLocalDateTime());
                mortgageAttachmentMapper.update(mortgageAttachment, uw);
            } else {
                mortgageAttachment.setCreateBy(UserUtils.getUserInfo().getUsername());
                mortgageAttachment.setCreateTime(DateUtil.getLocalDateTime());
                mortgageAttachment.setUpdateBy(UserUtils.getUserInfo().getUsername());
                mortgageAttachment.setUpdateTime(DateUtil.getLocalDateTime());
                mortgageAttachmentMapper.insert(mortgageAttachment);
            }

        });

    }

    /**
     * Uploads an invoice image or file, then starts remote recognition on the stored URL. Success
     * requires both the upload and a response code of "1", and the returned taskId identifies the
     * recognition job.
     */
    public MortgageAttachmentTempDto insertMortgageAttachmentInvoice(MultipartFile files, String uploadId) {
        MortgageAttachmentTempDto mortgageAttachmentTempDto = new MortgageAttachmentTempDto();
        mortgageAttachmentTempDto.setCode("500");
        mortgageAttachmentTempDto.setMsg("保存文件异常");
        // uploadId is set before the try so the caller can match even a failed result to its
        // request.
        mortgageAttachmentTempDto.setUploadId(uploadId);
        String uuid = UUID.randomUUID().toString();
        InputStream swapStream = null;
        File outFile = null;
        try {
            String originalFilename = files.getOriginalFilename();
            String suffix = originalFilename.substring(originalFilename.lastIndexOf("."));
            if (".png".equalsIgnoreCase(suffix) || ".jpg".equalsIgnoreCase(suffix)
                    || ".jpeg".equalsIgnoreCase(suffix)) {
                log.info("[开始图片压缩]insertMortgageAttachmentInvoice===1==>");
                originalFilename = originalFilename.substring(0, originalFilename.lastIndexOf(".")) + ".jpg";
                String outFileUrl = mortgageFile + File.separator + uuid + "_1_" + new File(originalFilename).getName();
                outFile = new File(outFileUrl);
                // Same JPEG compression as insertMortgageAttachment; PDFs are not compressed here
                // and go up unchanged with the other types.
                swapStream = documentHandleHelper.pictureHandle(files, 0.8f, outFile);
            } else {
                swapStream = files.getInputStream();
            }
            // 上传到oss
            Long fileId = ossUtils.uploadFileByStream(swapStream, originalFilename);
            // 上传成功后获取url地址
            String fileUrl = ossUtils.getFileUrl(fileId);

            // The suffix comes from the storage URL, not the client name, so for images it
            // reflects the .jpg name used at upload, e.g. ".jpg".
            String fileSuffix = fileUrl.substring(fileUrl.lastIndexOf("."));

            String resultStr = middleStationInterfaceHelper
                    .getInvoiceGeneral(fileUrl, fileSuffix, fileId.toString());
            JSONObject jsonObject = JSON.parseObject(resultStr);
            String code = jsonObject.getString("code");
            // Any code other than "1" leaves the 500 code and replaces the message, and the file
            // stays in storage without a recognition task.
            if ("1".equals(code)) {
                String taskId = jsonObject.getJSONObject("result").getString("taskId");

                mortgageAttachmentTempDto.setCode("0000");
                mortgageAttachmentTempDto.setMsg("保存文件成功");
                mortgageAttachmentTempDto.setFileId(fileId.toString());
                mortgageAttachmentTempDto.setFileUrl(fileUrl);
                mortgageAttachmentTempDto.setTaskId(taskId);
                mortgageAttachmentTempDto.setFileName(files.getOriginalFilename());
            } else {
                log.warn("[调用服务响应失败-发起影像识别（单票识别）响应失败] response:{}", resultStr);
                mortgageAttachmentTempDto.setMsg("识别异常,请联系管理员！");
            }
        } catch (Exception e) {
            log.error("[上传发票接口异常]insertMortgageAttachment:{}", e);
        } finally {
            IOUtils.closeQuietly(swapStream);
            FileUtils.deleteQuietly(outFile);
        }
        return mortgageAttachmentTempDto;

    }

    /**
     * Serializes the task ids to a JSON array passed as the "batch" query parameter of a GET to
     * the task endpoint. It returns the raw response text and leaves parsing and error checking to
     * the caller.
     */
    public String queryBatchTask(String[] taskIds) throws Exception {
        Map<String, String> paramJson = new HashMap<>();
        paramJson.put("batch", CommonTools.writeObjectToJson(taskIds));

        String url = baseUrl + "/daas/cognition/v1/tasks";

        Map<String, String> headerParam = new HashMap<>();
        // A fresh platform token is requested on every call and sent as the x-app-token header.
        headerParam.put("x-app-token", ucenterTokenHelper.getUcenterToken());

        String resultStr = HttpUtils.doGet(url, headerParam, paramJson);
        return resultStr;
    }

    /**
     * Upserts invoice attachments (type 1) keyed by invoiceRecordId, then returns the distinct
     * mortgage record ids linked to those invoices. All writes share one transaction.
     */
    @Transactional
    public Set<Long> insetMortgageAttachment(List<MortgageAttachmentDTO> mortgageAttachmentList) {
        Set<Long> reusltSet = new HashSet<>();
        List<String> invoiceRecordIdList = new ArrayList<>();
        mortgageAttachmentList.stream().forEach(item -> {

            MortgageAttachment mortgageAttachment = new MortgageAttachment();
            BeanUtils.copyProperties(item, mortgageAttachment);
            mortgageAttachment.setFileId(Long.parseLong(item.getFileId()));
            // Type 1 marks invoice attachments, which selectMortgageAttachmentInvoice reads back.
            mortgageAttachment.setType(1);

            // The match uses invoiceRecordId only, with no type filter, so the update rewrites
            // every row with that id, whatever its type.
            LambdaUpdateWrapper<MortgageAttachment> uw = new UpdateWrapper<MortgageAttachment>().lambda()
                    .eq(MortgageAttachment::getInvoiceRecordId, item.getInvoiceRecordId());
            Integer count = mortgageAttachmentMapper.selectCount(uw);
            // The insert path sets only create audit fields, while the update path sets only
            // update fields.
            if (count > 0) {
                mortgageAttachment.setUpdateBy(UserUtils.getUserInfo().getUsername());
                mortgageAttachment.setUpdateTime(DateUtil.getLocalDateTime());
                mortgageAttachmentMapper.update(mortgageAttachment, uw);
            } else {
                mortgageAttachment.setCreateBy(UserUtils.getUserInfo().getUsername());
                mortgageAttachment.setCreateTime(DateUtil.getLocalDateTime());
                mortgageAttachmentMapper.insert(mortgageAttachment);
            }
            // Ids are collected in input order; duplicates are harmless because the relation
            // lookup uses IN and the result is a Set.
            invoiceRecordIdList.add(item.getInvoiceRecordId());
        });
        LambdaUpdateWrapper<MortgageInvoiceRelation> invoiceUw = new UpdateWrapper<MortgageInvoiceRelation>().lambda()
                .in(MortgageInvoiceRelation::getInvoiceRecordId, invoiceRecordIdList);
        List<MortgageInvoiceRelation> mortgageInvoiceRelationList = mortgageInvoiceRelationMapper
                .selectList(invoiceUw);

        mortgageInvoiceRelationList.stream().forEach(item -> {
            // The HashSet removes duplicates when several invoices link to the same mortgage
            // record.
            reusltSet.add(item.getMortgageRecordId());
        });
        return reusltSet;
    }

    /**
     * Returns the type 0 attachments of a settlement as DTOs whose createTime is a formatted
     * string.
     */
    public List<MortgageAttachmentDTO> selectMortgageAttachment(String settlementId) {
        List<MortgageAttachmentDTO> resultList = new ArrayList<>();
        LambdaUpdateWrapper<MortgageAttachment> uw = new UpdateWrapper<MortgageAttachment>().lambda()
                .eq(MortgageAttachment::getSettlementId, settlementId).eq(MortgageAttachment::getType, 0);
        List<MortgageAttachment> mortgageAttachments = mortgageAttachmentMapper.selectList(uw);
        mortgageAttachments.stream().forEach(itme -> {
            MortgageAttachmentDTO mortgageAttachment = new MortgageAttachmentDTO();
            BeanUtils.copyProperties(itme, mortgageAttachment);
            // The DTO holds createTime as a String, so the entity's time is formatted explicitly,
            // e.g. "2020-01-31 09:05:00".
            String localDateStr = DateUtil.getLocalDateStr(itme.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
            mortgageAttachment.setCreateTime(localDateStr);
            resultList.add(mortgageAttachment);
        });
        return resultList;
    }

    /**
     * Type 1 rows for one invoice; unlike selectMortgageAttachment there is no createTime
     * formatting step.
     */
    public List<MortgageAttachmentDTO> selectMortgageAttachmentInvoice(String invoiceRecordId) {
        List<MortgageAttachmentDTO> resultList = new ArrayList<>();
        LambdaUpdateWrapper<MortgageAttachment> uw = new UpdateWrapper<MortgageAttachment>().lambda()
                .eq(MortgageAttachment::getInvoiceRecordId, invoiceRecordId).eq(MortgageAttachment::getType, 1);
        List<MortgageAttachment> mortgageAttachments = mortgageAttachmentMapper.selectList(uw);
        mortgageAttachments.stream().forEach(itme -> {
            MortgageAttachmentDTO mortgageAttachment = new MortgageAttachmentDTO();
            BeanUtils.copyProperties(itme, mortgageAttachment);
            resultList.add(mortgageAttachment);
        });
        return resultList;
    }

    /**
     * Deletes by recordId alone, so both settlement and invoice rows can be removed through this
     * method.
     */
    public void deleteMortgageAttachment(Long recordId) {
        LambdaUpdateWrapper<MortgageAttachment> uw = new UpdateWrapper<MortgageAttachment>().lambda()
                .eq(MortgageAttachment::getRecordId, recordId);
        mortgageAttachmentMapper.delete(uw);
    }

    /**
     * Builds the list of invoices waiting for submission for one tenant and company. For every
     * pending settlement it queries the invoice pool by settlementId and maps each returned record
     * to a DTO keyed by record id. It then overlays those details onto the database rows with the
     * same invoiceRecordId.
     */
    public List<InvoiceResultDto> queryToBeSubmittedInvoice(Long tenantRecordId, Long companyRecordId)
            throws Exception {
        List<SettlementAssignmentClaimsDto> settlementList = mortgageMapper.queryToBeSubmittedSettlement(tenantRecordId, companyRecordId);

        // Keyed by pool record id; when several settlements return the same id, the last one
        // processed wins.
        Map<String, InvoiceResultDto> param = new HashedMap();
        for (SettlementAssignmentClaimsDto settlement : settlementList) {
            Map<String, String> bodyParam = new HashMap<>();
            bodyParam.put("appId", appId);
            bodyParam.put("pageNo", "1");
            // Only page 1 of size 1000 is requested, so each settlement contributes at most 1000
            // pool records.
            bodyParam.put("pageSize", "1000");
            bodyParam.put("salesbillId", settlement.getSettlementId());
            bodyParam.put("channelSource", "COOP_SELLER");

            String resultStr = middleStationInterfaceHelper.getInvoicePool(bodyParam);
            JSONObject jsonObject = JSONObject.parseObject(resultStr);
            String code = jsonObject.getString("code");
            // INVOICE0200 响应成功
            if ("INVOICE0200".equalsIgnoreCase(code)) {
                // Records are read only when the code is INVOICE0200; other responses are logged
                // and that settlement adds nothing to the map.
                JSONArray jsonArray = jsonObject.getJSONObject("result").getJSONArray("records");
                jsonArray.stream().forEach(item -> {
                    InvoiceResultDto invoiceResultDto = new InvoiceResultDto();
                    JSONObject jsonObj = JSONObject.parseObject(item.toString());
                    invoiceResultDto.setInvoiceRecordId(jsonObj.getString("id"));
                    // An invoice code equal to the fixed marker text is stored as an empty string,
                    // while all other codes are kept as received.
                    invoiceResultDto.setInvoiceCode(
                            "全电发票".equalsIgnoreCase(jsonObj.get("invoiceCode").toString()) ? ""
                                    : jsonObj.get("invoiceCode").toString());
                    invoiceResultDto.setInvoiceNo(CommonUtils.nullToEmptyString(jsonObj.get("invoiceNo")));
                    invoiceResultDto.setTaxCategory(CommonUtils.nullToEmptyString(jsonObj.get("taxCategory")));
                    invoiceResultDto.setIndustryIssueType(CommonUtils.nullToEmptyString(jsonObj.get("industryIssueType")));
                    invoiceResultDto.setInvoiceMedium(CommonUtils.nullToEmptyString(jsonObj.get("invoiceMedium")));
                    invoiceResultDto.setStatus(CommonUtils.nullToEmptyString(jsonObj.get("status")));
                    String paperDrawDateString = CommonUtils.nullToEmptyString(jsonObj.get("paperDrewDate"));
                    invoiceResultDto.setPaperDrawDate(paperDrawDateString);
                    String checkCodeString = CommonUtils.nullToEmptyString(jsonObj.get("checkCode"));

                    invoiceResultDto.setCheckCode(checkCodeString);
                    // Only the last six characters of a longer check code are kept, e.g.
                    // "12345678901234567890" becomes "567890"; codes of six or fewer characters
                    // stay unchanged.
                    if (!StringUtils.isEmpty(checkCodeString) && checkCodeString.length() > 6) {
                        invoiceResultDto.setCheckCode(checkCodeString.substring(checkCodeString.length() - 6));
                    }

                    // The invoice type is looked up from the concatenation taxCategory +
                    // industryIssueType + invoiceMedium, each already turned from null into "".
                    String typeByCode = InvoiceTypeEnum
                            .getTypeByCode(invoiceResultDto.getTaxCategory() + invoiceResultDto.getIndustryIssueType()
                                    + invoiceResultDto.getInvoiceMedium());
                    invoiceResultDto.setInvoiceType(typeByCode);
                    // A missing or null amount yields zero; a non-numeric string makes the
                    // BigDecimal constructor throw, which ends the whole query.
                    BigDecimal amountWithTax = new BigDecimal("0");
                    String amountWithTaxStr = CommonUtils
                            .nullToEmptyString(jsonObj.get("amountWithTax"));
                    if (!StringUtils.isEmpty(amountWithTaxStr)) {
                        amountWithTax = new BigDecimal(amountWithTaxStr);
                    }
                    invoiceResultDto.setAmountWithTax(amountWithTax);
                    String invoiceType = CommonUtils.nullToEmptyString(jsonObj.get("invoiceType"));
                    if (StringUtils.hasLength(invoiceType)) {
                        // Hyphens are stripped before the lookup, e.g. "a-b-c" is looked up as
                        // "abc"; this value feeds only the source and kind calculations below.
                        invoiceType = InvoiceTypeEnum.getTypeByCode(invoiceType.replaceAll("-", ""));
                    }

                    JSONObject invoiceExtendJsonObject = jsonObj.getJSONObject("invoiceExtend");
                    // Without extension data, empty source and kind strings are passed so both
                    // values depend on invoiceType alone.
                    if (invoiceExtendJsonObject == null || invoiceExtendJsonObject.isEmpty()) {
                        invoiceResultDto.setTaxInvoiceSource(CommonUtils.getTaxInvoiceSource("", "", invoiceType));
                        invoiceResultDto.setInvoiceKind(CommonUtils.getInvoiceKind("", "", invoiceType));
                    } else {
                        String taxInvoiceSource = Optional.ofNullable(invoiceExtendJsonObject).map(it -> it.getString("taxInvoiceSource")).orElse("");
                        String invoiceKind = Optional.ofNullable(invoiceExtendJsonObject).map(it -> it.getString("invoiceKind")).orElse("");

                        invoiceResultDto.setTaxInvoiceSource(CommonUtils.getTaxInvoiceSource(taxInvoiceSource, invoiceKind, invoiceType));
                        invoiceResultDto.setInvoiceKind(CommonUtils.getInvoiceKind(taxInvoiceSource, invoiceKind, invoiceType));
                    }

                    param.put(jsonObj.getString("id"), invoiceResultDto);
                });
            }else {
                log.warn("[调用服务响应失败-调用平台发票池查询响应失败] response:{}",resultStr);
            }
        }

        //查询待提交发票信息
        List<InvoiceResultDto> invoiceResultDtoList = mortgageInvoiceRelationMapper
                .queryToBeSubmittedInvoice(tenantRecordId, companyRecordId);
        // Every pending row gets purpose and business "0", including rows with no pool match; only
        // matched rows get the invoice details copied over.
        invoiceResultDtoList.stream().forEach(item -> {
            item.setInvoicePurpose("0");
            item.setInvoiceBusiness("0");

            InvoiceResultDto invoiceResultDto = param.get(item.getInvoiceRecordId());
            if (null != invoiceResultDto) {
                item.setInvoiceCode(invoiceResultDto.getInvoiceCode());
                item.setInvoiceNo(invoiceResultDto.getInvoiceNo());
                item.setTaxCategory(invoiceResultDto.getTaxCategory());
                item.setIndustryIssueType(invoiceResultDto.getIndustryIssueType());
                item.setInvoiceMedium(invoiceResultDto.getInvoiceMedium());
                item.setStatus(invoiceResultDto.getStatus());
                item.setPaperDrawDate(invoiceResultDto.getPaperDrawDate());
                item.setCheckCode(invoiceResultDto.getCheckCode());
                item.setAmountWithTax(invoiceResultDto.getAmountWithTax());
                item.setInvoiceType(invoiceResultDto.getInvoiceType());

                item.setInvoiceKind(invoiceResultDto.getInvoiceKind());
                item.setTaxInvoiceSource(invoiceResultDto.getTaxInvoiceSource());
            }
        });

        return invoiceResultDtoList;
    }

    /**
     * Imports invoice images listed in a CSV whose header names become MortgageAttachment property
     * names. Rows whose invoice number and code already exist as type 1 are skipped. Each new
     * image is downloaded from its URL, re-uploaded to storage and saved in batches of 100. It
     * returns the number of data rows read, skipped duplicates included.
     */
    public int uploadInvoiceCsv(MultipartFile file) {

        //1.读取文件

        log.info("==x==>存量发票影像转存开始>>>>>>>>start");
        String filename = file.getOriginalFilename();
        // The check is case-sensitive, so "data.CSV" is rejected; a name without a dot yields the
        // whole name as suffix.
        String suffix = filename.substring(filename.lastIndexOf(".") + 1);
        if (!StrUtil.equals(suffix, "csv")) {
            throw new BusinessCheckException(Message.FILE_CSV_ERR);
        }

        File sourceFile = null;
        try {
            sourceFile = new File(mortgageFile + File.separator + UUID.randomUUID().toString() + "-" + new File(file.getOriginalFilename()).getName());
            // The upload is copied to a scratch file so the CSV reader can read it from disk;
            // finally deletes it on every path.
            FileUtils.copyInputStreamToFile(file.getInputStream(), sourceFile);
            CsvData csvData = CsvUtil.getReader().read(sourceFile);
            List<CsvRow> rows = csvData.getRows();
            // An empty file or a header-only file is rejected before the header row is removed.
            if (CollUtil.isEmpty(rows) || rows.size() == 1) {
                throw new BusinessCheckException(Message.FILE_CSV_EMPTY_ERR);
            }
            // The header row is removed from rows, so rows.size() afterwards counts data rows
            // only.
            List<String> rawList = rows.remove(0).getRawList();

            log.info("==x==>存量发票影像数量:{}", rows.size());
            // Each row is zipped with the header into a column-to-value map; the false flag means
            // header names must match property names exactly in case.
            List<MortgageAttachment> list = rows.stream()
                    .map(item -> BeanUtil.mapToBean(CollUtil.zip(rawList, item.getRawList()), MortgageAttachment.class, false))
                    .collect(Collectors.toList());
            // One query per row checks invoiceNo plus invoiceCode among type 1 rows. Duplicates
            // within the same file are not checked against each other, because nothing is saved
            // until the end.
            List<MortgageAttachment> addList = list.stream()
                    .filter(item -> CollUtil.isEmpty(mortgageAttachmentMapper.selectList(new LambdaQueryWrapper<MortgageAttachment>()
                            .eq(MortgageAttachment::getInvoiceNo, item.getInvoiceNo())
                            .eq(MortgageAttachment::getInvoiceCode, item.getInvoiceCode())
                            .eq(MortgageAttachment::getType, 1))))
                    .collect(Collectors.toList());

            for (MortgageAttachment item : addList) {
                item.setType(1);
                item.setCreateBy("sys");
                // ext keeps the original source URL before fileUrl is overwritten with the storage
                // URL.
                item.setExt(item.getFileUrl());
                // The file name is the text after the last slash, e.g. "files/2/inv.pdf" gives
                // "inv.pdf".
                item.setFileName(item.getExt().substring(item.getExt().lastIndexOf("/") + 1));
                // try-with-resources closes the download stream even if the upload fails; any
                // failure aborts the import before saveBatch runs.
                try (InputStream in = new URL(item.getExt()).openConnection().getInputStream()) {
                    item.setFileId(ossUtils.uploadFileByStream(in, item.getFileName()));
                }
                item.setFileUrl(ossUtils.getFileUrl(item.getFileId()));
            }

            // Rows are written 100 per batch, and only after every file has been uploaded.
            this.saveBatch(addList, 100);

            return rows.size();
        } catch (BusinessCheckException e) {
            // Validation errors pass through unchanged so callers see the specific message; any
            // other failure is logged and wrapped in a RuntimeException.
            throw e;
        } catch (Exception e) {
            log.error("==x==>存量发票影像转存异常:" + e);
            throw new RuntimeException(e);
        } finally {
            FileUtils.deleteQuietly(sourceFile);
        }
    }

    /**
     * Delegates business license recognition to the interface helper and returns its raw response.
     */
    @Override
    public String getBusinessLicense(String fileId, String fileUrl) throws Exception {
        return middleStationInterfaceHelper.getBusinessLicense(fileId, fileUrl);
    }

    /**
     * Delegates ID card recognition for the given side and returns the helper's raw response.
     */
    @Override
    public String getIdCard(String fileId, String fileUrl, String side) throws Exception {
        return middleStationInterfaceHelper.getIdCard(fileId, fileUrl, side);
    }
}
