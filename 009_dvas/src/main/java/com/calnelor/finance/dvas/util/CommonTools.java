package com.calnelor.finance.dvas.util;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.io.FileUtil;
import cn.hutool.core.util.ReUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.write.metadata.WriteSheet;
import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.URL;
import java.util.List;

public class CommonTools {


    /**
     * 判断修改或添加 true:修改;false:添加
     * @param id
     * @return
     */
    public static boolean isEdit(Long id) {
        return id != null && id.longValue() > 0;
    }

    /**
     * 空值转空串
     */
    public static String getStr(Object obj) {
        return CommonUtils.getStr(obj);
    }

    /**
     * 空值转 0
     */
    public static Integer getInteger(Object obj) {
        return StrUtil.isBlankIfStr(obj) ? Integer.valueOf(0) : Integer.valueOf(obj.toString().trim());
    }

    /**
     * 空值转 0
     */
    public static BigDecimal getBigDecimal(Object obj) {
        return CommonUtils.getBigDecimal(obj);
    }

    /**
     * 日期时间字符串转日期 (yyyy-MM-dd); a blank value stays as it is.
     */
    public static String DateParseTime(String dateTime) {
        return StrUtil.isBlank(dateTime) ? dateTime : DateUtil.formatDate(DateUtil.parse(dateTime));
    }

    /**
     * 取出字符串中的第一个数字, e.g. "1000.5万人民币" gives "1000.5"; "" when there is none.
     */
    public static String checkNum(String str) {
        return StrUtil.nullToEmpty(ReUtil.get("\\d+(\\.\\d+)?", str, 0));
    }

    /**
     * 对象转 JSON
     */
    public static String writeObjectToJson(Object obj) {
        return JSON.toJSONString(obj);
    }

    /**
     * 删除本地文件或目录
     */
    public static boolean deleteFile(File file) {
        return FileUtil.del(file);
    }

    /**
     * 按模板生成 Excel: the rows follow the header rows of the template found at templateUrl (the
     * header of the row class when there is no template). Returns the local path of the file.
     */
    public static <T> String createExcel(List<T> list, String templateUrl, String filePath, String fileName) {
        String path = filePath + fileName;
        try (InputStream template = openTemplate(templateUrl)) {
            ExcelWriter writer = EasyExcel.write(path, headOf(list)).withTemplate(template).needHead(template == null).build();
            writer.write(list, EasyExcel.writerSheet(0).build());
            writer.finish();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return path;
    }

    /**
     * 按模板生成两个 sheet 的 Excel: first list in sheet 0, second in sheet 1. Returns the local
     * path of the file.
     */
    public static <T, K> String createExcelMultipleSheet(String templateUrl, String filePath, String fileName,
                                                         List<T> firstSheet, List<K> secondSheet) {
        String path = filePath + fileName;
        try (InputStream template = openTemplate(templateUrl)) {
            ExcelWriter writer = EasyExcel.write(path).withTemplate(template).needHead(template == null).build();
            WriteSheet sheet0 = EasyExcel.writerSheet(0).head(headOf(firstSheet)).build();
            WriteSheet sheet1 = EasyExcel.writerSheet(1).head(headOf(secondSheet)).build();
            writer.write(firstSheet, sheet0);
            writer.write(secondSheet, sheet1);
            writer.finish();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return path;
    }

    private static InputStream openTemplate(String templateUrl) throws IOException {
        return StrUtil.isBlank(templateUrl) ? null : new URL(templateUrl).openStream();
    }

    private static Class<?> headOf(List<?> list) {
        return list == null || list.isEmpty() ? null : list.get(0).getClass();
    }
}
