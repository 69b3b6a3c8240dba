/*
 * Polls the Shanghai bank about uploaded attachment files and tidies up their stored copies. The
 * scheduled entry point picks rows from the upload table, either by paging through all eligible
 * mortgage zip files or by one record id or mortgage record id. It passes each row to
 * checkFileStatus, which asks the bank service about the file by name and writes the result back
 * to the row. A second job pages through PuHui files older than five days, deletes each from OSS
 * and marks it processed. Both page loops call themselves recursively and always request page one.
 */
package com.calnelor.finance.dvas.service.impl;

import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.accModel.shbank.mc.fileNotice.rep.FileNoticeBOSEBankData;
import com.calnelor.finance.dvas.accModel.shbank.mc.fileNotice.req.FileNoticeReParam;
import com.calnelor.finance.dvas.api.fileNotice.FileNoticeJobHandlerParam;
import com.calnelor.finance.dvas.config.shbank.ShBankConfig;
import com.calnelor.finance.dvas.entity.BankUploadAttachment;
import com.calnelor.finance.dvas.enums.BankEnum;
import com.calnelor.finance.dvas.enums.BankUploadAttachmentEnum;
import com.calnelor.finance.dvas.repository.BankUploadAttachmentMapper;
import com.calnelor.finance.dvas.service.api.IBankUploadAttachmentService;
import com.calnelor.finance.dvas.service.api.shbank.IShBankService;
import com.calnelor.finance.dvas.util.OssUtils;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 抵押文件信息表文件 服务实现类
 * </p>
 *
 */
@Service
public class BankUploadAttachmentServiceImpl extends ServiceImpl<BankUploadAttachmentMapper, BankUploadAttachment> implements IBankUploadAttachmentService {

    private final static Logger log = LoggerFactory.getLogger(BankUploadAttachmentServiceImpl.class);

    @Autowired
    BankUploadAttachmentMapper bankUploadAttachmentMapper;
    @Autowired
    IShBankService shBankService;
    @Autowired
    OssUtils ossUtils;
    @Autowired
    ShBankConfig shBankConfig;

    /**
     * <p>
     * 上海银行文件查询定时器
     * 1.扫描银行中间上传文件表，查询已上传文件的处理结果
     * 2.任务参数为空值，或者未配置任务参数，默认为批量查询模式
     * 3.任务参数非JSON数据，不进行任何操作
     * 4.任务参数JSON属性id值存在，为指定文件ID查询模式
     * 5.任务参数JSON属性mid值存在，为指定抵押记录ID查询模式
     * </p>
     *
     */
    @Override
    public void shBankFileNotice(String param) {
        // Captured once and passed down, so every recursive page call uses the same age cutoffs.
        LocalDateTime currentTime = LocalDateTime.now();
        if(StrUtil.isEmpty(param)) {
            log.info("【上海银行】文件通知查询---批量查询");
            processByPage(currentTime);
        }
        else if(JSONUtil.isJson(param)){
            FileNoticeJobHandlerParam fileNoticeJobHandlerParam = JSONUtil.toBean(param, FileNoticeJobHandlerParam.class);
            // A parsed bean with neither id nor mid above zero falls through and does nothing.
            if(fileNoticeJobHandlerParam != null && (fileNoticeJobHandlerParam.getId() > 0 || fileNoticeJobHandlerParam.getMid() > 0)){
                LambdaQueryWrapper<BankUploadAttachment> queryWrapper;
                // When both id and mid are positive, id wins and mid is ignored.
                if(fileNoticeJobHandlerParam.getId() > 0) {
                    log.info("【上海银行】文件通知查询---指定RecordId查询");
                    queryWrapper = new LambdaQueryWrapper<BankUploadAttachment>()
                            .eq(BankUploadAttachment::getRecordId, fileNoticeJobHandlerParam.getId())
                            .eq(BankUploadAttachment::getFileStatus, BankUploadAttachmentEnum.FileStatus.UPLOADED.getValue());
                }
                else{
                    log.info("【上海银行】文件通知查询---指定MortgageRecordId查询");
                    queryWrapper = new LambdaQueryWrapper<BankUploadAttachment>()
                            .eq(BankUploadAttachment::getMortgageRecordId, fileNoticeJobHandlerParam.getMid())
                            .eq(BankUploadAttachment::getFileStatus, BankUploadAttachmentEnum.FileStatus.UPLOADED.getValue());
                }
                // Only rows still in UPLOADED status match, so rows already marked processed are
                // not queried again.
                List<BankUploadAttachment> listEntity = bankUploadAttachmentMapper.selectList(queryWrapper);
                if(listEntity.size() > 0){
                    //查询批次
                    listEntity.stream().forEach(loopItem -> {
                        checkFileStatus(loopItem);
                    });
                }
            }
        }
    }

    /**
     * Takes rows created after now minus the configured notice period and last updated over a
     * minute ago. For example, with a period of 7 days and a run at 10:00, the cutoffs are 10:00
     * seven days back and 09:59 today.
     */
    private void processByPage(LocalDateTime currentTime){
        //1.查询未查询列表
        int pageIndex = 1;
        int pageSize = 20;
        int fileType = BankUploadAttachmentEnum.FileType.MortgageZipFile.getValue();
        int fileStatus = BankUploadAttachmentEnum.FileStatus.UPLOADED.getValue();
        //文件保留处理时间范围
        LocalDateTime createTime = currentTime.minusDays(shBankConfig.getFileNoticePeriod());
        //文件一分钟内不处理
        LocalDateTime updateTime = currentTime.minusMinutes(1);
        // The third argument asks for a total count, which fills getPages for the loop check
        // below.
        Page<BankUploadAttachment> pageInfo = new Page<BankUploadAttachment>(pageIndex, pageSize, true);
        Page<BankUploadAttachment> pageData = bankUploadAttachmentMapper.selectPageForBankFileNotice(pageInfo, BankEnum.SHBank.getValue(), fileType, fileStatus, createTime, updateTime);
        if(pageData.getRecords().size() > 0){
            //查询批次
            pageData.getRecords().stream().forEach(loopItem -> {
                checkFileStatus(loopItem);
            });
        }
        // Page one is always requested again. The loop moves on only because every row in the pass
        // was just updated, with its update time set to now and possibly a new status. For
        // example, 45 matching rows give 3 pages with current page 1, so the method recurses.
        if(pageData.getPages() > pageData.getCurrent()){
            //继续查询
            processByPage(currentTime);
        }
    }

    /**
     * Writes back through a sparse entity, so only the fields set here change and the other
     * columns keep their values.
     */
    private void checkFileStatus(BankUploadAttachment loopItem){
        FileNoticeReParam fileNoticeReParam = new FileNoticeReParam();
        fileNoticeReParam.setFileName(loopItem.getFileName());
        //调用平台，查询文件批次处理结果
        FileNoticeBOSEBankData fileNoticeBOSEBankData = shBankService.fileNotice(fileNoticeReParam, 0L);
        // Matches the single row by record id, whatever status it has now.
        LambdaUpdateWrapper<BankUploadAttachment> updateWrapper = new LambdaUpdateWrapper<BankUploadAttachment>()
                .eq(BankUploadAttachment::getRecordId, loopItem.getRecordId());
        BankUploadAttachment entity = new BankUploadAttachment();
        // The update time is set on every outcome, including a null response, so the row falls
        // inside the one-minute skip window of the batch query.
        entity.setUpdateTime(LocalDateTime.now());
        entity.setUpdateBy("sys");
        if(fileNoticeBOSEBankData != null){
            //对比批次处理结果
            if(fileNoticeBOSEBankData.getOpRep().getRetCode().equalsIgnoreCase(ShBankConfig.getSuccessCode())){
                //文件可删除
                //1.删除OSS文件
                ossUtils.deleteObject(loopItem.getFileId());
                //2.更新上传附件表文件状态
                entity.setFileStatus(BankUploadAttachmentEnum.FileStatus.PROCESSED.getValue());
                log.info(StrUtil.format("【上海银行】-文件通知查询-处理完成。 {} 查询返回结果: {}", loopItem.getFileName(), fileNoticeBOSEBankData.getOpRep().getErrMsg()));
            }
            else{
                log.info(StrUtil.format("【上海银行】-文件通知查询-等待理中。 {} 查询返回结果: {}", loopItem.getFileName(), fileNoticeBOSEBankData.getOpRep().getErrMsg()));
            }
            // Any non-null response stores the serialized reply in ext. Without a success code the
            // status stays UPLOADED, so the file is queried again on a later run.
            entity.setExt(JSONUtil.toJsonStr(fileNoticeBOSEBankData.getOpRep()));
        }
        else{
            log.error(StrUtil.format("【上海银行】-文件通知查询-异常。{} 查询结果异常", loopItem.getFileName()));
        }
        // Runs for every outcome. After a null response it only changes the update time and
        // updater.
        bankUploadAttachmentMapper.update(entity, updateWrapper);
    }

    @Override
    public void deleteSHBankPuHuiSftpFile(String param) {
        LocalDateTime currentTime = LocalDateTime.now();
        processDeleteFileByPage(currentTime);
    }

    /**
     * Uses a fixed five-day creation cutoff for PuHui files and no update-time window. It pages
     * and recurses the same way as processByPage.
     */
    private void processDeleteFileByPage(LocalDateTime currentTime){
        //1.查询未查询列表
        int pageIndex = 1;
        int pageSize = 20;
        int fileType = BankUploadAttachmentEnum.FileType.SHBank_PuHui.getValue();
        int fileStatus = BankUploadAttachmentEnum.FileStatus.UPLOADED.getValue();
        //文件保留处理时间范围
        LocalDateTime createTime = currentTime.minusDays(5);
        Page<BankUploadAttachment> pageInfo = new Page<BankUploadAttachment>(pageIndex, pageSize, true);
        Page<BankUploadAttachment> pageData = bankUploadAttachmentMapper.selectPageForBankFileForDelete(pageInfo, BankEnum.SHBank_PuHui.getValue(), fileType, fileStatus, createTime);
        if(pageData.getRecords().size() > 0){
            //查询批次
            pageData.getRecords().stream().forEach(loopItem -> {
                // Each row is updated alone by its record id, inside the per-row loop.
                LambdaUpdateWrapper<BankUploadAttachment> updateWrapper = new LambdaUpdateWrapper<BankUploadAttachment>()
                        .eq(BankUploadAttachment::getRecordId, loopItem.getRecordId());
                BankUploadAttachment entity = new BankUploadAttachment();
                entity.setUpdateTime(LocalDateTime.now());
                entity.setUpdateBy("sys");
                // The status is set before the delete is tried, so the row is marked processed
                // whether or not OSS deletion succeeds.
                entity.setFileStatus(BankUploadAttachmentEnum.FileStatus.PROCESSED.getValue());
                // A failed delete is caught per row. Its message goes to ext and the loop goes on
                // with the next record.
                try{
                    ossUtils.deleteObject(loopItem.getFileId());
                    entity.setExt("文件已成功删除");
                }
                catch(Exception e){
                    entity.setExt(StrUtil.format("调用中台文件删除文件异常:{}", e.getMessage()));
                }
                bankUploadAttachmentMapper.update(entity, updateWrapper);
                log.info(StrUtil.format("【上海银行】-删除上海银行二期开户影像文件-处理完成。 {}", loopItem.getFileName()));
            });
        }
        // Rows handled here leave UPLOADED status, so asking for page one again reaches the next
        // batch.
        if(pageData.getPages() > pageData.getCurrent()){
            //继续查询
            processDeleteFileByPage(currentTime);
        }
    }
}
