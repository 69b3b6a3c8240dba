/*
 * Extends hutool's BeanUtil with a bean-to-map conversion that can skip named properties. It can
 * also pass a property's value through a static method named by a TransferValue annotation on the
 * property's field. The two-argument form creates an insertion-ordered LinkedHashMap and delegates
 * to the three-argument form, which walks the bean's property descriptors and fills the given map.
 */
package com.calnelor.finance.dvas.util;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.bean.PropDesc;

import com.calnelor.finance.dvas.service.impl.TransferValue;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class BeanUtilEnhance extends BeanUtil {

    /**
     * 将对象转换为Map
     * 修改：支持了排除字段功能
     * @param bean 对象
     */
    public static  Map<String, Object> beanToMap(Object bean, Map<String, Boolean> excludeNameMap) {
        return  beanToMap(bean, new LinkedHashMap<>(), excludeNameMap);
    }

    public static Map<String, Object> beanToMap(Object bean, Map<String, Object> targetMap, Map<String,Boolean> excludeNameMap) {
        // A null bean gives null rather than an empty map.
        if (bean == null)
            return null;

        final Collection<PropDesc> props = BeanUtil.getBeanDesc(bean.getClass()).getProps();
        for (PropDesc prop : props) {
            final String key = prop.getFieldName();

            Method getter = prop.getGetter();
            TransferValue transferValueMethod = prop.getField().getAnnotation(TransferValue.class);
            // 得到property对应的getter方法实现值转换
            if(null != getter) {
                Object value;
                try {
                    // With TransferValue, the class named by className is loaded, and its method
                    // named by method, taking the field's type, is invoked statically on the
                    // getter's value. For example, a BigDecimal field annotated with method "fmt"
                    // stores fmt(value) under the field name.
                    if (transferValueMethod != null) {
                        Class transferClass = Class.forName(transferValueMethod.className());
                        value =transferClass.getDeclaredMethod(transferValueMethod.method(), prop.getFieldClass())
                                .invoke(null, getter.invoke(bean));
                    } else {
                        value = getter.invoke(bean);
                    }
                }catch (Exception e){
                    // Any reflection or conversion failure drops that property from the map
                    // without a trace.
                    continue;
                }

                // Only the presence of a key counts, so an entry mapped to false still excludes
                // the property. The check runs after the value is computed, so an excluded
                // property's getter and converter still run.
                if ( excludeNameMap != null && excludeNameMap.containsKey(key)) {
                    continue;
                }
                targetMap.put(key,value);
            }
        }
        return targetMap;
    }
}
