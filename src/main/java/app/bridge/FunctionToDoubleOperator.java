/*
 * Adapts a Kotlin one-argument function to DoubleUnaryOperator by boxing the input, invoking the
 * function and unboxing the returned Number.
 */
package app.bridge;

import java.util.function.DoubleUnaryOperator;

public final class FunctionToDoubleOperator implements DoubleUnaryOperator {
    public final kotlin.jvm.functions.Function1 function;

    public FunctionToDoubleOperator(kotlin.jvm.functions.Function1 function) {
        this.function = function;
    }

    @Override // java.util.function.DoubleUnaryOperator
    public final double applyAsDouble(double d) {
        // A result that is not a Number throws ClassCastException.
        return ((Number) this.function.invoke(Double.valueOf(d))).doubleValue();
    }
}
