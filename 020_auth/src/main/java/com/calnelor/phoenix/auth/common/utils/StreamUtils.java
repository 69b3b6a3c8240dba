/*
 * Thin wrappers over java.util.stream that run one operation on a collection and collect the
 * result into a List, a Map or a number. All methods except toMap call stream() directly, so a
 * null collection throws NullPointerException. toMap alone checks for null or empty input first.
 */
package com.calnelor.phoenix.auth.common.utils;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.math.NumberUtils;

public final class StreamUtils {

    /**
     * 过滤
     */
    public static <T> List<T> filter(final Collection<T> coll, final Predicate<T> predicate) {
        // For ordered sources such as a List, the result keeps the source order.
        return coll.stream().filter(predicate).collect(Collectors.toList());
    }

    /**
     * 映射
     */
    public static <T, R> List<R> map(final Collection<T> coll, final Function<T, R> function) {
        return coll.stream().map(function).collect(Collectors.toList());
    }

    /**
     * 展开映射
     */
    public static <T, R> List<R> flatMap(final Collection<T> coll, final Function<T, Stream<R>> function) {
        return coll.stream().flatMap(function).collect(Collectors.toList());
    }

    /**
     * 映射去重
     */
    public static <T, R> List<R> distinct(final Collection<T> coll, final Function<T, R> function) {
        // Duplicates are decided by equals on the mapped values, and the first occurrence keeps
        // its place; for example, names [a, b, a] give [a, b].
        return coll.stream().map(function).distinct().collect(Collectors.toList());
    }

    /**
     * 最大值
     */
    public static <T> Integer maxInt(final Collection<T> coll, final ToIntFunction<T> function) {
        // An empty collection gives 0, which cannot be told apart from a true maximum of 0. If all
        // values are negative, the result is negative.
        return coll.stream().mapToInt(function).max().orElse(NumberUtils.INTEGER_ZERO);
    }

    /**
     * 数值总和
     */
    public static <T> Integer sumInt(final Collection<T> coll, final ToIntFunction<T> function) {
        // The int sum wraps on overflow without error; for example, two values of
        // Integer.MAX_VALUE sum to -2.
        return coll.stream().mapToInt(function).sum();
    }

    /**
     * 集合分组
     */
    public static <K, V> Map<K, List<V>> groupingBy(Collection<V> collection, final Function<V, K> function) {
        // Collectors.groupingBy throws NullPointerException if the function returns a null key.
        // Each group's list keeps encounter order.
        return collection.stream().collect(Collectors.groupingBy(function));
    }

    /**
     * 集合转Map
     */
    public static <K, V> Map<K, V> toMap(Collection<V> collection, final Function<V, K> function) {
        if (CollectionUtils.isEmpty(collection)) {
            // The empty map is immutable, so adding to the result throws
            // UnsupportedOperationException, but only when the input was empty.
            return Collections.emptyMap();
        }
        // Two elements with the same key throw IllegalStateException rather than one replacing the
        // other.
        return collection.stream().collect(Collectors.toMap(function, Function.identity()));
    }

    /**
     * 满足其中一项
     */
    public static <T> boolean anyMatch(final Collection<T> coll, final Predicate<T> predicate) {
        // An empty collection gives false here, while allMatch and noneMatch both give true for
        // it.
        return coll.stream().anyMatch(predicate);
    }

    /**
     * 满足所有
     */
    public static <T> boolean allMatch(final Collection<T> coll, final Predicate<T> predicate) {
        return coll.stream().allMatch(predicate);
    }

    /**
     * 都不满足
     */
    public static <T> boolean noneMatch(final Collection<T> coll, final Predicate<T> predicate) {
        return coll.stream().noneMatch(predicate);
    }

}
