package equivalence;

/**
 * Not instantiable. Holder is a nested class, so PROVIDER is built only when it is first read.
 */
final class Defaults {
    private Defaults() {
    }

    /** Holds the default provider; created on first use of {@link Equivalence}. */
    static final class Holder {
        static final EquivalenceProvider PROVIDER = new EquivalenceProvider() {
        };
    }
}
