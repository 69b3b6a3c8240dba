/*
 * Scheduled handler that forwards the raw job parameter to shBankFileNotice and reports FAIL to
 * the scheduler if that call throws, SUCCESS otherwise.
 */
package com.calnelor.finance.dvas.task;

import com.calnelor.finance.dvas.service.api.IBankUploadAttachmentService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.IJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @Description: 上海银行文件通知查询
 */
@JobHandler("FileNoticeJobHandler")
@Component
public class FileNoticeJobHandler extends IJobHandler {

    private static final Logger log = LoggerFactory.getLogger(FileNoticeJobHandler.class);

    @Autowired
    IBankUploadAttachmentService bankUploadAttachmentService;


    @Override
    public ReturnT<String> execute(String param) throws Exception {

        log.info("【上海银行】文件通知查询 >>>>>>>> start");

        try {
            //文件通知查询
            bankUploadAttachmentService.shBankFileNotice(param);
            // Written only when the notice query returns normally.
            log.info("【上海银行】文件通知查询 <<<<<<<< end");
        } catch (Exception e) {
            // Passing the exception as the last argument logs its stack trace. The handler then
            // returns FAIL rather than rethrowing.
            log.info("【上海银行】文件通知查询:", e);
            return ReturnT.FAIL;
        }

        return ReturnT.SUCCESS;
    }
}
