/*
 * Keeps one shared, preallocated exception whose stack trace is set empty once at class load.
 */
package barcode.writer;

public final class PreallocatedNotFoundException extends StacklessException {
    public static final PreallocatedNotFoundException INSTANCE = new PreallocatedNotFoundException();

    static {
        INSTANCE.setStackTrace(StacklessException.EMPTY_STACK_TRACE);
    }
}
