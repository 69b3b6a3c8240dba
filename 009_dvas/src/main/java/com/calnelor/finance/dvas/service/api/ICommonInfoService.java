package com.calnelor.finance.dvas.service.api;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.calnelor.finance.dvas.dto.AgreementInfoDto;
import com.calnelor.finance.dvas.model.CommonInfoModel;

import java.util.List;
import java.util.Map;

import org.springframework.web.multipart.MultipartFile;

public interface ICommonInfoService {

    /**
     * 根据公共单据信息类型查询
     * @param type
     * @return
     */
    List<CommonInfoModel> queryCommonList(Integer type);

    /**
     * 查询经济类型
     * @return
     */
    List<CommonInfoModel> queryEconomicSectorList();

    /**
     * 查询企业规模
     * @return
     */
    List<CommonInfoModel> queryEnterpriseScaleList();


    /**
     * 根据公共信息类型批量查询
     * @param types
     * @return
     */
    Map<String, List<CommonInfoModel>> queryCommonListByType(List<Integer> types);

    /**
     * 根据公共信息类型查询(分页)
     * @param type
     * @param pageNum
     * @param pageSize
     * @return
     */
    Page queryCommonListByPage(Integer type, Integer pageNum, Integer pageSize);

    /**
     * 查询行业结构数据
     * @param level 一级or二级
     * @param parentCode
     * @return
     */
    List<CommonInfoModel> queryIndustryStructureData(Integer level, String parentCode);

    /**
     * 根据code和type查询名字
     * @param code
     * @param type
     * @return
     */
    String queryNameByCodeAndType(String code, Integer type);

    /**
     * 查询所属行业树形结构
     * @return
     */
    List<CommonInfoModel> queryIndustryTreeData();

    /**
     * 图片上传
     * @param file
     * @return
     */
    AgreementInfoDto uploadFile(MultipartFile file, Integer type);

    /**
     * 文件解密
     * @param fileId
     * @return
     */
    String decryptFile(Long fileId);

    /**
     * 根据文件id查地址
     * @param fileId
     * @return
     */
    String queryFileUrlByFileId(Long fileId, String type);

    /**
     * 轮询文件地址
     * @param taskId
     * @return
     */
    String pollingFileUrl(String taskId);

}
