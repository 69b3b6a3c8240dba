/*
 * XXL-Job handler, registered as DeleteSHBankPuHuiSftpFileJobHandler, that passes the scheduler
 * parameter straight to the bank attachment service's SFTP file deletion. It brackets the call
 * with start and end log lines and converts any exception into a failed run.
 */
package com.calnelor.finance.dvas.task.loan.apply;

import com.calnelor.finance.dvas.service.api.IBankUploadAttachmentService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.IJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@JobHandler(value = "DeleteSHBankPuHuiSftpFileJobHandler")
@Component
public class DeleteSHBankPuHuiSftpFileJobHandler extends IJobHandler {

    private static final Logger log = LoggerFactory.getLogger(DeleteSHBankPuHuiSftpFileJobHandler.class);

    @Autowired
    IBankUploadAttachmentService bankUploadAttachmentService;

    @Override
    public ReturnT<String> execute(String param) {
        log.info("【上海银行】删除上海银行二期开户影像文件 >>>>>>>> start");
        try {
            bankUploadAttachmentService.deleteSHBankPuHuiSftpFile(param);
            // This end line is written only when the delete call returns normally. A thrown
            // exception skips it and goes to the catch.
            log.info("【上海银行】删除上海银行二期开户影像文件 <<<<<<<< end");
        } catch (Exception e) {
            // The exception is logged together with its stack trace and the run is reported as
            // FAIL, so execute itself never throws.
            log.info("【上海银行】删除上海银行二期开户影像文件:", e);
            return ReturnT.FAIL;
        }
        return ReturnT.SUCCESS;
    }
}
