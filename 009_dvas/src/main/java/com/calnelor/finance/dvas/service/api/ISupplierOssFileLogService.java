package com.calnelor.finance.dvas.service.api;

import com.calnelor.finance.dvas.dto.FileNotifyDto;

/**
 * <p>
 * 供应商文件上传记录表 服务类
 * </p>
 *
 */
public interface ISupplierOssFileLogService {

    /**
     * 添加文件nofity
     *
     * @param fileNotifyDto
     * @return
     */
    Boolean insertSupplierOssFileLog(FileNotifyDto fileNotifyDto);

    /**
     * 消费供应商上传文件数据
     *
     * @param ossKey
     */
    void dealSupplierOssFile(String ossKey);

    /**
     * 通知查询千查询
     *
     * @param fileNotifyDto
     * @return
     */
    boolean notifyQueryQcc(FileNotifyDto fileNotifyDto);

    /**
     * 更新企业核验内容
     *
     * @param ossKey
     * @param value
     * @param status
     * @param edit
     */
    void updateFileHandleStatus(String ossKey, String value,Integer status, Integer edit);


}
