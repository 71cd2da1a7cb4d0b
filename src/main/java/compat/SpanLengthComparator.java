package compat;

import lang.Pair2;

import java.util.Comparator;

public final class SpanLengthComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        Pair2 left = (Pair2) obj;
        Pair2 right = (Pair2) obj2;
        return (((Number) left.second).intValue() - ((Number) left.first).intValue()) - (((Number) right.second).intValue() - ((Number) right.first).intValue());
    }
}
