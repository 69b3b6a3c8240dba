/*
 * Checks an Excel import request for invoice authentication and, when it passes, parses the file
 * and leaves the result in the thread context. The steps run in a fixed order: the operator and
 * organisation checks, then the file extension check. Next a Redis lookup rejects a user whose
 * earlier import key still exists. The file is then downloaded from OSS into a temp file, parsed
 * with ImportAuthEventListener, and must yield at least one valid row. Any failure adds a message
 * to the ValidatorContext and returns false. On success the listener is stored under
 * "importAuthModels" through ThreadLocalManager, for later code on the same thread to read.
 */
package com.calnelor.phoenix.auth.common.validator;

import com.baidu.unbiz.fluentvalidator.Validator;
import com.baidu.unbiz.fluentvalidator.ValidatorContext;
import com.baidu.unbiz.fluentvalidator.ValidatorHandler;
import com.google.common.collect.Maps;
import com.calnelor.phoenix.auth.client.model.MsImportAuthRequest;
import com.calnelor.phoenix.auth.common.enums.FileTypeEnum;
import com.calnelor.phoenix.auth.common.excel.ExcelService;
import com.calnelor.phoenix.auth.common.excel.SheetBuilder;
import com.calnelor.phoenix.auth.common.excel.event.ImportAuthEventListener;
import com.calnelor.phoenix.auth.common.excel.model.ImportAuthInvoiceModel;
import com.calnelor.phoenix.auth.common.thread.ThreadLocalManager;

import com.calnelor.phoenix.auth.common.utils.PreconditionsUtil;
import com.calnelor.phoenix.auth.config.settings.ImportAuthSettings;
import com.calnelor.phoenix.cache.util.RedisUtil;
import com.calnelor.phoenix.oss.OssUtil;

import java.io.File;
import java.io.FileInputStream;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 读取excel导入认证发票数据
 */
@Component
public class ImportExcelAuthValidator extends ValidatorHandler<MsImportAuthRequest> implements Validator<MsImportAuthRequest> {

    private static final Logger log = LoggerFactory.getLogger(ImportExcelAuthValidator.class);

    @Autowired
    private ExcelService excelService;

    @Autowired
    private ImportAuthSettings importAuthSettings;

    @Resource
    private OssUtil ossUtil;

    /**
     * Only used to read the "auth:import:" plus user id key; this class never sets or removes it.
     */
    @Autowired
    private RedisUtil redisUtil;


    @Override
    public boolean validate(ValidatorContext context, MsImportAuthRequest authRequest) {
        // Each PreconditionsUtil failure throws ApiFailedException, which the outer catch turns
        // into a context error message.
        try {
            // 校验操作人
            PreconditionsUtil.checkNotNull(authRequest.getSysUserId(), "操作人Id不能为空");
            // 校验操作人机构
            PreconditionsUtil.checkNotEmpty(authRequest.getOrgIds(), "操作人所属机构不能为空");
            // 获取文件存储路径
            String ossKey = authRequest.getOssKey();
            // checkArgument throws when true, so a blank key is rejected here before toLowerCase
            // could fail on null.
            PreconditionsUtil.checkArgument(StringUtils.isBlank(ossKey), "ossKey不能为空");
            // The suffix is the text after the last dot, for example "dir/Report.XLSX" gives
            // "xlsx". With no dot, lastIndexOf is -1, so the whole key becomes the suffix and
            // should fail the FileTypeEnum check.
            String lowerOssKey = ossKey.toLowerCase();
            // 格式化文件后缀名
            String suffix = lowerOssKey.substring(lowerOssKey.lastIndexOf(".") + 1, lowerOssKey.length());
            // 校验文件格式
            PreconditionsUtil.checkNotNull(FileTypeEnum.fromValue(suffix), "文件格式有误，请导入Excel文件");

            // 校验是否正在导入中
            PreconditionsUtil.checkArgument(null != redisUtil.get("auth:import:" + authRequest.getSysUserId()), "先等上次导入数据处理完后再导入");

            // 创建本地文件
            File excelFile = File.createTempFile("auth-import-", "." + suffix);
            log.debug("ossKey: {} 文件创建: {}", ossKey, excelFile.getAbsolutePath());
            // 下载oss文件到本地路径
            try {
                // On download failure the temp file is deleted inside the catch, because the
                // finally below only covers the parsing step.
                ossUtil.downLoadToLocalPath(ossKey, excelFile.getAbsolutePath());
            } catch (Exception e) {
                log.error("oss下载文件到本地异常", e);
                context.addErrorMsg("oss下载文件到本地异常:" + e.getMessage());
                excelFile.delete();
                return false;
            }

            // oss文件下载完成后，开始解析Excel
            ImportAuthEventListener authEventListener = new ImportAuthEventListener(importAuthSettings);
            try {
                long start = System.currentTimeMillis();
                // excel解析
                excelService.read(new FileInputStream(excelFile), authEventListener,
                        new SheetBuilder().target(ImportAuthInvoiceModel.class));
                long interval = System.currentTimeMillis() - start;
                log.info("导入勾选 Excel解析条数: 共 {} 通过 {} 失败 {} 耗时: {} ms",
                        authEventListener.getRows(), authEventListener.getValidRows(), authEventListener.getInvalidRows(), interval);
            } catch (Exception e) {
                log.error("解析Excel文件异常:", e);
                context.addErrorMsg("解析Excel文件异常" + e.getMessage());
                return false;
            } finally {
                // 清除文件
                if (excelFile != null) {
                    // The finally deletes the temp file whether parsing succeeded or threw.
                    excelFile.delete();
                }
            }
            // 校验解析数据
            PreconditionsUtil.checkArgument(authEventListener.getValidRows() == 0, "导入勾选的发票数据无效");
            // 存放excel解析结果
            Map<String, Object> contextMap = Maps.newHashMap();
            // The value under this key is the listener object itself, with its parse results, not
            // a plain list of rows.
            contextMap.put("importAuthModels", authEventListener);
            // This replaces any map already held for this thread.
            ThreadLocalManager.put(contextMap);
            return true;
        } catch (Exception e) {
            // Failures from the checks, temp file creation, the Redis lookup or the row-count
            // check all end here, and their message becomes the error.
            context.addErrorMsg(e.getMessage());
            return false;
        }
    }
}
