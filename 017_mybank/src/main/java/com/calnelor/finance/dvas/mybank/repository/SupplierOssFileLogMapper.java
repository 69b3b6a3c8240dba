package com.calnelor.finance.dvas.mybank.repository;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.mybank.entity.SupplierOssFileLog;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 供应商OSS文件接收记录表 Mapper 接口
 * </p>
 */
public interface SupplierOssFileLogMapper extends BaseMapper<SupplierOssFileLog> {

    /**
     * 更新文件处理状态 (SQL in mapper/SupplierOssFileLogMapper.xml)
     */
    int updateFileHandleStatus(@Param("date") String date, @Param("fileName") String fileName,
                               @Param("type") Integer type, @Param("status") Integer status);

}
