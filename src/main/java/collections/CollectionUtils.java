/*
 * Static helpers that build fresh ArrayList or HashMap results from lists, maps and collections,
 * giving an empty container when the source is null. concat and copyList take a
 * CopyOnWriteArrayList snapshot of each source before walking it. filter and transform apply a
 * Transformer to each element in order. isNullOrEmpty underlies isNotEmpty, nullToEmpty and
 * concat's skipping of null or empty lists.
 */
package collections;

import functional.Transformer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Utils class for general utility routines for collections.
 */
public final class CollectionUtils {

    @SafeVarargs
    public static <T> ArrayList<T> concat(List<T>... lists) {
        if (lists.length == 0) {
            return new ArrayList<T>();
        }
        ArrayList<T> result = new ArrayList<T>();
        // Each source is snapshotted before being read, so result order is the lists' order and
        // then each list's own element order.
        CopyOnWriteArrayList<List<T>> copy = new CopyOnWriteArrayList<List<T>>(lists);
        for (List<T> item : copy) {
            if (isNotEmpty(item)) {
                CopyOnWriteArrayList<T> itemCopy = new CopyOnWriteArrayList<T>(item);
                for (T element : itemCopy) {
                    result.add(element);
                }
            }
        }
        return result;
    }

    public static <T> ArrayList<T> copyList(List<T> srcList) {
        if (srcList == null) {
            return new ArrayList<T>();
        }
        CopyOnWriteArrayList<T> copy = new CopyOnWriteArrayList<T>(srcList);
        ArrayList<T> result = new ArrayList<T>(copy.size());
        for (T element : copy) {
            result.add(element);
        }
        return result;
    }

    public static <K, V> HashMap<K, V> copyMap(Map<K, V> src) {
        if (src == null) {
            return new HashMap<K, V>();
        }
        // The copy is a new HashMap, so later puts into it never change src.
        Map<K, V> wrappedSrc = Collections.synchronizedMap(src);
        HashMap<K, V> copy = new HashMap<K, V>();
        copy.putAll(wrappedSrc);
        return copy;
    }

    /**
     * A non-empty list is returned as the same instance, not a copy; only null or empty gives a
     * new list.
     */
    public static <T> List<T> nullToEmpty(List<T> list) {
        return isNullOrEmpty(list) ? new ArrayList<T>() : list;
    }

    public static <T> ArrayList<T> filter(Collection<T> collection, Transformer<T, Boolean> filterFun) {
        if (collection == null) {
            return new ArrayList<T>(0);
        }
        ArrayList<T> result = new ArrayList<T>(collection.size());
        for (T element : collection) {
            // A filterFun result of null fails when unboxed to boolean, throwing
            // NullPointerException.
            if (filterFun.apply(element)) {
                result.add(element);
            }
        }
        return result;
    }

    public static <T> boolean isNullOrEmpty(Collection<T> collection) {
        return collection == null || collection.isEmpty();
    }

    public static <T> boolean isNotEmpty(Collection<T> collection) {
        return !isNullOrEmpty(collection);
    }


    /**
     * Results keep the input order; one output per input element.
     */
    public static <T, R> ArrayList<R> transform(List<T> list, Transformer<T, R> transformFun) {
        if (list == null) {
            return new ArrayList<R>(0);
        }
        ArrayList<R> result = new ArrayList<R>(list.size());
        for (T element : list) {
            result.add(transformFun.apply(element));
        }
        return result;
    }
}
