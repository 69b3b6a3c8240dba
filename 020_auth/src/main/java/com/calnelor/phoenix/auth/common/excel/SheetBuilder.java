/*
 * Gathers the settings of one sheet and turns them into an Excel Sheet object for ExcelService.
 * The no-argument constructor means sheet 1 with one head line. target can be chained and sets the
 * row model class, and any field left unset reaches the Sheet as null.
 */
package com.calnelor.phoenix.auth.common.excel;

import com.alibaba.excel.metadata.BaseRowModel;
import com.alibaba.excel.metadata.Sheet;

import java.util.List;

public class SheetBuilder {
    
    private int sheetNo;
    
    private int headLineMun;
    
    private String sheetName;
    
    private List<List<String>> head;
    
    private Class<? extends BaseRowModel> targetClazz;
    
    public SheetBuilder() {
        this(1, 1);
    }
    
    public SheetBuilder(final int sheetNo, final int headLineMun) {
        this.sheetNo = sheetNo;
        this.headLineMun = headLineMun;
    }
    
    public SheetBuilder(final int sheetNo, final int headLineMun, final String sheetName, final List<List<String>> head) {
        this.sheetNo = sheetNo;
        this.headLineMun = headLineMun;
        this.sheetName = sheetName;
        this.head = head;
    }
    
    public SheetBuilder target(final Class<? extends BaseRowModel> targetClazz) {
        this.targetClazz = targetClazz;
        return this;
    }
    
    /**
     * Each call makes a new Sheet from the current fields.
     */
    public Sheet build() {
        return new Sheet(this.sheetNo, this.headLineMun, this.targetClazz, this.sheetName, this.head);
    }

}
