package com.calnelor.finance.dvas.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.google.common.collect.Lists;
import com.calnelor.finance.dvas.accModel.shbank.mc.rep.FileUploadBOSEBankData;
import com.calnelor.finance.dvas.api.mortgage.MortgageApproveRequest;
import com.calnelor.finance.dvas.business.config.MortgageOperateLogContent;
import com.calnelor.finance.dvas.constant.CommonConstant;
import com.calnelor.finance.dvas.dto.MortgageDto;
import com.calnelor.finance.dvas.dto.MortgageInfoDto;
import com.calnelor.finance.dvas.entity.CommonInfo;
import com.calnelor.finance.dvas.entity.Mortgage;
import com.calnelor.finance.dvas.entity.MortgageAttachment;
import com.calnelor.finance.dvas.entity.MortgageInvoiceRelation;
import com.calnelor.finance.dvas.entity.MortgageOperationLog;
import com.calnelor.finance.dvas.enums.BankEnum;
import com.calnelor.finance.dvas.enums.MortgageStatusEnum;
import com.calnelor.finance.dvas.repository.CommonInfoMapper;
import com.calnelor.finance.dvas.repository.MortgageAttachmentMapper;
import com.calnelor.finance.dvas.repository.MortgageInvoiceRelationMapper;
import com.calnelor.finance.dvas.repository.MortgageMapper;
import com.calnelor.finance.dvas.repository.ProductMapper;
import com.calnelor.finance.dvas.service.api.IMortgageService;
import com.calnelor.finance.dvas.service.api.shbank.IShBankService;
import com.calnelor.finance.dvas.util.BankFileUploadToSFTPUtils;
import com.calnelor.finance.dvas.util.FileUtils;
import com.calnelor.finance.dvas.util.OssUtils;
import com.calnelor.finance.dvas.util.UserUtils;
import com.calnelor.finance.dvas.util.ZipUtils;
import com.calnelor.tower.storage.model.UploadFileRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.zip.ZipOutputStream;
import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Slf4j
@Service
public class MortgageServiceImpl extends ServiceImpl<MortgageMapper, Mortgage> implements IMortgageService {

    /**
     * Relative to the process working directory, so the location depends on where the service is
     * started.
     */
    private static final String mortgageFile = System.getProperty("user.dir") + "/mortgageFile";


    @Autowired
    private OssUtils ossUtils;

    @Autowired
    private MortgageMapper mortgageMapper;

    @Autowired
    private MortgageAttachmentMapper mortgageAttachmentMapper;

    @Autowired
    private MortgageInvoiceRelationMapper mortgageInvoiceRelationMapper;

    @Autowired
    private IShBankService shBankService;

    @Autowired
    private ProductMapper productMapper;

    @Autowired
    private CommonInfoMapper commonInfoMapper;

    @Autowired
    private MortgageOperateLogContent operateLogContent;

    @Autowired
    private BankFileUploadToSFTPUtils bankFileUploadToSFTPUtils;

    /**
     * 校验确权信息
     */
    private boolean validateInvoice() {
        // Always returns true.
        return true;
    }


    /**
     * 构建 债权转让操作日志
     * @param mortgageApproveRequest
     * @param recordId
     * @return
     */
    public MortgageOperationLog buildMortgageOperationLog(MortgageApproveRequest mortgageApproveRequest,Long recordId){
        MortgageOperationLog mortgageOperationLog = new MortgageOperationLog();
        mortgageOperationLog.setMortgageRecordId(recordId);
        mortgageOperationLog.setStatus(mortgageApproveRequest.getMortgageStatusEnum().getStatus());
        // Only the four statuses below set operateContent. For any other status it stays unset.
        // The enterprise pass text is used as is, while the other three are format templates
        // filled with failCause.
        if(MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus()==mortgageApproveRequest.getMortgageStatusEnum().getStatus()){
            mortgageOperationLog.setOperateContent(operateLogContent.getEnterpriseAuditingPass());
        }else if(MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus()==mortgageApproveRequest.getMortgageStatusEnum().getStatus()){
            String enterpriseAuditingReject = operateLogContent.getEnterpriseAuditingReject();
            String content=String.format(enterpriseAuditingReject,mortgageApproveRequest.getFailCause());
            // Stored text is capped at 500 characters. For example, a 620-character message keeps
            // its first 500.
            mortgageOperationLog.setOperateContent(subString(content,500));
        }else if (MortgageStatusEnum.OP_AUDITING_PASS.getStatus()==mortgageApproveRequest.getMortgageStatusEnum().getStatus()){
            String opAuditingPass = operateLogContent.getOpAuditingPass();
            String content=String.format(opAuditingPass,mortgageApproveRequest.getFailCause());
            mortgageOperationLog.setOperateContent(subString(content,500));
        }else if(MortgageStatusEnum.OP_AUDITING_REJECT.getStatus()==mortgageApproveRequest.getMortgageStatusEnum().getStatus()){
            String opAuditingReject = operateLogContent.getOpAuditingReject();
            String content = String.format(opAuditingReject,mortgageApproveRequest.getFailCause());
            mortgageOperationLog.setOperateContent(subString(content,500));
        }
        // A null or empty failCause is stored as "".
        mortgageOperationLog.setFailCause(subString(mortgageApproveRequest.getFailCause(),500));
        // Appending "" turns a null username into the text "null".
        mortgageOperationLog.setUpdateBy(UserUtils.getUserInfo().getUsername()+"");
        mortgageOperationLog.setCreateBy(UserUtils.getUserInfo().getUsername()+"");
        return mortgageOperationLog;
    }

    //字符串截取
    public String  subString(String content,int length){
        // Null and empty input both return "". Truncation counts chars, not bytes.
        if(StringUtils.isEmpty(content)){
            return "";
        }else{
            if(content.length()>length){
               return content.substring(0,length);
            }
        }
        return content;
    }

    /**
     * 压缩发票和合同文件并上传给资方
     * @param mortgageDto
     * @param fileName
     * @param flag 非空时经SFTP上传,否则调用银行文件上传接口
     * @return
     */
    public Boolean compressFileForCapital(MortgageDto mortgageDto,String fileName,String flag){
        String zipFileName = compressZipFile(mortgageDto, fileName);
        if (StringUtils.isEmpty(zipFileName)){
            return false;
        }
        FileUploadBOSEBankData fileUploadBOSEBankData = null;
        try {
            if(!StringUtils.isEmpty(flag)){
               UploadFileRequest uploadFileRequest = ossUtils.genCommonUploadFileRequest();
               File localFile = new File(zipFileName);
               uploadFileRequest.setInputStream(new FileInputStream(localFile));
               uploadFileRequest.setFileName(localFile.getName());
               // On the SFTP path, success means the upload reported a count greater than zero.
               // The bank response check below is skipped.
               return  bankFileUploadToSFTPUtils.uploadLocalFileByBank(uploadFileRequest,mortgageDto.getRecordId(),BankEnum.SHBank)>0 ;
            }else {
                fileUploadBOSEBankData = shBankService.fileUpload(zipFileName, mortgageDto.getCompanyRecordId());
            }
        }catch (Exception ex){
            log.error("shBankService.fileUpload is fail,ex:{}",ex);
            return false;
        }finally {
            // Runs on every path, including the SFTP return inside the try. The upload call has
            // already completed before the local zip is deleted.
            FileUtils.deleteDir(zipFileName);
        }
        // On the bank interface path, only a non-null response whose retCode equals "0", ignoring
        // case, counts as success.
        if(fileUploadBOSEBankData !=null &&  fileUploadBOSEBankData.getOpRep() !=null && fileUploadBOSEBankData.getOpRep().getRetCode().equalsIgnoreCase("0")){
            return true;
        }
        return false;
    }

    /**
     * 查询发票和合同文件并将文件压缩成压缩包
     * @param mortgageDto
     * @param fileName
     * @return
     */
    private String compressZipFile(MortgageDto mortgageDto,String fileName){
        LambdaQueryWrapper<MortgageAttachment> mortgageAttachmentContractWrapper = new LambdaQueryWrapper<MortgageAttachment>()
                .eq(MortgageAttachment::getSettlementId, mortgageDto.getSettlementId())
                .eq(MortgageAttachment::getType, 0);
        List<MortgageAttachment> attachmentContractList = mortgageAttachmentMapper.selectList(mortgageAttachmentContractWrapper);
        //查询所有的发票
        LambdaQueryWrapper<MortgageInvoiceRelation> relationQw = new LambdaQueryWrapper<MortgageInvoiceRelation>()
                .eq(MortgageInvoiceRelation::getMortgageRecordId, mortgageDto.getRecordId());
        List<MortgageInvoiceRelation> relations = mortgageInvoiceRelationMapper.selectList(relationQw);
        List<MortgageAttachment> attachmentInvoiceList=null;
        if (CollectionUtils.isEmpty(relations)) {
            log.info("relations is null");
            // A mutable empty list is needed because the contract attachments are added to this
            // list below. The invoice query only runs when at least one relation exists.
            attachmentInvoiceList=Lists.newArrayList();
        }else {
            LambdaQueryWrapper<MortgageAttachment> attachmentInvoiceWrapper = new LambdaQueryWrapper<MortgageAttachment>()
                    .in(MortgageAttachment::getInvoiceRecordId, relations.stream().map(MortgageInvoiceRelation::getInvoiceRecordId).collect(Collectors.toList()))
                    .eq(MortgageAttachment::getType,1);
             attachmentInvoiceList = mortgageAttachmentMapper.selectList(attachmentInvoiceWrapper);
        }

        log.info("attachmentInvoiceList file size : {}", attachmentInvoiceList.size());
        log.info("attachmentContractList file size : {}", attachmentContractList.size());

        //发票附件与合同附件合并
        attachmentInvoiceList.addAll(attachmentContractList);
        // An empty attachment list is only logged. An empty directory is still created and zipped.
        if (CollectionUtils.isEmpty(attachmentInvoiceList)) {
            log.error("attachmentInvoiceList is empty ");
        }
        String zipFileName= "";
        // The working folder is mortgageFile/fileName. Calls with the same fileName share that
        // folder and the fileName.zip beside it.
        String filePath=mortgageFile+File.separator+fileName;
        try {
            downloadFilesForDir(filePath,attachmentInvoiceList);
            zipFileName = compressFiles(filePath);
        }catch (Exception e){
            log.error("下载文件或压缩文件异常 {}",e.getMessage());
            // zipFileName is still empty here, and compressFileForCapital treats an empty name as
            // failure.
            return zipFileName;
        }finally {
            // The download folder is always removed. Only the zip next to it survives, and the
            // caller deletes it.
            FileUtils.deleteDir(filePath);
        }
        return zipFileName;
    }

    //将下载的文件放在一个新的目录
    private File downloadFilesForDir(String filePath,List<MortgageAttachment> mortgageAttachmentList) throws Exception {
        log.info("start downloadFilesForDir filePath:{} ,mortgageAttachmentList:{} ",filePath, mortgageAttachmentList);
        File file = new File(filePath);
        file.mkdirs();
        // Canonicalising the base once here lets resolveInDir compare two canonical paths. A
        // relative or linked working directory would otherwise make startsWith fail for valid
        // names.
        File baseDir = file.getCanonicalFile();
        for (MortgageAttachment mortgageAttachment : mortgageAttachmentList) {
            // Two attachments with the same file name resolve to the same path inside the
            // directory.
            File attachmentFile =  resolveInDir(baseDir, mortgageAttachment.getFileName());
            try {
                log.info(" start downloadInputStream attachmentFile:{},fileName {},length:{}",attachmentFile.getPath(), file.getName(),file.length());
                InputStream inputStream = ossUtils.downloadInputStream(mortgageAttachment.getFileId());
                FileUtils.generationFile(inputStream,attachmentFile);
                log.info(" end downloadInputStream attachmentFile:{},length:{}",attachmentFile.getName(), attachmentFile.length());
                log.info("fileName {},length:{}", file.getName(),file.length());
            }catch (Exception ex){
                log.error("ossUtils.downloadInputStream error,mortgageAttachment info:{}", JSON.toJSONString(mortgageAttachment),ex);
                // Rethrowing means one failed download aborts the whole batch, and compressZipFile
                // then returns an empty name.
                throw ex;
            }
        }
        return file;
    }

    //在目录内解析附件文件路径
    private static File resolveInDir(File baseDir, String name) throws IOException {
        // The name is resolved against the canonical directory and canonicalised again, so ".."
        // segments and symbolic links are already folded in before the check. A name such as
        // "../x" or an absolute path ends up outside the directory and is rejected.
        File target = new File(baseDir, name).getCanonicalFile();
        // A name that resolves to the directory itself, such as ".", is rejected as well, so every
        // attachment becomes a file strictly inside baseDir.
        if (target.equals(baseDir) || !target.toPath().startsWith(baseDir.toPath())) {
            throw new IOException("attachment file name resolves outside directory: " + name);
        }
        return target;
    }

    //压缩文件
    private String compressFiles(String filePath){
        String  zipFileName=filePath+".zip";
        ZipOutputStream zipOut=null;
        FileOutputStream fous = null;
        try {
            File temp = new File(zipFileName);
            File sorceFile = new File(filePath);
            temp.createNewFile();
            fous = new FileOutputStream(temp);
            zipOut = new ZipOutputStream(fous);
            ZipUtils.compress(sorceFile,zipOut,zipFileName,false);
        } catch (Exception ex){
            // Errors are only printed, so the zip name below is returned even when compression
            // failed.
            ex.printStackTrace();
        }finally {
            try {
                // The ZipOutputStream is closed first so the zip's central directory is written
                // into fous before the file stream is released.
                if (zipOut != null) {
                    zipOut.close();
                }

                if (fous != null) {
                    fous.close();
                }
            }catch (IOException e){
                e.printStackTrace();
            }

        }
        return zipFileName;
    }

    /**
     * 多文件压缩
     *
     * @param zipFileName   压缩文件
     * @param fileNameList 原文件
     */
    private String compressFileListToZipFile(String zipFileName,List<String> fileNameList) {
        FileOutputStream fous = null;

        try {
            File zipFile = new File(zipFileName);
            zipFile.createNewFile();
            fous = new FileOutputStream(zipFile);
            List<File> srcFiles = Lists.newArrayListWithCapacity(fileNameList.size());
            for (String file: fileNameList) {
                File sorceFile = new File(file);
                srcFiles.add(sorceFile);
            }
            ZipUtils.toZip(srcFiles, fous);
            // Source files are deleted only after toZip succeeds. When it throws, they are kept.
            fileNameList.forEach(fileString->FileUtils.deleteDir(fileString));
        } catch (Exception ex){
            ex.printStackTrace();
        }finally {
           try {
               if (fous != null) {
                   fous.close();
               }
           }catch (IOException e){
               e.printStackTrace();
           }

        }
        return zipFileName;
    }

    public MortgageInfoDto queryMortgageInfo(Long mortgageRecordId) {
        log.info("[执行查询核心企业债权详情信息]mortgageRecordId:{}",mortgageRecordId);
        MortgageInfoDto mortgageInfoDto  = mortgageMapper.queryMortgageInfo(mortgageRecordId);
        // A null isAudit falls into the four-step flow without operations review.
        Integer isAudit = mortgageInfoDto.getIsAudit();
        Integer status = mortgageInfoDto.getStatus();
        // Step is a 1-based position in stepList. Statuses matched by no branch stay at step 1.
        Integer step = 1;
        //根据产品的业务模式record_id进行查询
        CommonInfo commonInfo = (CommonInfo) commonInfoMapper.selectById(productMapper.queryProductByCode(mortgageInfoDto.getProductCode()).getBusModeRecordId());
        // Business mode code "7" with type ONE uses a three-step flow. For example,
        // ENTERPRISE_AUDITING gives step 2, "申请审批中".
        if(commonInfo.getCode().equalsIgnoreCase("7")&&commonInfo.getType().intValue()==CommonConstant.ONE.intValue()){
            List<String> stepList = Arrays.asList("待提交申请", "申请审批中", "审批完成");
            mortgageInfoDto.setStepList(stepList);
            mortgageInfoDto.setStatusDesc(softPayStatus(status));
            if (MortgageStatusEnum.DRAFT.getStatus()==status.intValue()) {
                step=1;
            }else if(MortgageStatusEnum.ENTERPRISE_AUDITING.getStatus()==status.intValue()){
                step=2;
            }else if(MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus()==status.intValue()
                    ||MortgageStatusEnum.ALREADY_LOAN.getStatus()==status.intValue()||MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus()==status.intValue()){
                step=3;
            }
            mortgageInfoDto.setStep(step);
        }else if(commonInfo.getCode().equalsIgnoreCase("2")&&commonInfo.getType().intValue()==CommonConstant.ONE.intValue()){
            if ( null != isAudit && 1 == isAudit) {
                List<String> stepList = Arrays.asList("债权转让", "核心企业确权", "运营审核", "资方审核", "放款");
                mortgageInfoDto.setStepList(stepList);
                // All rejections map back to step 1, the transfer step.
                if (MortgageStatusEnum.ENTERPRISE_AUDITING.getStatus()==status.intValue() || MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus()==status.intValue()
                        || MortgageStatusEnum.CAPITAL_AUDITING_REJECT.getStatus()==status.intValue() || MortgageStatusEnum.OP_AUDITING_REJECT.getStatus()==status.intValue()) {
                    step = 1;
                } else if (MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus()==status.intValue()) {
                    step = 2;
                } else if (MortgageStatusEnum.OP_AUDITING_PASS.getStatus()==status.intValue() || MortgageStatusEnum.CAPITAL_AUDITING_PENDING.getStatus()==status.intValue()) {
                    step = 3;
                } else if (MortgageStatusEnum.CAPITAL_AUDITING_PASS.getStatus()==status.intValue()) {
                    step = 4;
                } else if (MortgageStatusEnum.PARTIAL_LOAN.getStatus() == status.intValue()
                        || MortgageStatusEnum.ALREADY_LOAN.getStatus() ==status.intValue() || MortgageStatusEnum.REPAYMENT_LOAN.getStatus() ==status.intValue()) {
                    step = 5;
                }
            } else {
                List<String> stepList = Arrays.asList("债权转让", "核心企业确权", "资方审核", "放款");
                mortgageInfoDto.setStepList(stepList);
                if (MortgageStatusEnum.ENTERPRISE_AUDITING.getStatus()==status.intValue() || MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus()==status.intValue()
                        || MortgageStatusEnum.CAPITAL_AUDITING_REJECT.getStatus()==status.intValue() || MortgageStatusEnum.OP_AUDITING_REJECT.getStatus()==status.intValue()) {
                    step = 1;
                } else if (MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus()==status.intValue() || MortgageStatusEnum.CAPITAL_AUDITING_PENDING.getStatus() ==status.intValue()) {
                    step = 2;
                } else if (MortgageStatusEnum.CAPITAL_AUDITING_PASS.getStatus()==status.intValue()) {
                    step = 3;
                } else if (MortgageStatusEnum.PARTIAL_LOAN.getStatus() == status.intValue()
                        || MortgageStatusEnum.ALREADY_LOAN.getStatus() ==status.intValue() || MortgageStatusEnum.REPAYMENT_LOAN.getStatus() ==status.intValue()) {
                    step = 4;
                }
            }
            mortgageInfoDto.setStep(step);
        }
        return mortgageInfoDto;
    }


}
