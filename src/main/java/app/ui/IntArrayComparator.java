package app.ui;

import java.util.Comparator;

// Orders int arrays by their first element.
public final class IntArrayComparator implements Comparator<int[]> {
    /**
     * Ascending order. Empty arrays throw ArrayIndexOutOfBoundsException.
     */
    @Override
    public final int compare(int[] obj, int[] obj2) {
        return obj[0] - obj2[0];
    }
}
