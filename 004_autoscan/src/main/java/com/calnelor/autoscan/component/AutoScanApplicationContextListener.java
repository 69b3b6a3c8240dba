/*
 * Runs one background scan after the Spring context is refreshed. It gathers resource codes from
 * the classpath YAML and gets every endpoint's authorization data from the mappings servlet, which
 * checks them against those codes. It then waits until the app's own "/request_mappings" answers
 * and posts both to the tenant service's batch-scan API. A compare-and-set flag and a
 * single-thread executor keep this to one run, off the event thread.
 */
package com.calnelor.autoscan.component;

import java.net.InetAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.PreDestroy;
import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.util.CollectionUtils;
import org.springframework.web.client.RestTemplate;

public class AutoScanApplicationContextListener implements ApplicationListener<ContextRefreshedEvent> {
    @Resource
    private AutoScanRequestMappingsServlet autoScanRequestMappingsServlet;
    private static final Logger log = LoggerFactory.getLogger(AutoScanApplicationContextListener.class);
    /**
     * Set on the first refresh event and never reset, so any later event only logs and returns.
     */
    private AtomicBoolean myLock = new AtomicBoolean(false);
    @Resource
    private AutoScanProperties autoScanProperties;
    private ExecutorService executorService = Executors.newSingleThreadExecutor();

    @Override
    public void onApplicationEvent(ContextRefreshedEvent contextRefreshedEvent) {
        boolean result = myLock.compareAndSet(false, true);
        if(!result){
            log.info("该事件已经被执行。");
            return;
        }
        log.info("进入应用监听方法。");
        executorService.execute(()->{
            try {
                log.info("进入调用自动扫描功能方法。");
                doAutoScan();
            } catch (Exception e) {
                log.error("调用自动扫描功能失败。",e);
            }
        });
        // The submitted task still runs; shutdown only stops new submissions and lets the worker
        // thread end afterward.
        executorService.shutdown();
    }

    @PreDestroy
    private void destroy() {
        // Interrupts a running scan; getBody then returns null, so nothing is posted.
        executorService.shutdownNow();
    }

    private void doAutoScan() throws Exception {
        RestTemplate restTemplate = new RestTemplate();
        // Swaps the converter at index 1 for a UTF-8 string converter, so the JSON string body is
        // written as UTF-8.
        restTemplate.getMessageConverters().set(1, new StringHttpMessageConverter(StandardCharsets.UTF_8));
        if(StringUtils.isBlank(autoScanProperties.getRouteIds())){
            throw new RuntimeException("启动自动扫描，却没配置路由routeIds.");
        }
        // Commas become dots before encoding, e.g. "r1,r2" is sent as routeIds=r1.r2.
        String routeIds = autoScanProperties.getRouteIds().replace(",",".");
        String encodeRouteId = URLEncoder.encode(routeIds,"utf-8");
        String host = InetAddress.getLocalHost().getHostAddress();
        String encodeHost = URLEncoder.encode(host,"utf-8");
        String path = "/api/global/routes/batchScan?host="+encodeHost+"&routeIds="+encodeRouteId+"&isServicePackage="+autoScanProperties.getIsServicePackage();
        String url = autoScanProperties.getInvokeUrl() + path;
        List<ResourceItem> resourceItems = ResourceCodeUtils.readYmlResource();
        // With no readable YAML the set stays empty, and the servlet then skips its resource-code
        // check.
        Set<String> resourceCodeSet = new HashSet<>();
        if(!CollectionUtils.isEmpty(resourceItems)){
            for(ResourceItem item : resourceItems){
                addResourceCode(resourceCodeSet,item);
            }
        }
        Map<AuthorizationUri, AuthorizationInfo> aaMap = autoScanRequestMappingsServlet.getAuthorizationUriAuthorizationInfoMap(resourceCodeSet);

        AutoScanBody autoScanBody = new AutoScanBody();
        // aaMap is stored already serialized, so it arrives as a JSON string nested inside the
        // posted JSON.
        autoScanBody.setAaMap(JsonUtils.obj2json(aaMap));
        autoScanBody.setResourceItemList(resourceItems);

        // 先确认本地接口可以访问
        String body = getBody(restTemplate, host);
        // Only whether the probe reply is blank matters; blank means the app never answered, and
        // nothing is posted.
        if(StringUtils.isBlank(body)){
            log.info("测试接口未成功。url=={}");
            return;
        }

        // 正式调用接口
        log.info("调用自动扫描接口。url=={}",url);
        ResponseEntity<String> result = restTemplate.postForEntity(url, JsonUtils.obj2json(autoScanBody), String.class);
        log.info("调用自动扫描结果, statusCode=={}, result=={}", result.getStatusCode(), result.getBody());
    }

    /**
     * Depth-first walk that adds every node's code, so codes at any nesting level count as known.
     */
    private void addResourceCode(Set<String> resourceCodeSet, ResourceItem resourceItem){
        resourceCodeSet.add(resourceItem.getResourceCode());
        if(!CollectionUtils.isEmpty(resourceItem.getChildren())){
            for(ResourceItem item : resourceItem.getChildren()){
                addResourceCode(resourceCodeSet,item);
            }
        }
    }

    /**
     * Probes the app's own endpoint at this machine's IP and the configured port, sleeping 30
     * seconds before each of up to 20 tries, about ten minutes in all. Returns the first 200 body;
     * failed calls are logged and retried; an interrupt restores the flag and returns null.
     */
    private String getBody(RestTemplate restTemplate, String host) {
        String url = "http://"+host+":"+autoScanProperties.getLocalHost()+"/request_mappings";
        for(int i = 0; i< 20; i++){
            try {
                TimeUnit.SECONDS.sleep(30);
                log.info("进行测试循环,i=={}", i);
                ResponseEntity<String> resp = restTemplate.getForEntity(url, String.class);
                if(resp != null && resp.getStatusCode().value() == HttpStatus.OK.value()){
                    return resp.getBody();
                }
            }catch (InterruptedException e){
                Thread.currentThread().interrupt();
                return null;
            }catch (Exception e){
                log.error("执行测试异常",e);
            }
        }
        return null;
    }
}
