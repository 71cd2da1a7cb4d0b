package equivalence;

/**
 * Source of {@link Equivalence} relations; {@link Equivalence#begin()} hands out the default one.
 */
public interface EquivalenceProvider {
}
