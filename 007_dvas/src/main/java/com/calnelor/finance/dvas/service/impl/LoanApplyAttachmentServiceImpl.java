/*
 * Reads and writes the attachment rows of a loan application, each row identified by its loan
 * application record id and its type code. The two save methods look for an existing row with the
 * same pair and copy its recordId onto a new entity, so that MyBatis-Plus saveOrUpdate updates
 * that row instead of inserting a duplicate. Both writes set the status to PENDING_UPLOAD.
 * updateAttachment replaces the file of the business licence or power-of-attorney attachment,
 * refuses rows that passed audit, and moves rejected ones to PENDING_RE_UPLOAD. getAttachmentsInfo
 * returns entity copies as models.
 */
package com.calnelor.finance.dvas.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.constant.CommonConstant;
import com.calnelor.finance.dvas.dto.AgreementInfoDto;
import com.calnelor.finance.dvas.dto.CompanyRegisteredInfoDto;
import com.calnelor.finance.dvas.entity.LoanApplyAttachment;
import com.calnelor.finance.dvas.enums.LoanApplyAttachmentEnum;
import com.calnelor.finance.dvas.enums.LoanApplyAttachmentStatusEnum;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.enums.UpdateAttachmentDto;
import com.calnelor.finance.dvas.exception.BusinessCheckException;
import com.calnelor.finance.dvas.model.LoanApplyAttachmentModel;
import com.calnelor.finance.dvas.repository.LoanApplyAttachmentMapper;
import com.calnelor.finance.dvas.service.api.ILoanApplyAttachmentService;

import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * <p>
 * 融资申请附件表 服务实现类
 * </p>
 *
 */
@Service
public class LoanApplyAttachmentServiceImpl extends ServiceImpl<LoanApplyAttachmentMapper, LoanApplyAttachment> implements ILoanApplyAttachmentService {
    private static final Logger log = LoggerFactory.getLogger(LoanApplyAttachmentServiceImpl.class);

    @Autowired
    private LoanApplyAttachmentMapper loanApplyAttachmentMapper;

    /**
     * 查询融资申请签约信息附件接口
     * @param codes
     * @param loanApplyRecordId
     * @return
     */
    @Override
    public List<LoanApplyAttachmentModel> getAttachmentsInfo(List<String> codes, Long loanApplyRecordId) {
        log.info("[执行查询融资签约信息附件集合接口] codes:{}", JSON.toJSONString(codes));
        // The filter is typeCode IN codes AND loanApplyRecordId equal to the given id. Only
        // attachments of that one application are returned.
        LambdaQueryWrapper<LoanApplyAttachment> qw = new LambdaQueryWrapper<>();
        qw.in(LoanApplyAttachment::getTypeCode, codes).eq(LoanApplyAttachment::getLoanApplyRecordId,loanApplyRecordId);
        List<LoanApplyAttachment> loanApplyAttachments = loanApplyAttachmentMapper.selectList(qw);
        // Each entity is copied into a model by matching property names, in the order the mapper
        // returns them.
        List<LoanApplyAttachmentModel> models = loanApplyAttachments.stream().map(loanApplyAttachment -> {
            LoanApplyAttachmentModel model = new LoanApplyAttachmentModel();
            BeanUtils.copyProperties(loanApplyAttachment, model);
            return model;
        }).collect(Collectors.toList());
        return models;
    }

    /**
     * 更新营业执照接口
     * @param companyRegisteredInfoDto
     * @param loanApplyRecordId
     * @return
     */
    @Override
    public Boolean updateBusinessLicense(CompanyRegisteredInfoDto companyRegisteredInfoDto, Long loanApplyRecordId) {
        log.info("[执行更新营业执照接口]companyRegisteredInfoDto:{}, loanRecordId:{}", JSON.toJSONString(companyRegisteredInfoDto), loanApplyRecordId);
        LambdaQueryWrapper<LoanApplyAttachment> qw = new LambdaQueryWrapper<>();
        // The lookup matches on the code carried in the DTO, while the row written below always
        // gets the BUSINESS_LICENSE type code. An existing row is therefore found only when those
        // two codes match.
        qw.eq(LoanApplyAttachment::getLoanApplyRecordId, loanApplyRecordId).eq(LoanApplyAttachment::getTypeCode, companyRegisteredInfoDto.getBusinessLicenseCode());
        LoanApplyAttachment loanApplyAttachment = new LoanApplyAttachment();
        loanApplyAttachment.setLoanApplyRecordId(loanApplyRecordId);
        loanApplyAttachment.setCompanyRecordId(companyRegisteredInfoDto.getCompanyRecordId());
        // The status is reset to PENDING_UPLOAD on every call, including when an existing row is
        // overwritten.
        loanApplyAttachment.setStatus(LoanApplyAttachmentStatusEnum.PENDING_UPLOAD.getStatus());
        loanApplyAttachment.setFileId(companyRegisteredInfoDto.getBusinessLicenseFileId());
        loanApplyAttachment.setFileName(companyRegisteredInfoDto.getBusinessLicenseFileName());
        loanApplyAttachment.setFileUrl(companyRegisteredInfoDto.getBusinessLicenseFileUrl());
        loanApplyAttachment.setTypeCode(LoanApplyAttachmentEnum.BUSINESS_LICENSE.getTypeCode());
        // When rows exist, the first one's recordId is reused, so saveOrUpdate updates it. Without
        // a recordId it inserts a new row. If several rows match, only the first is updated.
        List<LoanApplyAttachment> loanApplyAttachments = loanApplyAttachmentMapper.selectList(qw);
        if (!CollectionUtils.isEmpty(loanApplyAttachments)){
            loanApplyAttachment.setRecordId(loanApplyAttachments.get(0).getRecordId());
        }
        boolean saved = saveOrUpdate(loanApplyAttachment);
        log.info("[更新/保存公司营业执照完成] result:{}", saved);
        return saved;
    }

    /**
     * 保存/更新融资申请附件接口
     * @param agreementInfoDtoList
     * @param loanApplyRecordId
     * @param companyRecordId
     * @return
     */
    @Override
    public Boolean updateLoanApplyAgreement(List<AgreementInfoDto> agreementInfoDtoList, Long loanApplyRecordId, Long companyRecordId) {
        log.info("[执行保存/更新附件信息接口]agreementInfoDtoList:{}, loanApplyRecordId:{}, companyRecordId:{}", JSON.toJSONString(agreementInfoDtoList), loanApplyRecordId, companyRecordId);
        // Each DTO costs one select plus one saveOrUpdate. The per-item results are only logged,
        // and the method returns true even for an empty list, where nothing is written.
        agreementInfoDtoList.stream().forEach(agreementInfoDto -> {
            LoanApplyAttachment attachment = new LoanApplyAttachment();
            attachment.setCompanyRecordId(companyRecordId);
            attachment.setTypeCode(agreementInfoDto.getCode());
            //待上传
            attachment.setStatus(LoanApplyAttachmentStatusEnum.PENDING_UPLOAD.getStatus());
            attachment.setLoanApplyRecordId(loanApplyRecordId);
            //附件id
            attachment.setFileId(agreementInfoDto.getFileId());
            //附件名称
            attachment.setFileName(agreementInfoDto.getName());
            //附件url
            attachment.setFileUrl(agreementInfoDto.getFileUrl());
            //typeCode
            attachment.setTypeCode(agreementInfoDto.getCode());
            LambdaQueryWrapper<LoanApplyAttachment> qw = new LambdaQueryWrapper<>();
            // Matching on the same loan application and type code as the row being written lets a
            // resubmitted agreement replace its earlier row.
            qw.eq(LoanApplyAttachment::getLoanApplyRecordId,loanApplyRecordId).eq(LoanApplyAttachment::getTypeCode,agreementInfoDto.getCode());
            List<LoanApplyAttachment> loanApplyAttachments = loanApplyAttachmentMapper.selectList(qw);
            if (!CollectionUtils.isEmpty(loanApplyAttachments)){
                // With several matching rows, only the first one's recordId is reused.
                attachment.setRecordId(loanApplyAttachments.get(0).getRecordId());
            }
            boolean saved = saveOrUpdate(attachment);
            log.info("[更新/保存公司附件完成]result:{}", saved);
        });
        return true;
    }

    /**
     * 修改营业执照信息/协议授权书接口
     * @param updateAttachmentDto
     * @return
     */
    public Boolean updateAttachment(UpdateAttachmentDto updateAttachmentDto) {
        log.info("[执行修改营业执照信息/协议授权书接口] updateAttachmentDto:{}", JSON.toJSONString(updateAttachmentDto));
        LambdaQueryWrapper<LoanApplyAttachment> qw = new LambdaQueryWrapper<>();
        qw.eq(LoanApplyAttachment::getLoanApplyRecordId, updateAttachmentDto.getLoanRecordId());
        // CommonConstant.ONE selects the business licence and CommonConstant.TWO selects the power
        // of attorney. Any other type, including null, throws TYPE_NOT_MATCH before any query
        // runs.
        if (CommonConstant.ONE.equals(updateAttachmentDto.getType())){
            qw.eq(LoanApplyAttachment::getTypeCode, LoanApplyAttachmentEnum.BUSINESS_LICENSE.getTypeCode());
        }else if(CommonConstant.TWO.equals(updateAttachmentDto.getType())){
            qw.eq(LoanApplyAttachment::getTypeCode, LoanApplyAttachmentEnum.SH_POWER_OF_ATTORNEY.getTypeCode());
        }else{
            log.warn("[传入类型不匹配]type:{}", updateAttachmentDto.getType());
            throw new BusinessCheckException(Message.TYPE_NOT_MATCH);
        }
        List<LoanApplyAttachment> loanApplyAttachments = loanApplyAttachmentMapper.selectList(qw);
        // An attachment that was never saved cannot be modified here; it must first be created
        // through the save methods.
        if (CollectionUtils.isEmpty(loanApplyAttachments)){
            log.warn("[无匹配融资申请附件记录]");
            throw new BusinessCheckException(Message.NO_MATCH_LOAN_APPLY_ATTACHMENT_RECORD);
        }
        // Only the first match's status decides whether the change is allowed, but the update
        // below applies to every row that matches qw.
        LoanApplyAttachment attachment = loanApplyAttachments.get(0);
        // Rows that passed audit cannot be changed and throw NOT_ALLOW_MODIFICATION. A row with a
        // null status is treated as modifiable.
        if (!LoanApplyAttachmentStatusEnum.AUDITING_PASS.getStatus().equals(attachment.getStatus())){
            // The update entity sets only the file id and URL, plus the status when the row was
            // rejected. Under MyBatis-Plus' default not-null field strategy, fields it leaves
            // unset, such as fileName, keep their stored values.
            LoanApplyAttachment loanApplyAttachment = new LoanApplyAttachment();
            loanApplyAttachment.setFileId(updateAttachmentDto.getFileId());
            loanApplyAttachment.setFileUrl(updateAttachmentDto.getFileUrl());
            // Only a rejected attachment moves to PENDING_RE_UPLOAD; in every other modifiable
            // state the status is left as it was.
            if (LoanApplyAttachmentStatusEnum.AUDITING_REJECT.getStatus().equals(attachment.getStatus())){
                loanApplyAttachment.setStatus(LoanApplyAttachmentStatusEnum.PENDING_RE_UPLOAD.getStatus());
            }
            // Returns false when no row was changed by the update.
            boolean b = update(loanApplyAttachment, qw);
            return b;
        }else{
            log.warn("[当前附件为审核成功状态,不允许修改]");
            throw new BusinessCheckException(Message.NOT_ALLOW_MODIFICATION);
        }
    }

}
