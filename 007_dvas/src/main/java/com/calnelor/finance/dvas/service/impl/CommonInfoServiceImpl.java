/*
 * Answers dictionary lookups from common_info as label/value option lists, turns two enums into
 * option lists, builds the industry code hierarchy, and wraps file storage (upload, decryption,
 * addresses and fetching a finished report PDF). Every option goes through the two toModel
 * overloads, which put the name in label and the code in value. The industry tree loads all
 * industry rows once ordered by code, groups them by parent code, and recurses from the
 * empty-string root. Upload and decryption turn IOException into BusinessCheckException, while
 * pollingFileUrl logs any failure and returns null.
 */
package com.calnelor.finance.dvas.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.dto.AgreementInfoDto;
import com.calnelor.finance.dvas.entity.CommonInfo;
import com.calnelor.finance.dvas.enums.CommonInfoTypeEnum;
import com.calnelor.finance.dvas.enums.EconomicElementEnum;
import com.calnelor.finance.dvas.enums.EnterpriseScaleEnum;
import com.calnelor.finance.dvas.exception.BusinessCheckException;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.model.CommonInfoModel;
import com.calnelor.finance.dvas.repository.CommonInfoMapper;
import com.calnelor.finance.dvas.service.BiReportServiceImpl;
import com.calnelor.finance.dvas.service.api.ICommonInfoService;
import com.calnelor.finance.dvas.util.DBEncryptUtils;
import com.calnelor.finance.dvas.util.FileUtils;
import com.calnelor.finance.dvas.util.OssUtils;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

/**
 * 公共字典 (common_info): 下拉选项 (label 为名称, value 为编码), 行业层级 (第 1 级的上级编码为空), 文件上传与地址
 */
@Service
public class CommonInfoServiceImpl extends ServiceImpl<CommonInfoMapper, CommonInfo> implements ICommonInfoService {
    private static final Logger log = LoggerFactory.getLogger(CommonInfoServiceImpl.class);

    @Autowired
    private CommonInfoMapper commonInfoMapper;

    @Autowired
    private OssUtils ossUtils;

    @Autowired
    private BiReportServiceImpl biReportService;

    /**
     * Key handed to the DESede decryption in decryptFile.
     */
    @Value("${dbencrypt.key:}")
    private String dbEncryptKey;

    @Override
    public List<CommonInfoModel> queryCommonList(Integer type) {
        // Options of one type come back ordered by record id.
        return commonInfoMapper.selectList(new LambdaQueryWrapper<CommonInfo>()
                .eq(CommonInfo::getType, type)
                .orderByAsc(CommonInfo::getRecordId))
                .stream().map(this::toModel).collect(Collectors.toList());
    }

    @Override
    public List<CommonInfoModel> queryEconomicSectorList() {
        // Order follows the enum declaration order given by values(): name goes to label, code to
        // value.
        return Arrays.stream(EconomicElementEnum.values())
                .map(item -> toModel(item.getName(), item.getCode()))
                .collect(Collectors.toList());
    }

    @Override
    public List<CommonInfoModel> queryEnterpriseScaleList() {
        // The scale code is not a String here, so it is turned into text for value.
        return Arrays.stream(EnterpriseScaleEnum.values())
                .map(item -> toModel(item.getName(), item.getCode().toString()))
                .collect(Collectors.toList());
    }

    /**
     * 键为类型
     */
    @Override
    public Map<String, List<CommonInfoModel>> queryCommonListByType(List<Integer> types) {
        // LinkedHashMap keeps keys in the order the types were requested, and each type costs one
        // query. A duplicate type is queried again and overwrites its key. Example: types [3, 1]
        // gives keys "3" then "1".
        Map<String, List<CommonInfoModel>> result = new LinkedHashMap<>();
        types.forEach(type -> result.put(String.valueOf(type), queryCommonList(type)));
        return result;
    }

    @Override
    public Page queryCommonListByPage(Integer type, Integer pageNum, Integer pageSize) {
        // pageNum and pageSize go straight into the MyBatis-Plus Page. The returned page holds
        // CommonInfo entities, not the label/value models the list methods return.
        return commonInfoMapper.selectPage(new Page<>(pageNum, pageSize), new LambdaQueryWrapper<CommonInfo>()
                .eq(CommonInfo::getType, type)
                .orderByAsc(CommonInfo::getRecordId));
    }

    /**
     * 某一级行业; parentCode 不为空时只取其下级
     */
    @Override
    public List<CommonInfoModel> queryIndustryStructureData(Integer level, String parentCode) {
        // The boolean first argument of the parent eq makes that filter conditional. With a null
        // or empty parentCode, every industry at the level is returned.
        return commonInfoMapper.selectList(new LambdaQueryWrapper<CommonInfo>()
                .eq(CommonInfo::getType, CommonInfoTypeEnum.INDUSTRY_CODE.getType())
                .eq(CommonInfo::getLevel, level)
                .eq(StringUtils.isNotEmpty(parentCode), CommonInfo::getParentCode, parentCode)
                .orderByAsc(CommonInfo::getCode))
                .stream().map(this::toModel).collect(Collectors.toList());
    }

    @Override
    public String queryNameByCodeAndType(String code, Integer type) {
        return commonInfoMapper.queryNameByCodeAndType(code, type);
    }

    /**
     * 全部行业按上级编码组成的树, 根为第 1 级 (上级编码为空)
     */
    @Override
    public List<CommonInfoModel> queryIndustryTreeData() {
        List<CommonInfo> industries = commonInfoMapper.selectList(new LambdaQueryWrapper<CommonInfo>()
                .eq(CommonInfo::getType, CommonInfoTypeEnum.INDUSTRY_CODE.getType())
                .orderByAsc(CommonInfo::getCode));
        // defaultString maps a null parent to "", so null-parent and empty-parent rows both land
        // under the "" root. This also keeps null keys out of groupingBy, which would throw.
        Map<String, List<CommonInfo>> childrenByParent = industries.stream()
                .collect(Collectors.groupingBy(item -> StringUtils.defaultString(item.getParentCode())));
        return buildTree("", childrenByParent);
    }

    /**
     * 上传文件, 返回文件 id、地址、文件名; code 为上传类型
     */
    @Override
    public AgreementInfoDto uploadFile(MultipartFile file, Integer type) {
        try {
            // The original filename names the stored object and is also returned as the display
            // name.
            Long fileId = ossUtils.uploadFileByStream(file.getInputStream(), file.getOriginalFilename());
            AgreementInfoDto agreementInfoDto = new AgreementInfoDto();
            agreementInfoDto.setFileId(fileId);
            agreementInfoDto.setFileUrl(ossUtils.getFileUrl(fileId));
            agreementInfoDto.setName(file.getOriginalFilename());
            // A null type leaves code null rather than the text "null".
            agreementInfoDto.setCode(type == null ? null : type.toString());
            return agreementInfoDto;
        } catch (IOException e) {
            log.error("[文件上传异常] e:{}", e);
            throw new BusinessCheckException(Message.UPLOAD_FILE_EXCEPTION);
        }
    }

    /**
     * 读取文件内容并按数据库加密秘钥 (dbencrypt.key) 解密
     */
    @Override
    public String decryptFile(Long fileId) {
        try {
            // Only IOException is converted here; any other exception from reading or decrypting
            // reaches the caller unchanged.
            return DBEncryptUtils.decryptDESede(ossUtils.queryDataFromOss(fileId), dbEncryptKey);
        } catch (IOException e) {
            log.error("[文件解密异常] fileId:{}, e:{}", fileId, e);
            throw new BusinessCheckException(Message.UPLOAD_FILE_EXCEPTION);
        }
    }

    /**
     * 文件地址; type 为 "private" 时是一小时内有效的地址
     */
    @Override
    public String queryFileUrlByFileId(Long fileId, String type) {
        // The comparison ignores case, so "PRIVATE" also gets the expiring address. Any other
        // value, including null, gets the plain one.
        if ("private".equalsIgnoreCase(type)) {
            return ossUtils.getFileUrl(fileId, 3600L);
        }
        return ossUtils.getFileUrl(fileId);
    }

    /**
     * 轮询报表任务直到完成, 把生成的 PDF 上传后返回地址
     */
    @Override
    public String pollingFileUrl(String taskId) {
        // Adding the current milliseconds keeps repeated polls of one task from sharing a local
        // file. The same relative name is passed to the report download, the upload and the
        // cleanup.
        String fileName = taskId + "-" + System.currentTimeMillis() + ".pdf";
        try {
            // The current time is handed in as the polling start point. The PDF is requested only
            // after polling returns.
            biReportService.pollStatusUntilFinished(taskId, System.currentTimeMillis(), biReportService.getHeaderParam());
            biReportService.getPDFReport(taskId, fileName);
            return ossUtils.getFileUrl(ossUtils.uploadLocalFile(fileName));
        } catch (Exception e) {
            log.error("[轮询文件地址异常] taskId:{}, e:{}", taskId, e);
            return null;
        } finally {
            // Runs on success and failure alike, so the local PDF is removed either way.
            FileUtils.deleteFile(new File(fileName));
        }
    }

    /**
     * Same recursion as the region tree, rooted at "": a code with no children yields null, so
     * leaf industries carry null children.
     */
    private List<CommonInfoModel> buildTree(String parentCode, Map<String, List<CommonInfo>> childrenByParent) {
        List<CommonInfo> children = childrenByParent.get(parentCode);
        if (children == null) {
            return null;
        }
        return children.stream().map(item -> {
            CommonInfoModel model = toModel(item);
            model.setChildren(buildTree(item.getCode(), childrenByParent));
            return model;
        }).collect(Collectors.toList());
    }

    private CommonInfoModel toModel(CommonInfo commonInfo) {
        return toModel(commonInfo.getName(), commonInfo.getCode());
    }

    private CommonInfoModel toModel(String label, String value) {
        CommonInfoModel model = new CommonInfoModel();
        model.setLabel(label);
        model.setValue(value);
        return model;
    }
}
