/*
 * Static, non-instantiable helpers that convert loosely typed values to Integer, BigDecimal or
 * String with fallbacks, and compare amount strings with a BigDecimal while treating a blank
 * string as a fixed outcome. It also reads a named property from an object by reflection.
 */
package com.calnelor.phoenix.auth.common;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

public class CommonUtil {
    private CommonUtil(){}

    /**
     * The default must be non-null even when a value is present, because orElse evaluates its
     * argument first. The value's string form is parsed, so 12 or "12" gives 12, while 3.5 throws
     * NumberFormatException.
     */
    public static Integer toIntValue(Object value, Integer defaultValue) {
        String val = Optional.ofNullable(value).map(String::valueOf).orElse(defaultValue.toString());
        return Integer.valueOf(val);
    }

    /**
     * A blank string gives the default; any other text that is not a valid number throws
     * NumberFormatException.
     */
    public static BigDecimal toBigDecimalValue(String value, BigDecimal defaultValue) {
        return StringUtils.isBlank(value) ? defaultValue : new BigDecimal(value);
    }

    public static String toStringValue(Object value, String defaultValue) {
        return Optional.ofNullable(value).map(val -> val+"").orElse(defaultValue);
    }

    public static String toNullableValue(Object value) {
        return Optional.ofNullable(value).map(String::valueOf).orElse(null);
    }

    /**
     * Blank gives false, so "10.00" against 5 is true but "" is false. The other two comparisons
     * below differ only in their blank result.
     */
    public static boolean greaterValue(String strAmount, BigDecimal value) {
        if (StringUtils.isBlank(strAmount)) {
            return false;
        }
        BigDecimal amount = new BigDecimal(strAmount);
        return amount.compareTo(value) > 0;
    }

    public static boolean lessEqValueAndNotBlank(String strAmount, BigDecimal value) {
        if (StringUtils.isBlank(strAmount)) {
            return false;
        }
        BigDecimal amount = new BigDecimal(strAmount);
        return amount.compareTo(value) <= 0;
    }

    /**
     * Blank counts as equal. compareTo ignores scale, so "1.0" equals 1.00.
     */
    public static boolean equalsValueOrBlank(String strAmount, BigDecimal value) {
        if (StringUtils.isBlank(strAmount)) {
            return true;
        }
        BigDecimal amount = new BigDecimal(strAmount);
        return amount.compareTo(value) == 0;
    }

    /**
     * The field is looked up only on the object's own class, not its superclasses, and read
     * through its bean getter. A missing field, a missing getter or a getter that throws prints a
     * stack trace and returns null, the same result as a null property value.
     */
    public static  Object getProperty(String fieldName ,Object object){
        try{
            Class<?> aClass = object.getClass();
            Field declaredField = aClass.getDeclaredField(fieldName);
            declaredField.setAccessible(true);
            PropertyDescriptor pd = new PropertyDescriptor(declaredField.getName(), aClass);
            Method readMethod = pd.getReadMethod();
            return readMethod.invoke(object);
        }catch (NoSuchFieldException e){
            e.printStackTrace();
        }catch (IntrospectionException e){
            e.printStackTrace();
        }catch (IllegalAccessException e){
            e.printStackTrace();
        }catch (InvocationTargetException e){
            e.printStackTrace();
        }
        return null;
    }
}
