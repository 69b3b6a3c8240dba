package com.calnelor.finance.dvas.util;

import com.calnelor.finance.dvas.entity.BankUploadAttachment;
import com.calnelor.finance.dvas.enums.BankEnum;
import com.calnelor.finance.dvas.enums.BankUploadAttachmentEnum;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.exception.DvasServiceException;
import com.calnelor.finance.dvas.repository.BankUploadAttachmentMapper;
import com.calnelor.tower.file.client.model.Policy;
import com.calnelor.tower.storage.model.UploadFileRequest;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.time.LocalDateTime;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class BankFileUploadToSFTPUtils {

    private static final Logger log = LoggerFactory.getLogger(BankFileUploadToSFTPUtils.class);

    @Autowired
    private OssUtils ossUtils;

    @Autowired
    private BankUploadAttachmentMapper bankUploadAttachmentMapper;

    public Long uploadLocalFileByBank(UploadFileRequest uploadFileRequest, Long mortgageRecordId,
                                              BankEnum bankEnum) {
        return uploadLocalFileByBank(uploadFileRequest,mortgageRecordId,bankEnum,null);
    }

    /**
     * If the download throws IOException, it is logged and rethrown as UncheckedIOException.
     * Otherwise the passed-in file is written and returned.
     */
    public File downloadPicFile(File file, Long fileId){

        InputStream inputStreamTxt = null;
        try {
            // fileId identifies the stored object; the stream it returns is passed to
            // FileUtils.generationFile together with the caller's file.
            inputStreamTxt = ossUtils.downloadInputStream(fileId);
        } catch (IOException e) {
            log.error("文件下载异常, FileId=" + fileId, e);
            throw new UncheckedIOException(e);
        }
        FileUtils.generationFile(inputStreamTxt, file);
        return file;

    }

    public Long uploadLocalFileByBank(UploadFileRequest uploadFileRequest, Long mortgageRecordId,
                                      BankEnum bankEnum, String uploadFilePath) {

        try {
            if (StringUtils.isNotEmpty(uploadFilePath)){
                String path = createTodoUrlPathByBank(bankEnum) + "/" + uploadFilePath;
                uploadFileRequest.setFilePath(path);
            }else{
                uploadFileRequest.setFilePath(createTodoUrlPathByBank(bankEnum));
            }

            // Every upload through this method is set to the private policy, replacing whatever
            // policy the request carried.
            uploadFileRequest.setPolicy(Policy.PRIVATE_POLICY);


            // The returned file ID is both the method's result and the key stored in the
            // attachment record below.
            Long fileId = ossUtils.upload(uploadFileRequest);
            log.info(String.format("[%1$s-SFTP文件上传]---文件上传成功, FileId=%2$d", bankEnum.getName(), fileId));
            // record bank upload file info
            int fileType = getSftpFileTypeByBank(bankEnum).getValue();
            BankUploadAttachment attachmentEntity = new BankUploadAttachment();
            attachmentEntity.setMortgageRecordId(mortgageRecordId);
            attachmentEntity.setBankCode(bankEnum.getValue());
            attachmentEntity.setBankName(bankEnum.getName());
            attachmentEntity.setType(fileType);
            attachmentEntity.setFileStatus(BankUploadAttachmentEnum.FileStatus.UPLOADED.getValue());
            attachmentEntity.setFileId(fileId);
            // The URL column is left empty; only the file ID ties the record to the stored object.
            attachmentEntity.setFileUrl("");
            attachmentEntity.setFileName(uploadFileRequest.getFileName());
            attachmentEntity.setFileSize(uploadFileRequest.getFile().getSize());
            attachmentEntity.setCreateTime(LocalDateTime.now());
            attachmentEntity.setCreateBy("sys");
            attachmentEntity.setUpdateTime(LocalDateTime.now());
            attachmentEntity.setUpdateBy("sys");

            // When the mapper's by-file-name count finds an existing record, that record is
            // updated instead of adding another row.
            if (bankUploadAttachmentMapper.countFileUploadRecordByFileName(attachmentEntity)>0){
                bankUploadAttachmentMapper.updateFileUploadRecordByFileName(attachmentEntity);
            }else {
                bankUploadAttachmentMapper.insert(attachmentEntity);
            }


            return fileId;
        }
        catch (Exception ex) {
            // Any failure here, whether in path building, the upload or the database write, is
            // logged and rethrown as a DvasServiceException with UPLOAD_FILE_EXCEPTION. If the
            // database step is what failed, the object has already been uploaded.
            log.error("[" + bankEnum.getName() + " - SFTP文件上传]---发生异常:", ex);
            throw new DvasServiceException(Message.UPLOAD_FILE_EXCEPTION.getCode(), Message.UPLOAD_FILE_EXCEPTION.getName());
        }
    }

    /***
     *每家银行都有自己专属的文件upload目录，文件先存放在待上传（todo）目录
     *check file upload directory according to banks
     *SHBank: daas/shbank/upload/todo
     */
    public static String createTodoUrlPathByBank(BankEnum bankEnum) {

        String path= "";
        switch (bankEnum) {
            case SHBank:
                path = String.format("%s/%s/%s/%s", "daas",
                        bankEnum.getValue().toLowerCase(), "upload", "todo");
                break;
            case SHBank_PuHui:
                path = String.format("%s/%s/%s", "daas",
                        bankEnum.getValue().toLowerCase(), "MAT");
                break;
            case ABCBank:
                path = String.format("%s/%s/%s", "daas",
                        bankEnum.getValue().toLowerCase(),"abc");
                break;
            default:
                path = String.format("%s/%s/%s/%s", "daas",
                        bankEnum.getValue().toLowerCase(), "upload", "todo");
                break;
        }

        return path;
    }

    public static String createDoneUrlPathByBank(BankEnum bankEnum) {

        return "daas/" + bankEnum.getValue().toLowerCase() + "/upload/done";
    }

    /**
     * Only SHBank_PuHui gets its own file type; SHBank and all other banks map to MortgageZipFile.
     */
    public static BankUploadAttachmentEnum.FileType getSftpFileTypeByBank(BankEnum bankEnum) {
        switch (bankEnum) {
            case SHBank:
                return BankUploadAttachmentEnum.FileType.MortgageZipFile;
            case SHBank_PuHui:
                return BankUploadAttachmentEnum.FileType.SHBank_PuHui;
            default:
                return BankUploadAttachmentEnum.FileType.MortgageZipFile;
        }
    }


}
