package model;

/**
 * A record compared by an {@link equivalence.Equivalence.BinaryPredicate}.
 */
public interface Record {
}
