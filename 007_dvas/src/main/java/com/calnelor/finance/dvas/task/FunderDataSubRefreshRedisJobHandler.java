/*
 * Scheduled job that triggers a full refresh of the funder data subscription relations into Redis
 * through refreshRedis, passing the job parameter through unchanged.
 */
package com.calnelor.finance.dvas.task;

import com.calnelor.finance.dvas.service.api.IFunderDataSubService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.IJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@JobHandler(value = "funderDataSubRefreshRedisJobHandler")
@Component
public class FunderDataSubRefreshRedisJobHandler extends IJobHandler{


    private final static Logger log = LoggerFactory.getLogger(FunderDataSubRefreshRedisJobHandler.class);

    @Autowired
    private IFunderDataSubService iFunderDataSubService;


        @Override
        public ReturnT<String> execute(String param) throws Exception {
            log.info("==x==>funderDataSubRefreshRedisJobHandler 全量刷新订阅关系到 redis >>>>>>>> start");

            try {
                // Any exception from the refresh is caught below, so a failed refresh never
                // escapes execute as an exception.
                iFunderDataSubService.refreshRedis(param);
                log.info("==x==>funderDataSubRefreshRedisJobHandler 全量刷新订阅关系到 redis <<<<<<<< end");
            }catch (Exception e){
                log.info("==x==>funderDataSubRefreshRedisJobHandler 全量刷新订阅关系到 redis异常:{}",e);
                // A failure is reported to the scheduler only as FAIL, and the exception itself is
                // logged at info level.
                return ReturnT.FAIL;
            }

            return ReturnT.SUCCESS;
        }
}
