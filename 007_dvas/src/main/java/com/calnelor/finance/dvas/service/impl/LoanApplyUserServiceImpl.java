/*
 * Keeps the people on a loan account-opening application (legal person, authorised handler and
 * beneficiary) together with their ID data and their ID-card and video attachments. Two methods
 * relay a remote identification service: one fetches a fresh QR code and pulls out its key, and
 * the other uses that key to fetch the liveness video and copy it into object storage, which
 * yields the file id a client later submits. getLoanApplyUserInfo finds an application by company
 * and funder id, works out which person types it needs and joins those people with their
 * attachments. updateLoanApplyUser validates a submission, replaces the people and their
 * attachments, keeps approved attachment statuses and moves the application to the info-supply
 * status. All state lives in the database behind the three mappers, and the bean holds only
 * injected collaborators.
 */
package com.calnelor.finance.dvas.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.google.common.base.Splitter;
import com.calnelor.finance.dvas.dto.LoanApplyDto;
import com.calnelor.finance.dvas.dto.LoanApplyResultDto;
import com.calnelor.finance.dvas.dto.LoanApplyUserDto;
import com.calnelor.finance.dvas.dto.LoanApplyUserInfoDto;
import com.calnelor.finance.dvas.dto.LoanReceiptorInfoDto;
import com.calnelor.finance.dvas.entity.LoanApply;
import com.calnelor.finance.dvas.entity.LoanApplyAttachment;
import com.calnelor.finance.dvas.entity.LoanApplyUser;
import com.calnelor.finance.dvas.enums.LoanApplyAccountStatusEnum;
import com.calnelor.finance.dvas.enums.LoanApplyAttachmentEnum;
import com.calnelor.finance.dvas.enums.LoanApplyAttachmentStatusEnum;
import com.calnelor.finance.dvas.enums.LoanApplyFinanceTypeEnum;
import com.calnelor.finance.dvas.enums.LoanApplyReceiptorTypeEnum;
import com.calnelor.finance.dvas.enums.LoanApplyTransactTypeEnum;
import com.calnelor.finance.dvas.enums.LoanApplyUserTypeEnum;
import com.calnelor.finance.dvas.repository.LoanApplyAttachmentMapper;
import com.calnelor.finance.dvas.repository.LoanApplyMapper;
import com.calnelor.finance.dvas.repository.LoanApplyUserMapper;
import com.calnelor.finance.dvas.service.api.ILoanApplyUserService;
import com.calnelor.finance.dvas.util.DateUtil;
import com.calnelor.finance.dvas.util.DesensitizedUtils;
import com.calnelor.finance.dvas.util.MiddleStationInterfaceHelper;
import com.calnelor.finance.dvas.util.OssUtils;
import com.calnelor.finance.dvas.util.RegexUtils;
import com.calnelor.finance.dvas.util.UserUtils;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring singleton service; every method reads or writes rows through the mappers and keeps no
 * per-request state in fields, so concurrent calls share nothing but the injected beans.
 */
@Service
public class LoanApplyUserServiceImpl extends ServiceImpl<LoanApplyUserMapper, LoanApplyUser> implements ILoanApplyUserService {
    private static final Logger log = LoggerFactory.getLogger(LoanApplyUserServiceImpl.class);

    @Autowired
    private LoanApplyMapper loanApplyMapper;
    @Autowired
    private LoanApplyUserMapper loanApplyUserMapper;
    @Autowired
    private LoanApplyAttachmentMapper loanApplyAttachmentMapper;
    /**
     * Source of the raw JSON strings for the QR-code and face-check calls; both callers expect
     * top-level "status" and "code" fields and a "result" object.
     */
    @Autowired
    private MiddleStationInterfaceHelper middleStationInterfaceHelper;
    /**
     * Object storage used by getFaceResult to upload the downloaded video stream and to turn the
     * returned numeric file id into a URL.
     */
    @Autowired
    private OssUtils ossUtils;

    @Override
    public LoanApplyResultDto getRefreshQrcode(String content) throws Exception {
        LoanApplyResultDto loanApplyResultDto = null;
        // Null and empty input are both sent to the helper as an empty string, so the remote call
        // always receives a non-null value.
        if (StringUtils.isEmpty(content)) {
            content = "";
        }
        String qrcodeInfo = middleStationInterfaceHelper.getQrcodeInfo(content);
        log.info("[重新刷新二维码=>云识别返回结果]getRefreshQrcode=====>{}", qrcodeInfo);
        // The response must be valid JSON; a null or non-JSON reply makes the field reads below
        // fail before the status check.
        JSONObject jsonObject = JSON.parseObject(qrcodeInfo);
        String status = jsonObject.getString("status");
        String code = jsonObject.getString("code");
        // Success needs both fields to equal "1"; any other combination, including a missing
        // field, logs a warning and leaves the result null for the caller to handle.
        if ("1".equals(status) && "1".equals(code)) {
            JSONObject jsonResult = jsonObject.getJSONObject("result");
            String qrCodeUrlStr = jsonResult.getString("url");
            // Takes everything after the first '?'. For "…/scan?key=abc&t=1" params becomes
            // "key=abc&t=1"; if the URL has no '?', indexOf gives -1, the start index becomes 0
            // and the whole URL is treated as the query.
            String params = qrCodeUrlStr.substring(qrCodeUrlStr.indexOf("?") + 1, qrCodeUrlStr.length());
            // Guava's map splitter turns "key=abc&t=1" into {key=abc, t=1}; it throws
            // IllegalArgumentException when a pair has no '=' or a key repeats, so such a URL ends
            // the call with an exception rather than a null result.
            Map<String, String> split = Splitter.on("&").withKeyValueSeparator("=").split(params);
            // The key is the handle the client later passes to getFaceResult; it is null when the
            // query has no "key" parameter.
            String qrCodeKey = split.get("key");
            loanApplyResultDto = new LoanApplyResultDto();
            loanApplyResultDto.setQrCodeUrl(qrCodeUrlStr);
            loanApplyResultDto.setQrCodeKey(qrCodeKey);
        } else {
            log.warn("[调用服务响应失败-调用云识别刷新获取二维码响应失败] response:{}", qrcodeInfo);
        }
        return loanApplyResultDto;
    }

    @Override
    public LoanApplyResultDto getFaceResult(String key) throws Exception {
        LoanApplyResultDto loanApplyResultDto = null;
        String faceResult = middleStationInterfaceHelper.getFaceResult(key);
        log.info("[查询活体视频地址=>云识别返回结果]getFaceResult=====>{}", faceResult);
        JSONObject jsonObject = JSON.parseObject(faceResult);
        String status = jsonObject.getString("status");
        String code = jsonObject.getString("code");
        if ("1".equals(status) && "1".equals(code)) {
            JSONObject jsonResult = jsonObject.getJSONObject("result");
            // Reads result.checkInfo.videoFilePath; an absent object or path makes the following
            // lines throw instead of returning null.
            JSONObject jsonCheckInfo = jsonResult.getJSONObject("checkInfo");
            String videoFilePath = jsonCheckInfo.getString("videoFilePath");
            // The stored file name is the text after the last '/', e.g. ".../v/abc.mp4" gives
            // "abc.mp4"; a path with no '/' keeps the whole string.
            String fileName = videoFilePath.substring(videoFilePath.lastIndexOf("/") + 1);
            URL url = new URL(videoFilePath);
            URLConnection conn = url.openConnection();
            Long fileId;
            // The video is streamed straight from the remote address into storage without a local
            // copy; try-with-resources closes the stream even if the upload throws.
            try (InputStream inStream = conn.getInputStream()) {
                fileId = ossUtils.uploadFileByStream(inStream, videoFilePath.substring(videoFilePath.lastIndexOf("/") + 1));
            }
            // The URL is resolved only after the upload returns an id, so the DTO never holds a
            // URL for a file that was not stored.
            String fileUrl = ossUtils.getFileUrl(fileId);
            loanApplyResultDto = new LoanApplyResultDto();
            loanApplyResultDto.setQrCodeKey(key);
            loanApplyResultDto.setVideoFileId(fileId.toString());
            loanApplyResultDto.setVideoFileName(fileName);
            loanApplyResultDto.setVideoFileUrl(fileUrl);
        } else {
            log.warn("[调用服务响应失败-调用云识别查询人脸识别结果响应失败] response:{}", faceResult);
        }
        return loanApplyResultDto;
    }

    @Override
    public LoanApplyUserInfoDto getLoanApplyUserInfo(Long companyRecordId, Long funderRecordId) throws Exception {
        LoanApplyUserInfoDto loanApplyUserInfoDto = new LoanApplyUserInfoDto();
        Set<Integer> typeSet = new HashSet<>();
        //查询开户申请
        LambdaUpdateWrapper<LoanApply> loanApplyUw = new UpdateWrapper<LoanApply>()
                .lambda()
                .eq(LoanApply::getCompanyRecordId, companyRecordId).eq(LoanApply::getFunderRecordId, funderRecordId);
        // Expects exactly one application per company and funder pair; MyBatis-Plus selectOne
        // throws when several rows match, and the code below dereferences the result.
        LoanApply loanApply = loanApplyMapper.selectOne(loanApplyUw);

        Integer accountStatus = loanApply.getAccountStatus();
        // Page status mapping: enterprise-upload or info-supply gives 1 (editable), auditing gives
        // 2, rejected gives 4, and every other account status gives 3.
        if (LoanApplyAccountStatusEnum.ENTERPRISE_INFO_UPLOAD.getStatus() == accountStatus
                || LoanApplyAccountStatusEnum.PROCESSING_INFO_SUPPLY.getStatus() == accountStatus ) {
            loanApplyUserInfoDto.setStatus(1);
        } else {
            if (LoanApplyAccountStatusEnum.ACCOUNT_INFO_AUDITING.getStatus() == accountStatus) {
                loanApplyUserInfoDto.setStatus(2);
            }else if (LoanApplyAccountStatusEnum.ACCOUNT_INFO_AUDITING_REJECT.getStatus() == accountStatus) {
                loanApplyUserInfoDto.setStatus(4);
            }else{
                loanApplyUserInfoDto.setStatus(3);
            }
        }


        // typeSet collects the person types whose records must be loaded, as the union of what the
        // transact, finance and receiptor settings need. For example, transact AUTHORIZED_HANDLE
        // plus finance LEGAL_HANDLE yields {LEGAL_PERSON, AUTHORIZATION_PERSON}, and the set
        // removes the duplicate legal entry.
        Integer transactType = loanApply.getTransactType();
        if(LoanApplyTransactTypeEnum.LEGAL_HANDLE.getStatus() == transactType) {
            typeSet.add(LoanApplyUserTypeEnum.LEGAL_PERSON.getType());
        } else if(LoanApplyTransactTypeEnum.AUTHORIZED_HANDLE.getStatus() == transactType) {
            typeSet.add(LoanApplyUserTypeEnum.LEGAL_PERSON.getType());
            typeSet.add(LoanApplyUserTypeEnum.AUTHORIZATION_PERSON.getType());
        }
        loanApplyUserInfoDto.setTransactType(transactType);

        Integer financeType = loanApply.getFinanceType();
        if(LoanApplyFinanceTypeEnum.LEGAL_HANDLE.getStatus() == financeType) {
            typeSet.add(LoanApplyUserTypeEnum.LEGAL_PERSON.getType());
        } else if(LoanApplyFinanceTypeEnum.AUTHORIZED_HANDLE.getStatus() == financeType) {
            typeSet.add(LoanApplyUserTypeEnum.TREASURER_PERSON.getType());
        }
        loanApplyUserInfoDto.setFinanceType(financeType);

        String loanReceiptorInfo = loanApply.getLoanReceiptorInfo();
        // A blank stored value gives an empty DTO instead of null, so the beneficiary branch and
        // the later copy into user DTOs never see null.
        LoanReceiptorInfoDto loanReceiptorInfoDto = StrUtil.isBlank(loanReceiptorInfo) ? new LoanReceiptorInfoDto() : JSON.parseObject(loanReceiptorInfo, LoanReceiptorInfoDto.class);
        Integer receiptorType = loanApply.getReceiptorType();
        if(LoanApplyReceiptorTypeEnum.LEGAL_HANDLE.getStatus() == receiptorType) {
            typeSet.add(LoanApplyUserTypeEnum.LEGAL_PERSON.getType());
        } else if(LoanApplyReceiptorTypeEnum.AUTHORIZED_HANDLE.getStatus() == receiptorType) {
            typeSet.add(LoanApplyUserTypeEnum.LEGAL_PERSON.getType());
            typeSet.add(LoanApplyUserTypeEnum.AUTHORIZATION_PERSON.getType());
        } else if(LoanApplyReceiptorTypeEnum.OTHER_HANDLE.getStatus() == receiptorType) {
            // Storage keeps a long-term certificate as "2099-01-01" (the validators rewrite "2099"
            // to that), and the page shows it back as "2099"; this holds only for the "other"
            // beneficiary.
            if("2099-01-01".equals(loanReceiptorInfoDto.getCertificateTime())){
                loanReceiptorInfoDto.setCertificateTime("2099");
            }
            // Only the "other" beneficiary gets its own block; legal or authorised beneficiaries
            // appear through the person list instead.
            loanApplyUserInfoDto.setLoanReceiptorInfoDto(loanReceiptorInfoDto);
        }
        loanApplyUserInfoDto.setReceiptorType(receiptorType);

        // An empty set means none of the three settings matched a known value, so no person query
        // runs and the DTO list stays unset.
        if(typeSet.size() > 0) {
            List<LoanApplyUserDto> loanApplyUserDtoList = new ArrayList<>();
            LambdaUpdateWrapper<LoanApplyUser> loanApplyUserUw = new UpdateWrapper<LoanApplyUser>()
                    .lambda()
                    .eq(LoanApplyUser::getLoanApplyRecordId, loanApply.getRecordId())
                    .in(LoanApplyUser::getType, typeSet);
            List<LoanApplyUser> loanApplyUsers = loanApplyUserMapper.selectList(loanApplyUserUw);
            // With no stored persons, no attachment query runs and the DTO list stays unset rather
            // than empty.
            if (loanApplyUsers.size() > 0) {
                //查询附件
                LambdaUpdateWrapper<LoanApplyAttachment> loanApplyAttachmentUw = new UpdateWrapper<LoanApplyAttachment>()
                        .lambda()
                        .eq(LoanApplyAttachment::getLoanApplyRecordId, loanApply.getRecordId());
                // All attachments of the application are loaded once and indexed by type code, so
                // each person needs only map lookups. Collectors.toMap throws
                // IllegalStateException if two rows share a type code.
                List<LoanApplyAttachment> loanApplyAttachments = loanApplyAttachmentMapper.selectList(loanApplyAttachmentUw);
                Map<String, LoanApplyAttachment> loanApplyAttachmentMap = loanApplyAttachments.stream().collect(Collectors.toMap(LoanApplyAttachment::getTypeCode, loanApplyAttachment -> loanApplyAttachment));

                loanApplyUsers.forEach(item -> {
                    Integer type = item.getType();
                    LoanApplyUserDto loanApplyUserDto = new LoanApplyUserDto();
                    // When the receiptor type value equals this person's type value, the
                    // beneficiary fields are copied first, so the explicit sets that follow
                    // overwrite any overlapping properties.
                    if(receiptorType.equals(type)) {
                        BeanUtil.copyProperties(loanReceiptorInfoDto, loanApplyUserDto);
                    }
                    loanApplyUserDto.setRecordId(item.getRecordId());
                    loanApplyUserDto.setType(type);
                    loanApplyUserDto.setCertificateType(item.getCertificateType());
                    loanApplyUserDto.setCertificateNo(item.getCertificateNo());
                    // Converts the stored long-term marker back to "2099" on the entity copy
                    // before it is placed in the DTO; nothing is written back to the database.
                    if("2099-01-01".equals(item.getCertificateTime())){
                        item.setCertificateTime("2099");
                    }
                    loanApplyUserDto.setCertificateTime(item.getCertificateTime());
                    loanApplyUserDto.setName(item.getName());
                    loanApplyUserDto.setMobile(item.getMobile());
                    //按人员类型取对应的附件
                    String positiveName = "";
                    String backName = "";
                    String videoName = "";
                    // Only legal-person and authorisation-person types get attachment type codes
                    // here; for any other type no real code is chosen and the three lookups below
                    // normally find nothing.
                    if (LoanApplyUserTypeEnum.LEGAL_PERSON.getType() == type) {
                        positiveName = LoanApplyAttachmentEnum.LEGAL_ID_CARD_FRONT.getTypeCode();
                        backName = LoanApplyAttachmentEnum.LEGAL_ID_CARD_REVERSE.getTypeCode();
                        videoName = LoanApplyAttachmentEnum.LEGAL_VIDEO_FRONT.getTypeCode();
                    }else if (LoanApplyUserTypeEnum.AUTHORIZATION_PERSON.getType() == type) {
                        positiveName = LoanApplyAttachmentEnum.AUTHORIZED_ID_CARD_FRONT.getTypeCode();
                        backName = LoanApplyAttachmentEnum.AUTHORIZED_ID_CARD_REVERSE.getTypeCode();
                        videoName = LoanApplyAttachmentEnum.AUTHORIZED_VIDEO_FRONT.getTypeCode();
                    }
                    LoanApplyAttachment positiveAttachment = loanApplyAttachmentMap.get(positiveName);
                    if (null != positiveAttachment) {
                        // Each of the three slots is filled only when an attachment row exists for
                        // it, so a person may come back with only some file fields set.
                        loanApplyUserDto.setPositiveFileId(positiveAttachment.getFileId().toString());
                        loanApplyUserDto.setPositiveFileUrl(positiveAttachment.getFileUrl());
                        loanApplyUserDto.setPositiveFileName(positiveAttachment.getFileName());
                    }
                    LoanApplyAttachment backAttachment = loanApplyAttachmentMap.get(backName);
                    if (null != backAttachment) {
                        loanApplyUserDto.setBackFileId(backAttachment.getFileId().toString());
                        loanApplyUserDto.setBackFileUrl(backAttachment.getFileUrl());
                        loanApplyUserDto.setBackFileName(backAttachment.getFileName());
                    }
                    LoanApplyAttachment videoAttachment = loanApplyAttachmentMap.get(videoName);
                    if (null != videoAttachment) {
                        loanApplyUserDto.setVideoFileId(videoAttachment.getFileId().toString());
                        loanApplyUserDto.setVideoFileUrl(videoAttachment.getFileUrl());
                        loanApplyUserDto.setVideoFileName(videoAttachment.getFileName());
                    }
                    loanApplyUserDtoList.add(loanApplyUserDto);
                });
                loanApplyUserInfoDto.setLoanApplyUserDto(loanApplyUserDtoList);
            }
        }
        return loanApplyUserInfoDto;
    }

    /**
     * Returns the handler's record for an application with the mobile number masked, or null with
     * an error log when no stored person matches.
     */
    @Override
    public LoanApplyUserDto getOperatorUserInfo(Long companyRecordId,Long funderRecordId) {
        // Uses custom mapper queries instead of wrappers; the application must exist, because its
        // record id is read at once.
        LoanApply loanApply = loanApplyMapper.queryLoanApplyByCompanyRecordIdAndFunderRecordId(companyRecordId,funderRecordId);
        List<LoanApplyUser> loanApplyUserList = loanApplyUserMapper.getLoanApplyUserListByLoanApplyRecordId(loanApply.getRecordId());
        // Matches persons whose type value equals the application's transact type value and takes
        // the first in list order; a second match is ignored.
        Optional<LoanApplyUser> loanApplyUser = loanApplyUserList.stream().filter(userInfo -> userInfo.getType().intValue() == loanApply.getTransactType()).findFirst();
        if(loanApplyUser.isPresent()){
            LoanApplyUserDto loanApplyUserDto = new LoanApplyUserDto();
            // Spring copies same-named readable and writable properties, so every field the entity
            // and DTO share comes across before the mobile is masked.
            BeanUtils.copyProperties(loanApplyUser.get(),loanApplyUserDto);
            loanApplyUserDto.setMobile(DesensitizedUtils.mobilePhone(loanApplyUserDto.getMobile()));
            return loanApplyUserDto;
        }else{
            log.error("为获取到办理人信息,companyRecordId:{} ,funderRecordId:{}",companyRecordId,funderRecordId);
            return null;
        }
    }

    /**
     * Writes run in one Spring transaction. Spring rolls back on unchecked exceptions by default,
     * and every checked Exception in this method is thrown before the first delete, so a failed
     * check leaves the database untouched.
     */
    @Override
    @Transactional
    public JSONObject updateLoanApplyUser(LoanApplyDto loanApplyDto) throws Exception{
        // Validates the submitted persons and optional beneficiary first, and mutates them: any
        // "2099" certificate date becomes "2099-01-01" before it is stored.
        updateLoanApplyUserCheck(loanApplyDto);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("code", true);
        jsonObject.put("msg","");

        // Blank or null usernames become an empty string; this value is used for the application
        // and the attachment audit fields, while person rows read the username again directly.
        String name = StringUtils.isBlank(UserUtils.getUserInfo().getUsername()) ? "" : UserUtils.getUserInfo().getUsername();
        String userName = name;
        //查询开户申请
        LambdaUpdateWrapper<LoanApply> loanApplyUw = new UpdateWrapper<LoanApply>()
                .lambda()
                .eq(LoanApply::getCompanyRecordId, loanApplyDto.getCompanyRecordId()).eq(LoanApply::getFunderRecordId, loanApplyDto.getFunderRecordId());
        // Same one-application lookup as on the read path; a missing row ends in a
        // NullPointerException on the next line.
        LoanApply loanApply = loanApplyMapper.selectOne(loanApplyUw);
        Integer accountStatus = loanApply.getAccountStatus();
        // Only the editable statuses (enterprise upload, info supply, rejected) apply changes; any
        // other status returns the default success object unchanged and writes nothing.
        if (LoanApplyAccountStatusEnum.ENTERPRISE_INFO_UPLOAD.getStatus() == accountStatus
                || LoanApplyAccountStatusEnum.PROCESSING_INFO_SUPPLY.getStatus() == accountStatus
                || LoanApplyAccountStatusEnum.ACCOUNT_INFO_AUDITING_REJECT.getStatus() == accountStatus) {
            Integer transactType = loanApply.getTransactType();
            Integer financeType = loanApply.getFinanceType();
            // When both transact and finance are done by the legal person, at most one person may
            // be submitted; every other combination needs exactly two, which the validator has
            // already limited to one legal and one authorised.
            if (LoanApplyTransactTypeEnum.LEGAL_HANDLE.getStatus() == transactType
                    && LoanApplyFinanceTypeEnum.LEGAL_HANDLE.getStatus() == financeType) {
                //办理方式和提款方式为法人时只填写法人信息
                if (loanApplyDto.getLoanApplyUserDto().size() > 1) {
                    throw new Exception("经办人信息不需要填写!");
                }
            } else {
                if (loanApplyDto.getLoanApplyUserDto().size() != 2) {
                    throw new Exception("请填写法人信息和经办人信息!");
                }
            }
            //受益人信息
            Integer receiptorType = loanApply.getReceiptorType();
            if (LoanApplyReceiptorTypeEnum.OTHER_HANDLE.getStatus() == receiptorType) {
                LoanReceiptorInfoDto loanReceiptorInfoDto = loanApplyDto.getLoanReceiptorInfoDto();
                // Reported as a soft failure in the result instead of an exception; nothing has
                // been written yet, and the field changes made so far on the in-memory application
                // are discarded.
                if (null == loanReceiptorInfoDto) {
                    jsonObject.put("code", false);
                    jsonObject.put("msg", "受益人类型为其他，收益人信息必填！");
                    return jsonObject;
                }
                updateLoanApplyUserReceiptorCheck(loanReceiptorInfoDto);
                // Stores the validated beneficiary as JSON on the application entity; it is
                // persisted only by updateById at the end, after the person loop may replace it.
                loanApply.setLoanReceiptorInfo(JSON.toJSONString(loanReceiptorInfoDto));
                loanApply.setUpdateBy(userName);
                loanApply.setUpdateTime(DateUtil.getLocalDateTime());
            }
            //修改申请，删除原有办理人信息和附件信息
            LambdaUpdateWrapper<LoanApplyUser> loanApplyUserUw = new UpdateWrapper<LoanApplyUser>()
                    .lambda()
                    .eq(LoanApplyUser::getLoanApplyRecordId, loanApply.getRecordId());
            // Replace, not merge: all person rows of the application are deleted and then
            // re-inserted from the submission.
            loanApplyUserMapper.delete(loanApplyUserUw);
            List<String> typeCodeList = Arrays.asList(
                    LoanApplyAttachmentEnum.LEGAL_ID_CARD_FRONT.getTypeCode(),
                    LoanApplyAttachmentEnum.AUTHORIZED_ID_CARD_FRONT.getTypeCode(),
                    LoanApplyAttachmentEnum.LEGAL_ID_CARD_REVERSE.getTypeCode(),
                    LoanApplyAttachmentEnum.AUTHORIZED_ID_CARD_REVERSE.getTypeCode(),
                    LoanApplyAttachmentEnum.LEGAL_VIDEO_FRONT.getTypeCode(),
                    LoanApplyAttachmentEnum.AUTHORIZED_VIDEO_FRONT.getTypeCode(),
                    LoanApplyAttachmentEnum.BENEFICIARY_ID_CARD_FRONT.getTypeCode(),
                    LoanApplyAttachmentEnum.BENEFICIARY_ID_CARD_REVERSE.getTypeCode()
            );
            LambdaUpdateWrapper<LoanApplyAttachment> loanApplyAttachmentUw = new UpdateWrapper<LoanApplyAttachment>()
                    .lambda()
                    .eq(LoanApplyAttachment::getLoanApplyRecordId, loanApply.getRecordId()).in(LoanApplyAttachment::getTypeCode, typeCodeList);
            List<LoanApplyAttachment> loanApplyAttachments = loanApplyAttachmentMapper.selectList(loanApplyAttachmentUw);
            // The old attachments are read and indexed before being deleted so that
            // insertLoanApplyAttachment can carry over an approved status and the original creator
            // and creation time. Swapping this with the delete would lose both.
            Map<String, LoanApplyAttachment> loanApplyAttachmentMap = loanApplyAttachments.stream().collect(Collectors.toMap(LoanApplyAttachment::getTypeCode, loanApplyAttachment -> loanApplyAttachment));
            // Deletes only the eight listed person and beneficiary codes; attachments of other
            // types on the same application are kept.
            loanApplyAttachmentMapper.delete(loanApplyAttachmentUw);

            List<LoanApplyAttachment> loanApplyAttachmentInsertList = new ArrayList<>();
            List<LoanApplyUserDto> loanApplyUserDtoList = loanApplyDto.getLoanApplyUserDto();
            //新增用户信息
            loanApplyUserDtoList.stream().forEach(item -> {
                LoanApplyUser loanApplyUser = new LoanApplyUser();
                // If a submitted person's type value equals the receiptor type value, that
                // person's fields become the beneficiary JSON, replacing any value set above; the
                // last matching person wins.
                if(receiptorType.equals(item.getType())) {
                    LoanReceiptorInfoDto receiptorInfoDto = new LoanReceiptorInfoDto();
                    BeanUtil.copyProperties(item, receiptorInfoDto);
                    loanApply.setLoanReceiptorInfo(JSON.toJSONString(receiptorInfoDto));
                }
                loanApplyUser.setLoanRecordId(loanApply.getLoanRecordId());
                loanApplyUser.setLoanApplyRecordId(loanApply.getRecordId());
                loanApplyUser.setType(item.getType());
                loanApplyUser.setCertificateType(item.getCertificateType());
                loanApplyUser.setCertificateNo(item.getCertificateNo());
                loanApplyUser.setCertificateTime(item.getCertificateTime());
                loanApplyUser.setName(item.getName());
                loanApplyUser.setMobile(item.getMobile());
                loanApplyUser.setCreateBy(UserUtils.getUserInfo().getUsername());
                loanApplyUser.setCreateTime(DateUtil.getLocalDateTime());
                loanApplyUser.setUpdateBy(UserUtils.getUserInfo().getUsername());
                loanApplyUser.setUpdateTime(DateUtil.getLocalDateTime());
                // Persons are inserted one by one, while their attachments are only collected here
                // and written in one batch later.
                loanApplyUserMapper.insert(loanApplyUser);
                //新增附件信息
                List<LoanApplyAttachment> loanApplyAttachmentList = insertLoanApplyAttachment(item.getType(), loanApplyDto.getCompanyRecordId(), loanApply.getRecordId(), item, loanApplyAttachmentMap, userName);
                loanApplyAttachmentInsertList.addAll(loanApplyAttachmentList);
            });

            // Adds the beneficiary's two ID-card rows whenever beneficiary info was submitted,
            // whatever the receiptor type.
            addBeneficiaryAttachment(loanApplyDto, loanApplyAttachmentInsertList, loanApply.getRecordId());

            // The batch insert is skipped for an empty list, since a batch insert with no rows may
            // produce invalid SQL.
            if (loanApplyAttachmentInsertList.size() > 0) {
                loanApplyAttachmentMapper.batchInsertLoanApplyAttachment(loanApplyAttachmentInsertList);
            }
            //更新 开户状态\开户申请的受益人信息
            loanApply.setAccountStatus(LoanApplyAccountStatusEnum.PROCESSING_INFO_SUPPLY.getStatus());
            loanApplyMapper.updateById(loanApply);
        }
        return jsonObject;
    }

    // 添加受益人身份证正反面附件，受益人信息为空时不添加
    private void addBeneficiaryAttachment(LoanApplyDto loanApplyDto, List<LoanApplyAttachment> loanApplyAttachmentInsertList, Long loanApplyRecordId) {
        Long companyRecordId = loanApplyDto.getCompanyRecordId();
        LoanReceiptorInfoDto loanReceiptorInfoDto = loanApplyDto.getLoanReceiptorInfoDto();
        if (loanReceiptorInfoDto == null) {
            log.warn("[受益人字段信息为空,受益人类型为法人亲办或经办人办理]");
            return;
        }
        // 正面附件记录
        LoanApplyAttachment loanApplyAttachmentFront = new LoanApplyAttachment();
        loanApplyAttachmentFront.setCompanyRecordId(companyRecordId);
        loanApplyAttachmentFront.setLoanApplyRecordId(loanApplyRecordId);
        loanApplyAttachmentFront.setTypeCode(LoanApplyAttachmentEnum.BENEFICIARY_ID_CARD_FRONT.getTypeCode());
        loanApplyAttachmentFront.setStatus(LoanApplyAttachmentStatusEnum.PENDING_UPLOAD.getStatus());
        // Long.valueOf throws NumberFormatException for a non-numeric id; the validator has only
        // checked that the id is not blank.
        loanApplyAttachmentFront.setFileId(Long.valueOf(loanReceiptorInfoDto.getPositiveFileId()));
        loanApplyAttachmentFront.setFileUrl(loanReceiptorInfoDto.getPositiveFileUrl());
        loanApplyAttachmentFront.setFileName(loanReceiptorInfoDto.getPositiveFileName());
        loanApplyAttachmentFront.setCreateBy(UserUtils.getUserInfo().getUsername());
        loanApplyAttachmentFront.setUpdateBy(UserUtils.getUserInfo().getUsername());
        loanApplyAttachmentInsertList.add(loanApplyAttachmentFront);
        // 反面附件记录
        LoanApplyAttachment loanApplyAttachmentBack = new LoanApplyAttachment();
        loanApplyAttachmentBack.setCompanyRecordId(companyRecordId);
        loanApplyAttachmentBack.setLoanApplyRecordId(loanApplyRecordId);
        loanApplyAttachmentBack.setTypeCode(LoanApplyAttachmentEnum.BENEFICIARY_ID_CARD_REVERSE.getTypeCode());
        loanApplyAttachmentBack.setStatus(LoanApplyAttachmentStatusEnum.PENDING_UPLOAD.getStatus());
        loanApplyAttachmentBack.setFileId(Long.valueOf(loanReceiptorInfoDto.getBackFileId()));
        loanApplyAttachmentBack.setFileUrl(loanReceiptorInfoDto.getBackFileUrl());
        loanApplyAttachmentBack.setFileName(loanReceiptorInfoDto.getBackFileName());
        loanApplyAttachmentBack.setCreateBy(UserUtils.getUserInfo().getUsername());
        loanApplyAttachmentBack.setUpdateBy(UserUtils.getUserInfo().getUsername());
        loanApplyAttachmentInsertList.add(loanApplyAttachmentBack);
    }

    /**
     * Checks the "other" beneficiary field by field in a fixed order and throws on the first
     * failure, so the caller only ever sees one message.
     */
    private void updateLoanApplyUserReceiptorCheck(LoanReceiptorInfoDto loanReceiptorInfoDto) throws Exception {
        Integer naturePerson = loanReceiptorInfoDto.getNaturePerson();
        if (null == naturePerson) {
            throw new Exception("收益所有人性质不能为空！");
        }
        String natureName = loanReceiptorInfoDto.getNatureName();
        // A name for the nature is required only when the nature code is 5; for other codes it may
        // be blank.
        if (naturePerson.equals(5) && StringUtils.isBlank(natureName)) {
            throw new Exception("收益所有人性质名称不能为空！");
        }
        String name = loanReceiptorInfoDto.getName();
        if (StringUtils.isBlank(name)) {
            throw new Exception("收益所有人姓名不能为空！");
        }
        String certificateType = loanReceiptorInfoDto.getCertificateType();
        if (StringUtils.isBlank(certificateType)) {
            throw new Exception("收益所有人证件类型不能为空！");
        }
        String certificateNo = loanReceiptorInfoDto.getCertificateNo();
        // The certificate number must pass the ID-number pattern whatever certificate type was
        // given.
        boolean idNumber = RegexUtils.isIdNumber(certificateNo);
        if (!idNumber) {
            throw new Exception("收益所有人身份证填写错误！");
        }
        String certificateTime = loanReceiptorInfoDto.getCertificateTime();
        if (StringUtils.isBlank(certificateTime)) {
            throw new Exception("收益所有人证件有效期不能为空！");
        }
        // "2099" is the accepted shorthand for a long-term certificate and is written back into
        // the DTO as "2099-01-01" so the stored JSON holds a full date.
        if("2099".equals(certificateTime)){
            certificateTime = "2099-01-01";
            loanReceiptorInfoDto.setCertificateTime(certificateTime);
        }else{
            // 证件有效期格式
            String regularExpression = "(\\d{4})-(\\d+)-(\\d+)";
            boolean matches = certificateTime.matches(regularExpression);
            if (!matches) {
                throw new Exception("收益所有人证件有效期格式错误（yyyy-MM-dd）！");
            }
        }
        String nationality = loanReceiptorInfoDto.getNationality();
        if (StringUtils.isBlank(nationality)) {
            throw new Exception("收益所有人国籍不能为空！");
        }
        String address = loanReceiptorInfoDto.getAddress();
        if (StringUtils.isBlank(address)) {
            throw new Exception("收益所有人地址不能为空！");
        }
    }

    /**
     * Validates the whole submission before any database work and throws the first error found.
     * Person-level messages are prefixed with the person type's description, e.g. the legal-person
     * description followed by "-".
     */
    private void updateLoanApplyUserCheck(LoanApplyDto loanApplyDto) throws Exception {
        LoanReceiptorInfoDto loanReceiptorInfoDto = loanApplyDto.getLoanReceiptorInfoDto();
        // Beneficiary info is optional here; when present, only the ID number and both card images
        // (id, URL and name for each) are checked, and the full field check runs later in
        // updateLoanApplyUser only for the "other" receiptor type.
        if(null != loanReceiptorInfoDto) {
            String certificateNo = loanReceiptorInfoDto.getCertificateNo();
            boolean idNumber = RegexUtils.isIdNumber(certificateNo);
            if (!idNumber) {
                throw new Exception("收益人身份证填写错误！");
            }
            if (StringUtils.isBlank(loanReceiptorInfoDto.getPositiveFileId()) || StringUtils.isBlank(loanReceiptorInfoDto.getPositiveFileUrl()) || StringUtils.isBlank(loanReceiptorInfoDto.getPositiveFileName())) {
                throw new Exception("请上传受益人身份证正面！");
            }
            if (StringUtils.isBlank(loanReceiptorInfoDto.getBackFileId()) || StringUtils.isBlank(loanReceiptorInfoDto.getBackFileUrl()) || StringUtils.isBlank(loanReceiptorInfoDto.getBackFileName())) {
                throw new Exception("请上传受益人身份证反面！");
            }
        }
        List<LoanApplyUserDto> loanApplyUserDtoList = loanApplyDto.getLoanApplyUserDto();
        // At least one person is required; an empty list raises the "fill in legal person info"
        // error at the end.
        if (loanApplyUserDtoList.size() > 0) {
            for (LoanApplyUserDto item : loanApplyUserDtoList) {
                Integer type = item.getType();
                // Only the two person types are accepted; treasurer or unknown types fail with the
                // generic error.
                if (LoanApplyUserTypeEnum.LEGAL_PERSON.getType() != type && LoanApplyUserTypeEnum.AUTHORIZATION_PERSON.getType() != type) {
                    throw new Exception("信息填写异常！");
                }
                String person;
                if(LoanApplyUserTypeEnum.LEGAL_PERSON.getType() == type){
                    person = LoanApplyUserTypeEnum.LEGAL_PERSON.getDesc() + "-";
                }else{
                    person = LoanApplyUserTypeEnum.AUTHORIZATION_PERSON.getDesc() + "-";
                }
                String certificateType = item.getCertificateType();
                if (StringUtils.isBlank(certificateType)) {
                    throw new Exception(person + "证件类型不能为空！");
                }
                String certificateNo = item.getCertificateNo();
                boolean idNumber = RegexUtils.isIdNumber(certificateNo);
                if (!idNumber) {
                    throw new Exception(person + "身份证填写错误！");
                }

                String certificateTime = item.getCertificateTime();
                if (StringUtils.isBlank(certificateTime)) {
                    throw new Exception(person + "证件有效期不能为空！");
                }
                // Same long-term rewrite as for the beneficiary: "2099" becomes "2099-01-01" in
                // the submitted DTO, which updateLoanApplyUser then stores.
                if("2099".equals(certificateTime)){
                    certificateTime = "2099-01-01";
                    item.setCertificateTime(certificateTime);
                }else{
                    // 证件有效期格式
                    String regularExpression = "(\\d{4})-(\\d+)-(\\d+)";
                    boolean matches = certificateTime.matches(regularExpression);
                    if (!matches) {
                        throw new Exception(person + "证件有效期格式错误（yyyy-MM-dd）！");
                    }
                }
                String name = item.getName();
                if (StringUtils.isBlank(name)) {
                    throw new Exception(person + "联系人姓名不能为空！");
                }
                String mobile = item.getMobile();
                if (StringUtils.isBlank(mobile)) {
                    throw new Exception(person + "手机号码不能为空！");
                }
                // The mobile must match either the mainland or the Hong Kong phone pattern.
                if (!RegexUtils.isChinaPhoneLegal(mobile) && !RegexUtils.isHKPhoneLegal(mobile)) {
                    throw new Exception(person + "手机号码填写错误！");
                }
                // Only the file ids are required for the three attachments; URLs and names may be
                // blank and are stored as given.
                String positiveFileId = item.getPositiveFileId();
                if (StringUtils.isBlank(positiveFileId)) {
                    throw new Exception(person + "请上传身份证正面！");
                }
                String backFileId = item.getBackFileId();
                if (StringUtils.isBlank(backFileId)) {
                    throw new Exception(person + "请上传身份证反面！");
                }
                String videoFileId = item.getVideoFileId();
                if (StringUtils.isBlank(videoFileId)) {
                    throw new Exception(person +"请扫描二维码上传开户视频！");
                }
            }
            // The pair checks run after every person has passed the single-person checks. Two
            // persons must have different types, mobiles and certificate numbers, so a pair is
            // always one legal and one authorised person.
            if (loanApplyUserDtoList.size() == 2) {
                LoanApplyUserDto loanApplyUserDtoOne = loanApplyUserDtoList.get(0);
                LoanApplyUserDto loanApplyUserDtoTwo = loanApplyUserDtoList.get(1);
                if (loanApplyUserDtoOne.getType().equals(loanApplyUserDtoTwo.getType())) {
                    throw new Exception("信息填写异常！");
                }
                String mobileOne = loanApplyUserDtoOne.getMobile();
                String mobileTwo = loanApplyUserDtoTwo.getMobile();
                if (mobileOne.equals(mobileTwo)) {
                    throw new Exception("法人手机和经办人手机不能重复！");
                }
                String certificateNoOne = loanApplyUserDtoOne.getCertificateNo();
                String certificateNoTwo = loanApplyUserDtoTwo.getCertificateNo();
                if (certificateNoOne.equals(certificateNoTwo)) {
                    throw new Exception("法人身份证号码和经办人身份证号码不能重复！");
                }
            }else if (loanApplyUserDtoList.size() > 2) {
                throw new Exception("信息填写异常！");
            }
        } else {
            throw new Exception("请填写法人信息！");
        }
    }

    /**
     * Builds new attachment rows for one person from the submitted DTO; the caller inserts them
     * later. Legal and authorised persons get three rows (front, back, video), while any other
     * type gets an empty map and so an empty list.
     */
    private List<LoanApplyAttachment> insertLoanApplyAttachment(Integer type, Long companyRecordId, Long loanApplyRecordId, LoanApplyUserDto loanApplyUserDto, Map<String, LoanApplyAttachment> loanApplyAttachmentMap, String userName) {
        List<LoanApplyAttachment> resultList = new ArrayList<>();
        Map<String, String> attachmentMap = new HashMap<>();
        if(LoanApplyUserTypeEnum.LEGAL_PERSON.getType() == type) {
            attachmentMap.put("positiveName", LoanApplyAttachmentEnum.LEGAL_ID_CARD_FRONT.getTypeCode());
            attachmentMap.put("backName", LoanApplyAttachmentEnum.LEGAL_ID_CARD_REVERSE.getTypeCode());
            attachmentMap.put("videoName", LoanApplyAttachmentEnum.LEGAL_VIDEO_FRONT.getTypeCode());
        } else if(LoanApplyUserTypeEnum.AUTHORIZATION_PERSON.getType() == type) {
            attachmentMap.put("positiveName", LoanApplyAttachmentEnum.AUTHORIZED_ID_CARD_FRONT.getTypeCode());
            attachmentMap.put("backName", LoanApplyAttachmentEnum.AUTHORIZED_ID_CARD_REVERSE.getTypeCode());
            attachmentMap.put("videoName", LoanApplyAttachmentEnum.AUTHORIZED_VIDEO_FRONT.getTypeCode());
        }
        Set<String> attachmentSet = attachmentMap.keySet();
        // The slot names are keys of a HashMap, so the order of rows in the result is not fixed;
        // callers must not rely on it.
        attachmentSet.stream().forEach(item -> {
            LoanApplyAttachment loanApplyAttachment = new LoanApplyAttachment();
            loanApplyAttachment.setCompanyRecordId(companyRecordId);
            loanApplyAttachment.setLoanApplyRecordId(loanApplyRecordId);
            String typeCode = attachmentMap.get(item);
            loanApplyAttachment.setTypeCode(typeCode);
            if ("positiveName".equals(item)) {
                loanApplyAttachment.setFileUrl(loanApplyUserDto.getPositiveFileUrl());
                loanApplyAttachment.setFileName(loanApplyUserDto.getPositiveFileName());
                loanApplyAttachment.setFileId(Long.parseLong(loanApplyUserDto.getPositiveFileId()));
            } else if ("backName".equals(item)) {
                loanApplyAttachment.setFileUrl(loanApplyUserDto.getBackFileUrl());
                loanApplyAttachment.setFileName(loanApplyUserDto.getBackFileName());
                loanApplyAttachment.setFileId(Long.parseLong(loanApplyUserDto.getBackFileId()));
            } else {
                loanApplyAttachment.setFileUrl(loanApplyUserDto.getVideoFileUrl());
                loanApplyAttachment.setFileName(loanApplyUserDto.getVideoFileName());
                loanApplyAttachment.setFileId(Long.parseLong(loanApplyUserDto.getVideoFileId()));
            }
            // Looks up the row deleted earlier under the same type code to keep its history.
            LoanApplyAttachment attachment = loanApplyAttachmentMap.get(typeCode);
            if (null != attachment) {
                //保留已审核通过的状态，其余置为待上传
                Integer status = attachment.getStatus();
                loanApplyAttachment.setStatus(status);
                // Only an approved status survives a resubmission; any other earlier status is
                // reset to pending upload. For example, an approved front card stays approved and
                // a rejected video goes back to pending.
                if(LoanApplyAttachmentStatusEnum.AUDITING_PASS.getStatus() != status) {
                    loanApplyAttachment.setStatus(LoanApplyAttachmentStatusEnum.PENDING_UPLOAD.getStatus());
                }
                // Keeps the original creator and creation time so the re-inserted row still shows
                // who first uploaded it, while the update fields record this edit.
                loanApplyAttachment.setCreateBy(attachment.getCreateBy());
                loanApplyAttachment.setCreateTime(attachment.getCreateTime());
                loanApplyAttachment.setUpdateBy(userName);
                loanApplyAttachment.setUpdateTime(DateUtil.getLocalDateTime());
            } else {
                //新增待上传附件
                loanApplyAttachment.setStatus(LoanApplyAttachmentStatusEnum.PENDING_UPLOAD.getStatus());
                loanApplyAttachment.setCreateBy(userName);
                loanApplyAttachment.setCreateTime(DateUtil.getLocalDateTime());
                loanApplyAttachment.setUpdateBy(userName);
                loanApplyAttachment.setUpdateTime(DateUtil.getLocalDateTime());
            }
            resultList.add(loanApplyAttachment);
        });
        return resultList;
    }
}
