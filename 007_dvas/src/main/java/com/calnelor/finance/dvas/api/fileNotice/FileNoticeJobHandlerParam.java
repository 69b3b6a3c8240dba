package com.calnelor.finance.dvas.api.fileNotice;

import lombok.Data;

/**
 * 文件通知任务参数: 按附件记录 id 或债权 id 查询, 未给出时为 0
 */
@Data
public class FileNoticeJobHandlerParam {

    /** bank_upload_attachment.record_id */
    private long id;

    /** bank_upload_attachment.mortgage_record_id */
    private long mid;
}
