/*
 * Groups two nested enums for bank attachment records: the kind of file uploaded and its file
 * status. Each constant carries the int value stored in the table and a label.
 */
package com.calnelor.finance.dvas.enums;

/**
 * 银行上传附件 (bank_upload_attachment) 的文件类型与文件状态
 */
public class BankUploadAttachmentEnum {

    /**
     * The constructor is private because the outer class is only a namespace for the nested enums
     * and is never instantiated.
     */
    private BankUploadAttachmentEnum() {
    }

    /**
     * bank_upload_attachment.type
     */
    public enum FileType {

        MortgageZipFile(1, "债权附件压缩包"),
        SHBank_PuHui(2, "上海银行普惠开户影像");

        private final int value;
        private final String name;

        FileType(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * bank_upload_attachment.file_status
     */
    public enum FileStatus {

        UPLOADED(1, "已上传"),
        PROCESSED(2, "已处理");

        /**
         * Stored codes are 1 and 2. getValue returns a primitive int, so no null can come from it.
         */
        private final int value;
        private final String name;

        FileStatus(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public String getName() {
            return name;
        }
    }
}
