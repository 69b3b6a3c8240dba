package com.calnelor.finance.dvas.mybank.service.api;

import com.calnelor.finance.dvas.mybank.dto.FileNotifyDto;

/**
 * 供应商OSS文件记录接口
 */
public interface ISupplierOssFileLogService {

    /**
     * 记录供应商为MYBANK提供的数据文件记录
     */
    Boolean insertSupplierOssFileLog(FileNotifyDto fileNotifyDto);

    /**
     * 处理OSS文件
     */
    void dealSupplierOssFile(String fileName);

    /**
     * 通知工商查询服务处理文件内容
     */
    boolean notifyQueryQcc(FileNotifyDto fileNotifyDto);

    /**
     * 更新文件处理状态
     */
    void updateFileHandleStatus(String fileName, String fileDealType, Integer oldStatus, Integer newStatus);
}
