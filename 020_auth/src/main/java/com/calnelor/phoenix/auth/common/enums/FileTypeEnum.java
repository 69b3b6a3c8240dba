/*
 * Spreadsheet file extensions, matched back to a constant by their lowercase text.
 */
package com.calnelor.phoenix.auth.common.enums;

import java.util.stream.Stream;

public enum FileTypeEnum {
    XLS("xls"),
    XLSX("xlsx");

    private final String value;

    FileTypeEnum(final String value) {
        this.value = value;
    }

    public String value() {
        return this.value;
    }

    /**
     * Matching is exact and case-sensitive: "xlsx" gives XLSX, while "XLSX" or null gives null.
     */
    public static FileTypeEnum fromValue(String value) {
        return Stream.of(FileTypeEnum.values())
                .filter(p -> p.value.equals(value))
                .findFirst()
                .orElse(null);
    }

}
