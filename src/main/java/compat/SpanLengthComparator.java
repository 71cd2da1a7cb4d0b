/*
 * Orders Pairs of numbers by second minus first, so (1,3), span 2, sorts before (2,7), span 5.
 */
package compat;

import android.util.Pair;

import java.util.Comparator;

public final class SpanLengthComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        Pair left = (Pair) obj;
        Pair right = (Pair) obj2;
        return (((Number) left.second).intValue() - ((Number) left.first).intValue()) - (((Number) right.second).intValue() - ((Number) right.first).intValue());
    }
}
