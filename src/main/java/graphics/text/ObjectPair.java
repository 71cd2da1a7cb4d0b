package graphics.text;

import androidx.core.util.Pair;

import java.util.Objects;

/**
 * The fields are mutable. Changing them while the pair sits in a hash-based collection changes its
 * hash. equals ignores the type parameter.
 */
public final class ObjectPair<T> {

    public T first;
    public T second;

    /**
     * Checks the two objects for equality by delegating to their respective
     * {@link Object#equals(Object)} methods.
     *
     * @param o the {@link Pair} to which this one is to be checked for equality
     * @return true if the underlying objects of the Pair are both considered
     * equals to the first and second objects respectively of this Pair
     */
    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof ObjectPair<?>)) {
            return false;
        }
        ObjectPair<?> p = (ObjectPair<?>) o;
        return Objects.equals(p.first, first) && Objects.equals(p.second, second);
    }

    /**
     * Compute a hash code using the hash codes of the underlying objects
     *
     * @return a hashcode of the Pair
     */
    @Override
    public final int hashCode() {
        // XOR makes the hash order-insensitive, so (a, b) and (b, a) collide. Two equal values
        // hash to 0, and null counts as 0.
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    /**
     * Convenience method for returning a readable representation of the pair
     *
     * @return The pair in the form of a string
     */
    @Override
    public final String toString() {
        return "Pair{" + first + " " + second + "}";
    }
}
