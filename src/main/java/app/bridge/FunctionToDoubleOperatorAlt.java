package app.bridge;

import java.util.function.DoubleUnaryOperator;

public final class FunctionToDoubleOperatorAlt implements DoubleUnaryOperator {
    public final yf.l_2 function;

    public FunctionToDoubleOperatorAlt(yf.l_2 function) {
        this.function = function;
    }

    @Override // java.util.function.DoubleUnaryOperator
    public final double applyAsDouble(double d) {
        return ((Number) this.function.invoke(Double.valueOf(d))).doubleValue();
    }
}
