/*
 * MyBatis-Plus mapper for bank upload attachment records, built on the inherited BaseMapper CRUD.
 * Three declared queries select records by bank code, file type, file status and time bounds: two
 * return a page and one returns a plain list, and each argument reaches the SQL under its @Param
 * name. The two default methods match the same-named file check: both build the same filter on
 * bank code, type and file name, limited to records created from today's date onward. Because the
 * filter is shared, a count of zero from one method means the update in the other would touch no
 * rows either.
 */
package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.calnelor.finance.dvas.entity.BankUploadAttachment;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
  * 文件上传 Mapper 接口
 * </p>
 *
 */
public interface BankUploadAttachmentMapper extends BaseMapper<BankUploadAttachment> {

    /**
     * 分页查询上传银行记录
     * @param page
     * @param bankCode
     * @return
     */
    Page<BankUploadAttachment> selectPageForBankFileNotice(Page<BankUploadAttachment> page, @Param("bankCode") String bankCode, @Param("fileType") Integer fileType,
                                                                @Param("fileStatus") Integer fileStatus, @Param("createTime") LocalDateTime createTime, @Param("updateTime") LocalDateTime updateTime);

    /**
     * Unlike the notice query, this one takes no updateTime bound, so only createTime limits it by
     * time.
     */
    Page<BankUploadAttachment> selectPageForBankFileForDelete(Page<BankUploadAttachment> page, @Param("bankCode") String bankCode, @Param("fileType") Integer fileType,
                                                           @Param("fileStatus") Integer fileStatus, @Param("createTime") LocalDateTime createTime);

    /**
     * Takes the same filters as selectPageForBankFileNotice but returns every matching row at
     * once, with no paging.
     */
    List<BankUploadAttachment> selectBankFileNoticeList(@Param("bankCode") String bankCode, @Param("fileType") Integer fileType,
                                                              @Param("fileStatus") Integer fileStatus, @Param("createTime") LocalDateTime createTime, @Param("updateTime") LocalDateTime updateTime);

    /**
     * 同名文件查询
     * @param entity
     */
    default int countFileUploadRecordByFileName(BankUploadAttachment entity) {
        // The ge on LocalDate.now() keeps only uploads made today, so a file with the same name
        // uploaded yesterday is not counted; a null bank code, type or file name makes its
        // equality false in SQL, giving a count of 0.
        LambdaQueryWrapper<BankUploadAttachment> queryWrapper = new LambdaQueryWrapper<BankUploadAttachment>()
                .eq(BankUploadAttachment::getBankCode, entity.getBankCode())
                .eq(BankUploadAttachment::getType, entity.getType())
                .eq(BankUploadAttachment::getFileName, entity.getFileName())
                .ge(BankUploadAttachment::getCreateTime, LocalDate.now());
        // Zero means no file with this name was uploaded today for this bank and type.
        return selectCount(queryWrapper);
    }

    /**
     * 同名文件更新
     * @param entity
     */
    default int updateFileUploadRecordByFileName(BankUploadAttachment entity) {
        LambdaQueryWrapper< BankUploadAttachment> queryWrapper = new LambdaQueryWrapper<BankUploadAttachment>()
                .eq(BankUploadAttachment::getBankCode, entity.getBankCode())
                .eq(BankUploadAttachment::getType, entity.getType())
                .eq(BankUploadAttachment::getFileName, entity.getFileName())
                .ge(BankUploadAttachment::getCreateTime, LocalDate.now());
        // Writes the entity's values onto every row that matches, not just one, and returns how
        // many rows changed.
        return update(entity, queryWrapper);
    }
}
