package equivalence;

import model.Entity;
import model.Record;

/**
 * Equivalence relation for {@link Entity} values.
 */
public interface Equivalence {
    /**
     * Set once when Equivalence initializes, from whatever begin() returns at that time.
     */
    EquivalenceProvider DEFAULT = begin();

    /**
     * Returns equivalence provider.
     *
     * @return equivalence provider.
     */
    static EquivalenceProvider begin() {
        // Reads the provider from the Defaults.Holder field on each call.
        return Defaults.Holder.PROVIDER;
    }

    /**
     * @param first  first entity.
     * @param second second entity.
     * @return true if first and second values are equivalent.
     */
    boolean equivalent(Entity first, Entity second);

    /**
     * Boolean predicate computing equivalence relation over two records.
     */
    interface BinaryPredicate {
        /**
         * Computes equivalence relation over two records.
         *
         * @param first  first record.
         * @param second second record.
         * @return true if first and second records are equivalent w.r.t. the chosen predicate.
         */
        boolean test(Record first, Record second);
    }
}
