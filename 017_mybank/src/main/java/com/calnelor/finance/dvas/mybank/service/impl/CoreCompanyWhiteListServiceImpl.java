/*
 * Handles a "date|fileName" record. It checks the file-name prefix, downloads the file's lines
 * from object storage and batch-inserts whitelist rows whose tax numbers are not yet in the table.
 * It then has ProductWhiteListServiceImpl write all downloaded lines to a local file and upload
 * that file over FTP. Deleting the local file and marking the source file as processed are started
 * with CompletableFuture.runAsync and not awaited, so the upload result is returned without
 * waiting for either.
 */
package com.calnelor.finance.dvas.mybank.service.impl;

import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.mybank.entity.CoreCompanyWhiteList;
import com.calnelor.finance.dvas.mybank.enums.BiOssFileTypeHandleEnum;
import com.calnelor.finance.dvas.mybank.enums.FileDealStateEnum;
import com.calnelor.finance.dvas.mybank.enums.Message;
import com.calnelor.finance.dvas.mybank.exception.BusinessCheckException;
import com.calnelor.finance.dvas.mybank.repository.CoreCompanyWhiteListMapper;
import com.calnelor.finance.dvas.mybank.service.api.ICoreCompanyWhiteListService;
import com.calnelor.finance.dvas.mybank.util.OssUtils;

import java.io.File;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * <p>
 * 核心企业白名单 服务实现类
 * </p>
 *
 */
@Service
public class CoreCompanyWhiteListServiceImpl extends ServiceImpl<CoreCompanyWhiteListMapper, CoreCompanyWhiteList> implements ICoreCompanyWhiteListService {

    private static final Logger log = LoggerFactory.getLogger(CoreCompanyWhiteListServiceImpl.class);

    @Autowired
    private OssUtils ossUtils;

    @Resource
    private CoreCompanyWhiteListMapper coreCompanyWhiteListMapper;

    @Lazy
    @Autowired
    private ProductWhiteListServiceImpl productWhiteListService;

    /**
     * 核心企业文件名称前缀
     */
    private static final String CORE_COMPANY_FILE_PREFIX = "x_ods_out_ext_pyt_whitelist_dd";

    /**
     * 处理核心企业数据方法
     * @param record
     * @return 上传ftp结果
     */
    @Override
    public boolean parseAndSendCoreCompanyRecord(String record) {
        // 格式 date|fileName
        log.info("[执行解析保存并推送核心企业白名单] s:{}", record);
        // Fields are split by "|"; a record with no second part throws an index exception here,
        // before the prefix check.
        String date = StrUtil.split(record, "|")[0];
        String fileName = StrUtil.split(record, "|")[1];
        if (!fileName.startsWith(CORE_COMPANY_FILE_PREFIX)) {
            log.warn("[核心企业文件名不符合约定] fileName:{}", fileName);
            throw new BusinessCheckException(Message.CORE_COMPANY_FILE_NAME_ERROR);
        }
        // 全路径,解析content,存入表内,并组装数据项
        List<String> strs = ossUtils.downloadDvasOssFile(String.format("BI_report_prod/core_company/%s/%s", date, fileName));
        if (strs == null) {
            log.warn("[获取不到指定oss文件]");
            throw new BusinessCheckException(Message.NOT_MATCH_OSS_FILE_ERROR);
        }
        // 过滤已存在的核心企业数据
        List<CoreCompanyWhiteList> coreCompanyWhiteList = filterCoreCompanyData(strs);
        if (!CollectionUtils.isEmpty(coreCompanyWhiteList)) {
            log.info("[执行批量插入核心企业白名单] size:{}", coreCompanyWhiteList.size());
            boolean b = saveBatch(coreCompanyWhiteList);
            log.info("[执行批量插入核心企业白名单完成] result:{}", b);
        }
        // The local file is built from every downloaded line, not just the newly inserted rows.
        String filePath = productWhiteListService.generateLocalFile(fileName, strs);
        // 将组装数据项上传至ftp
        Boolean uploaded = productWhiteListService.uploadToFtp(filePath);
        File file = new File(filePath);
        // 删除文件
        CompletableFuture.runAsync(() -> {
            if (file.exists()) {
                file.delete();
            }
        });
        // 修改文件处理标志
        CompletableFuture.runAsync(() -> productWhiteListService.updateFileHandleStatus(date, fileName, BiOssFileTypeHandleEnum.CORE_COMPANY.getType(), FileDealStateEnum.PROCESSED.getStatus()));
        return uploaded;
    }

    /**
     * 过滤已存在的白名单数据
     * @param strs
     * @return
     */
    private List<CoreCompanyWhiteList> filterCoreCompanyData(List<String> strs) {
        log.info("执行过滤已有核心企业白名单数据方法");
        List<CoreCompanyWhiteList> coreCompanyList = null;
        // Shared with the filter lambda below; the stream is sequential, so a plain HashSet is
        // enough.
        Set<String> seenTaxNums = new HashSet<>();
        try {
            // Each line's field 1 is a yyyy-MM-dd date and fields 2 to 4 are tax number, company
            // name and group name; field 0 is not read.
            coreCompanyList = strs.stream().map(line -> {
                CoreCompanyWhiteList coreCompanyWhiteList = new CoreCompanyWhiteList();
                String[] lineArr = StrUtil.split(line, "|");
                String providerTime = lineArr[1];
                LocalDate local = LocalDate.parse(providerTime, DateTimeFormatter.ofPattern("yyyy-MM-dd"));
                coreCompanyWhiteList.setProvideTime(local.atStartOfDay());
                coreCompanyWhiteList.setTaxNum(lineArr[2]);
                coreCompanyWhiteList.setCompanyName(lineArr[3]);
                coreCompanyWhiteList.setGroupName(lineArr[4]);
                return coreCompanyWhiteList;
            }).filter(coreCompany -> {
                // One query per line against the table; within one file only the first line
                // with a given new tax number passes.
                LambdaQueryWrapper<CoreCompanyWhiteList> lqw = new LambdaQueryWrapper<CoreCompanyWhiteList>().eq(CoreCompanyWhiteList::getTaxNum, coreCompany.getTaxNum());
                List<CoreCompanyWhiteList> coreCompanyWhiteLists = coreCompanyWhiteListMapper.selectList(lqw);
                if (CollectionUtils.isEmpty(coreCompanyWhiteLists)) {
                    return seenTaxNums.add(coreCompany.getTaxNum());
                }
                log.warn("[已存在的核心企业] coreCompany:{}", JSON.toJSONString(coreCompany));
                return false;
            }).collect(Collectors.toList());
        } catch (Exception e) {
            // A short line or a bad date anywhere aborts the whole file with one business
            // exception, so nothing from it is inserted.
            log.warn("[解析处理oss文件异常] e:{}", e);
            throw new BusinessCheckException(Message.PARSE_HANDLE_OSS_FILE_ERROR);
        }
        return coreCompanyList;
    }
}
