package com.calnelor.finance.dvas.service.api;

/**
 * Both operations return void and declare no checked exceptions.
 */
public interface IBankUploadAttachmentService {
    /**
     * 上海银行拍照文件上传结果反馈
     *
     * @param xid
     */
    void shBankFileNotice(String xid);

    /**
     * 删除SFTP文件
     *
     * @param photoId
     */
    public void deleteSHBankPuHuiSftpFile(String photoId);

}
