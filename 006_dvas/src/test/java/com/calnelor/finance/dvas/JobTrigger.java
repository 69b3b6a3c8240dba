package com.calnelor.finance.dvas;

import com.xxl.job.core.biz.ExecutorBiz;
import com.xxl.job.core.biz.model.LogResult;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.biz.model.TriggerParam;
import com.xxl.rpc.remoting.invoker.XxlRpcInvokerFactory;
import com.xxl.rpc.remoting.invoker.reference.XxlRpcReferenceBean;
import com.xxl.rpc.remoting.net.impl.netty_http.client.NettyHttpClient;
import com.xxl.rpc.serialize.impl.HessianSerializer;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;

import org.slf4j.LoggerFactory;

/**
 * Triggers a job handler of a running dvas program the way the xxl-job admin does (there is no
 * admin server here): an ExecutorBiz.run over xxl-rpc (hessian over netty http) to the executor
 * port, then it reads the run's log from the executor until the handler has ended and prints it.
 * Arguments: executor address (127.0.0.1:9999), handler name, parameter (optional). Exit code 0
 * when the handler answered SUCCESS.
 */
public final class JobTrigger {

    private JobTrigger() {
    }

    public static void main(String[] args) throws Exception {
        ((Logger) LoggerFactory.getLogger(org.slf4j.Logger.ROOT_LOGGER_NAME)).setLevel(Level.WARN);
        XxlRpcReferenceBean reference = new XxlRpcReferenceBean();
        reference.setClient(NettyHttpClient.class);
        reference.setSerializer(HessianSerializer.class);
        reference.setIface(ExecutorBiz.class);
        reference.setAddress(args[0]);
        reference.setTimeout(10_000);
        reference.setInvokerFactory(XxlRpcInvokerFactory.getInstance());
        ExecutorBiz executor = (ExecutorBiz) reference.getObject();

        TriggerParam trigger = new TriggerParam();
        trigger.setJobId(Math.abs(args[1].hashCode() % 100_000) + 1);
        trigger.setExecutorHandler(args[1]);
        trigger.setExecutorParams(args.length > 2 ? args[2] : "");
        trigger.setExecutorBlockStrategy("SERIAL_EXECUTION");
        trigger.setGlueType("BEAN");
        trigger.setLogId(System.currentTimeMillis());
        trigger.setLogDateTime(trigger.getLogId());
        ReturnT<String> accepted = executor.run(trigger);
        System.out.println("trigger: " + accepted);
        int exit = accepted.getCode() == ReturnT.SUCCESS_CODE ? 1 : 2;
        for (int i = 0; exit == 1 && i < 600; i++) {
            Thread.sleep(500);
            LogResult log = executor.log(trigger.getLogDateTime(), trigger.getLogId(), 1).getContent();
            String text = log == null || log.getLogContent() == null ? "" : log.getLogContent();
            if (text.contains("execute end")) {
                System.out.println(text.replace("<br>", "\n"));
                exit = text.contains("ReturnT:ReturnT [code=" + ReturnT.SUCCESS_CODE) ? 0 : 3;
            }
        }
        XxlRpcInvokerFactory.getInstance().stop();
        System.exit(exit);
    }
}
