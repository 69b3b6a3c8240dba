/*
 * Guard helpers that turn a failed check into an ApiFailedException carrying the given message, so
 * a caller can stop with one line. Unlike the Guava method of the same name, checkArgument throws
 * when its expression is true.
 */
package com.calnelor.phoenix.auth.common.utils;

import com.calnelor.phoenix.auth.common.exception.ApiFailedException;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.checkerframework.checker.nullness.qual.Nullable;

/**
 * 校验工具类
 */
public final class PreconditionsUtil {

    private PreconditionsUtil() {
    }

    /**
     * 为空校验
     */
    public static <T> void checkNotNull(T reference, String errorMessage) {
        if (reference == null) {
            throw new ApiFailedException(errorMessage);
        }
    }

    /**
     * 为空校验
     */
    public static <T> void checkNotEmpty(List<T> list, String errorMessage) {
        // A null list and an empty list both throw, because CollectionUtils.isEmpty treats them
        // alike.
        if (CollectionUtils.isEmpty(list)) {
            throw new ApiFailedException(errorMessage);
        }
    }

    /**
     * 条件成立时抛出异常
     */
    public static void checkArgument(boolean expression, @Nullable Object errorMessage) {
        // Pass the failure condition, not the success one; for example,
        // checkArgument(isBlank(key), msg) throws for a blank key.
        if (expression) {
            // String.valueOf turns a null message into the text "null".
            throw new ApiFailedException(String.valueOf(errorMessage));
        }
    }

    /**
     * 抛出异常
     */
    public static void checkArgument(@Nullable Object errorMessage) {
        // This overload always throws and never returns normally.
        throw new ApiFailedException(String.valueOf(errorMessage));
    }

    /**
     * 抛出异常
     */
    public static void checkArgument(Integer code, @Nullable Object errorMessage){
        // This overload always throws; the exception carries only the message text.
        throw new ApiFailedException(String.valueOf(errorMessage));
    }
}
