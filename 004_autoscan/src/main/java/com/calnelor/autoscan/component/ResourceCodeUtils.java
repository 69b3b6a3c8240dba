/*
 * Reads the classpath file resourcecode.yml into a tree of ResourceItem. Each top-level key is a
 * resource code, and its "name" entry is the display name. Codes found one map level below any
 * other key become children. A missing or empty file, or any read or cast error, yields null
 * instead of an exception.
 */
package com.calnelor.autoscan.component;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.io.ClassPathResource;
import org.yaml.snakeyaml.Yaml;

public class ResourceCodeUtils {
    private static final Logger log = LoggerFactory.getLogger(ResourceCodeUtils.class);
    public static List<ResourceItem> readYmlResource() {
        Yaml yaml = new Yaml();
        try{
            ClassPathResource resource = new ClassPathResource("resourcecode.yml");
            if(!resource.exists()){
                log.warn("没有获取到resourcecode.yml文件");
                return null;
            }
            Map rootMap;
            try(InputStream inputStream = resource.getInputStream()){
                rootMap = yaml.loadAs(inputStream,Map.class);
            }
            if(rootMap == null || rootMap.isEmpty()){
                return null;
            }
            List<ResourceItem> resourceItemList = new ArrayList<>(rootMap.size());
            for(Object key : rootMap.keySet()){
                // Every top-level value must be a map; a scalar or empty value there causes an
                // exception that makes the whole result null.
                resourceItemList.add(getResourceItem((String)key,(Map)rootMap.get(key)));
            }
            return resourceItemList;
        } catch(Exception e){
            log.error("读取资源码结果文件异常",e);
        }
        return null;
    }

    /**
     * For example, sys: {name: System, menus: {user: {name: Users}}} gives code sys named System
     * with one child user named Users; the grouping key menus itself is not kept. Non-map values
     * other than name are ignored.
     */
    private static ResourceItem getResourceItem(String resourceCode,Map rootMap){
        ResourceItem resourceItem = new ResourceItem();
        resourceItem.setResourceCode(resourceCode);
        List<ResourceItem> valueList = new ArrayList<>(rootMap.size());
        for(Object key : rootMap.keySet()){
            String keyStr = (String)key;
            Object value = rootMap.get(key);
            if(StringUtils.equals(keyStr,"name")){
                resourceItem.setResourceName((String)value);
                continue;
            }
            if(value instanceof Map){
                Map valueMap = (Map)value;
                for(Object key2 : valueMap.keySet()){
                    valueList.add(getResourceItem((String)key2,(Map)valueMap.get(key2)));
                }
            }
        }
        resourceItem.setChildren(valueList);
        return resourceItem;
    }

    public static void main(String[] args) {
        readYmlResource();
    }
}
