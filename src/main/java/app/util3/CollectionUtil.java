/*
 * Static helpers that test, search, filter, index, join and build collections, driven by RxJava 1
 * Func1 predicates and Action1 actions. Searches walk the source in its iteration order and stop
 * at the first element whose predicate returns true, and the methods share no state. A predicate
 * that returns null throws NullPointerException when its Boolean is unboxed.
 */
package app.util3;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Null-tolerant collection helpers taking rx.functions callbacks; forEach and isMapEmpty do not accept
 * null.
 */
public class CollectionUtil {
    static {
        Charset.forName("UTF-8");
    }

    public static <T> boolean anyMatch(Collection<T> source, rx.functions.Func1<T, Boolean> predicate) {
        if(source == null) {
            return false;
        }

        for (T element : source) {
            if(predicate.call(element)) {
                return true;
            }
        }
        return false;
    }

    public static <T> ArrayList<T> filter(Collection<T> source, rx.functions.Func1<T, Boolean> predicate) {
        ArrayList<T> result = new ArrayList<>();
        if(source == null) {
            return result;
        }

        for (T element : source) {
            if(predicate.call(element)) {
                result.add(element);
            }
        }
        return result;
    }

    /**
     * Returns null both when nothing matches and when the matching element is itself null, so
     * callers cannot tell these apart.
     */
    public static <T> T findFirst(Collection<T> source, rx.functions.Func1<T, Boolean> predicate) {
        if(source == null) {
            return null;
        }

        for (T element : source) {
            if(predicate.call(element)) {
                return element;
            }
        }
        return null;
    }

    public static <T> void forEach(Collection<T> source, Action1<T> action) {
        for (T element : source) {
            action.call(element);
        }
    }

    /**
     * Walks by index with get(i), so on a linked list each step walks again from the head; returns
     * -1 for a null list or no match.
     */
    public static <T> int indexOf(List<T> source, Func1<T, Boolean> predicate) {
        if(source == null) {
            return -1;
        }
        int size = source.size();
        for (int i = 0; i < size; i++) {
            if(predicate.call(source.get(i))) {
                return i;
            }
        }
        return -1;
    }

    public static boolean isNullOrEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isMapEmpty(Map map) {
        // True only when size is zero; a null map throws NullPointerException instead of counting
        // as empty.
        return map.size()>0 ? false : true;
    }

    public static <T> ArrayList<T> listOf(T... items) {
        // Capacity is preset to the item count; a null varargs array throws NullPointerException
        // here.
        ArrayList<T> result = new ArrayList<>(items.length);
        Collections.addAll(result, items);
        return result;
    }

    /**
     * Joins the items, each turned into text by toText, with separator between them. A null
     * collection gives an empty string.
     */
    public static <T> String join(Collection<T> source, rx.functions.Func1<T, String> toText, String separator) {
        StringBuilder builder = new StringBuilder();
        if (source == null) {
            return builder.toString();
        }
        for (T element : source) {
            // The separator goes in only once builder already holds text, so empty leading texts
            // get none: items "", "a", "b" with "," give "a,b", not ",a,b".
            if (builder.length() > 0) {
                builder.append(separator);
            }
            builder.append(toText.call(element));
        }
        return builder.toString();
    }
}
