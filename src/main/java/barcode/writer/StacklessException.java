package barcode.writer;

public abstract class StacklessException extends Exception {
    public static final boolean IS_TEST_RUN = System.getProperty("surefire.test.class.path") != null;
    /**
     * Shared zero-length array for setStackTrace, so no new array per call.
     */
    public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];

    // Stack traces are never captured for these exceptions.
    @Override
    public final synchronized Throwable fillInStackTrace() {
        return null;
    }
}
