/*
 * Groups unrelated static helpers with the single methods of several implemented interfaces. The
 * string helpers append to a caller's StringBuilder and map small integer codes to constant names.
 * The interface methods return a registrar's components, encode a report into UTF-8 bytes, reset
 * many fields of a target and notify its observers, and register a listener when enabled. The
 * methods share no state.
 */
package app.util;

import com.google.firebase.components.ComponentRegistrar;

import io.sentry.r1_2;
import io.sentry.t3_2;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.List;

import r0.o2_2;

public final class OpcodeHelper implements o6.b_2.b_3, ga.m_2.a_2, xc.f_2, wa.e_2, r1_2 {
    /**
     * Returns the builder's whole contents, not only the appended part: a builder holding "a",
     * with true and ',', gives "atrue,".
     */
    public static String appendBooleanChar(StringBuilder builder, boolean value, char ch) {
        builder.append(value);
        builder.append(ch);
        return builder.toString();
    }

    public static String appendChar(StringBuilder builder, String text, char ch) {
        builder.append(text);
        builder.append(ch);
        return builder.toString();
    }

    /**
     * The action runs with the wrapped first argument before first.e(value) is called, so the
     * action sees first in its earlier state.
     */
    public static void dispatchUpdate(r0.k_2 first, z0.a_2 action, r0.k_2 second, Integer number, int value) {
        action.e(new o2_2<>(first), second, number);
        first.e(value);
    }

    /**
     * Codes 1 to 3 map to names; any other value gives the four-letter string "null", not a null
     * reference.
     */
    public static String flexibilityName(int flexibility) {
        return flexibility == 1 ? "INFLEXIBLE" : flexibility == 2 ? "FLEXIBLE_UPPER_BOUND" : flexibility == 3 ? "FLEXIBLE_LOWER_BOUND" : "null";
    }

    /**
     * Values outside 1 to 6 reach throw null, which raises a NullPointerException; opcodeNameSafe
     * returns the string "null" instead.
     */
    public static String opcodeName(int opcode) {
        if (opcode == 1) {
            return "CONTINUOUS";
        }
        if (opcode == 2) {
            return "TEXT";
        }
        if (opcode == 3) {
            return "BINARY";
        }
        if (opcode == 4) {
            return "PING";
        }
        if (opcode == 5) {
            return "PONG";
        }
        if (opcode == 6) {
            return "CLOSING";
        }
        throw null;
    }

    public static String opcodeNameSafe(int opcode) {
        return opcode == 1 ? "CONTINUOUS" : opcode == 2 ? "TEXT" : opcode == 3 ? "BINARY" : opcode == 4 ? "PING" : opcode == 5 ? "PONG" : opcode == 6 ? "CLOSING" : "null";
    }

    public static String stopReasonName(int reason) {
        return reason == 1 ? "BoundReached" : reason == 2 ? "Finished" : "null";
    }

    @Override
    public List a(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    @Override
    public Object apply(Object obj) {
        // The getClass calls throw NullPointerException early if either static field is null,
        // before anything is written.
        fd.b0_2 report = (fd.b0_2) obj;
        jd.a_2.b.getClass();
        qd.d_2 encoder = gd.a_2.a;
        encoder.getClass();
        StringWriter stringWriter = new StringWriter();
        // If the encoder throws IOException, the bytes of whatever text it wrote so far are
        // returned.
        try {
            encoder.a(stringWriter, report);
        } catch (IOException ignored) {
        }
        return stringWriter.toString().getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public void b(io.sentry.q1_2 target) {
        target.a = null;
        target.d = null;
        target.e = null;
        target.f.clear();
        // Observers receive the same state object only after d() has run on it.
        t3_2 state = target.g;
        state.d();
        Iterator<io.sentry.g0_2> iterator = target.k.getScopeObservers().iterator();
        while (iterator.hasNext()) {
            iterator.next().g(state);
        }
        target.h.clear();
        target.i.clear();
        target.j.clear();
        // This call comes after h, i and j are cleared and before q is cleared.
        target.a();
        target.q.clear();
    }

    @Override
    public void d(boolean enabled) {
        r9.w_2 instance = r9.w_2.a;
        // Nothing happens when enabled is false; when la.a_2.b reports true for s9.q, registration
        // is skipped too.
        if (enabled) {
            int value = s9.q.a;
            if (la.a_2.b(s9.q.class)) {
                return;
            }
            try {
                ga.r_2.f.add(new s9.p_2());
                ga.r_2.c();
            } catch (Throwable throwable) {
                la.a_2.a(s9.q.class, throwable);
            }
        }
    }
}
