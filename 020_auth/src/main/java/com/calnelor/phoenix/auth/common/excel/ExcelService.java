/*
 * Wraps the Alibaba Excel reader and writer for sheet import and browser download, with a
 * SheetBuilder supplying the sheet layout to both methods. read parses a stream and pushes each
 * row to the given listener, which holds the results. export writes the rows straight into the
 * HTTP response as an attachment, then closes the response stream whether or not writing failed.
 */
package com.calnelor.phoenix.auth.common.excel;

import com.alibaba.excel.ExcelReader;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.event.AnalysisEventListener;
import com.alibaba.excel.metadata.BaseRowModel;
import com.alibaba.excel.support.ExcelTypeEnum;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class ExcelService {
    private final static Logger log = LoggerFactory.getLogger(ExcelService.class);
    
    /**
     * 读方法
     * 自定义组装sheet
     * 
     * @param fileInputStream
     * @param eventListener
     * @param sheetBuilder
     */
    public void read(final InputStream fileInputStream, final AnalysisEventListener eventListener, final SheetBuilder sheetBuilder) {
        // Rows are handed to eventListener as they are parsed, so the caller reads the results
        // from the listener once read returns.
        ExcelReader excelReader = new ExcelReader(fileInputStream, null, eventListener);
        excelReader.read(sheetBuilder.build());
    }
    
    /**
     * 导出excel
     * 自定义组装sheet
     * 
     * @param fileName
     * @param excelTypeEnum
     * @param data
     * @param sheetBuilder
     * @param response
     */
    public void export(final String fileName, final ExcelTypeEnum excelTypeEnum, final List<? extends BaseRowModel> data, final SheetBuilder sheetBuilder, final HttpServletResponse response) {
        OutputStream servletOutputStream = null;
        ExcelWriter excelWriter = null;
        try {
            // Turns the name into GBK bytes and reads them back as ISO-8859-1 so each byte passes
            // through the header unchanged; the type's value is appended as the extension.
            String outputFilename = new String(fileName.getBytes("gbk"), "iso8859-1") + excelTypeEnum.getValue();
            response.setHeader("Content-disposition", "attachment; filename=" + outputFilename);
            // This header and the next two stop browsers and proxies from caching the download.
            response.setHeader("Pragma", "No-cache");
            response.setHeader("Cache-Control", "no-cache");
            response.setDateHeader("Expires", 0);
            response.setCharacterEncoding(StandardCharsets.UTF_8.name());
            response.setContentType("application/msexcel;charset=" + StandardCharsets.UTF_8.name());
            servletOutputStream = response.getOutputStream();
            excelWriter = new ExcelWriter(servletOutputStream, excelTypeEnum, true);
            
            excelWriter.write(data, sheetBuilder.build());
            // finish writes the workbook to the stream, so it must come before the flush.
            excelWriter.finish();
            servletOutputStream.flush();
            
        } catch (Exception e) {
            // Failures are logged and rethrown, so the caller sees that the export did not complete.
            log.error("{}", e);
            throw new IllegalStateException("Excel export failed", e);
        } finally {
            try {
                response.getOutputStream().close();
            } catch (IOException e) {
                log.error("{}", e);
            }
        }
    }

}
