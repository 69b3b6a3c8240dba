/*
 * Stand-in for the purchaser common utils' Excel helper: a streaming workbook (Apache POI SXSSF)
 * with one sheet, a header row and one row per string array.
 */
package com.calnelor.purchaser.common.utils;

import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;

public final class ExcelUtils {

    private ExcelUtils() {
    }

    /**
     * columnWidths, in characters per column, may be null for the default widths.
     */
    public static SXSSFWorkbook createSXSSFWorkbook(String sheetName, List<String> headers, List<String[]> rows, int[] columnWidths) {
        SXSSFWorkbook workbook = new SXSSFWorkbook();
        Sheet sheet = workbook.createSheet(sheetName);
        Row headerRow = sheet.createRow(0);
        for (int i = 0; i < headers.size(); i++) {
            headerRow.createCell(i).setCellValue(headers.get(i));
        }
        for (int r = 0; r < rows.size(); r++) {
            Row row = sheet.createRow(r + 1);
            String[] values = rows.get(r);
            for (int i = 0; i < values.length; i++) {
                row.createCell(i).setCellValue(values[i]);
            }
        }
        if (columnWidths != null) {
            for (int i = 0; i < columnWidths.length; i++) {
                sheet.setColumnWidth(i, columnWidths[i] * 256);
            }
        }
        return workbook;
    }
}
