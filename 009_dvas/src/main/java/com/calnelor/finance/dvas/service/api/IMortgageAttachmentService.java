package com.calnelor.finance.dvas.service.api;

import com.calnelor.finance.dvas.dto.InvoiceResultDto;
import com.calnelor.finance.dvas.dto.MortgageAttachmentDTO;
import com.calnelor.finance.dvas.dto.MortgageAttachmentTempDto;

import java.util.List;
import java.util.Set;

import org.springframework.web.multipart.MultipartFile;

public interface IMortgageAttachmentService {

    /**
     * 增加附件
     * @param file
     * @return
     */
    MortgageAttachmentTempDto insertMortgageAttachment(MultipartFile file, String tenantId);

    /**
     * 基于批次号获取百度ocr结果
     * @param batchTaskIds
     * @return
     * @throws Exception
     */
    String queryBatchTask(String[] batchTaskIds) throws Exception;

    /**
     * 批量新增mortgageAttachment
     * @param mortgageAttachments
     * @return
     */
    Set<Long> insetMortgageAttachment(List<MortgageAttachmentDTO> mortgageAttachments);

    /**
     * 查询某融资申请单下的所有影印件
     * @param mortgageNo
     * @return
     */
    List<MortgageAttachmentDTO> selectMortgageAttachment(String mortgageNo);

    /**
     * Same signature as selectMortgageAttachment, so only the name tells them apart.
     */
    List<MortgageAttachmentDTO> selectMortgageAttachmentInvoice(String mortgageNo);

    /**
     * 删除影印件信息
     * @param attachmentRecordId
     */
    void deleteMortgageAttachment(Long attachmentRecordId);

    /**
     * Declares Exception, and both ids are Long, so swapping tenantId and tenantRecordId still
     * compiles.
     */
    List<InvoiceResultDto> queryToBeSubmittedInvoice(Long tenantId, Long tenantRecordId) throws Exception;

    /**
     * 批量上传发票数据
     *
     * @param file
     * @return
     */
    int uploadInvoiceCsv(MultipartFile file);

    /**
     * 调用百度OCR识别营业执照接口
     *
     * @param url
     * @param imgBase64Data
     * @return
     * @throws Exception
     */
    String getBusinessLicense(String url, String imgBase64Data) throws Exception;

    /**
     * 调用百度OCR身份证识别接口
     *
     * @param imgBase64Data
     * @param url
     * @param reverse
     * @return
     * @throws Exception
     */
    String getIdCard(String imgBase64Data, String url, String reverse) throws Exception;

    /**
     * 发票清单手动上传
     *
     * @param file
     * @param mortgageNo
     * @return
     */
    MortgageAttachmentTempDto uploadManualInvoiceFile(MultipartFile file, String mortgageNo);

    /**
     * Unlike insetMortgageAttachment, returns no set of ids, so callers cannot learn the created
     * ids here.
     */
    void insetMortgageAttachmentSettlement(List<MortgageAttachmentDTO> attachmentDTOList);

    /**
     * Keyed by mortgage number, whereas insertMortgageAttachment takes a tenant id; both return
     * the same temp DTO type.
     */
    MortgageAttachmentTempDto insertMortgageAttachmentInvoice(MultipartFile file, String mortgageNo);

}
