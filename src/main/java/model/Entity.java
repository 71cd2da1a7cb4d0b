package model;

/**
 * A value compared by an {@link equivalence.Equivalence}.
 */
public interface Entity {
}
