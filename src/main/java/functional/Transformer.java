package functional;

/**
 * Maps one value to another; used by {@link collections.CollectionUtils} to filter and transform collections.
 */
public interface Transformer<T, R> {
    /**
     * Applied to each element in turn. R may differ from T.
     */
    R apply(T element);
}
