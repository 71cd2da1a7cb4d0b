/*
 * Wraps one object whose type each method assumes. b clears a Sentry scope only while it still
 * refers to the wrapped k3_2, d forwards a Bundle, and e applies an RGB color space's
 * opto-electronic transfer function.
 */
package app.bridge;

import android.graphics.ColorSpace;
import android.os.Bundle;

import io.sentry.k3_2;
import io.sentry.q1_2;
import io.sentry.r1_2;

public final class ScopeListenerAdapter implements k1.i_2, bd.a_2, r1_2 {
    public final Object target;

    public ScopeListenerAdapter(Object obj) {
        this.target = obj;
    }

    @Override // io.sentry.r1_2
    public final void b(q1_2 scope) {
        ((k3_2) this.target).getClass();
        // The check and the clear happen under scope.n, so another thread holding that lock cannot
        // change scope.b between them.
        synchronized (scope.n) {
            if (scope.b == ((k3_2) this.target)) {
                scope.a();
            }
        }
    }

    @Override
    public final void d(Bundle bundle) {
        ((zc.a_2) this.target).a.d(bundle);
    }

    @Override
    public final double e(double d) {
        // Maps a linear value to its encoded form; DashboardRefreshListener.e applies the inverse
        // function.
        return ((ColorSpace.Rgb) ((ColorSpace) this.target)).getOetf().applyAsDouble(d);
    }
}
