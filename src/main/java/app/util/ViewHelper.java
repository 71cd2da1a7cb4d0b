/*
 * Static helpers for views and strings: they add a vertical-align element to a Compose modifier,
 * build or start StringBuilders, inflate a layout, log a message through a measurement source,
 * throw a NullPointerException on a zero flag, and name variance codes.
 */
package app.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.foundation.layout.VerticalAlignElement;

import com.google.android.gms.measurement.internal.zzfr;

public final class ViewHelper {
    public static androidx.compose.ui.e_2 addVerticalAlign(androidx.compose.ui.e_2 modifier) {
        return modifier.j(new VerticalAlignElement());
    }

    /**
     * Returns the builder, not a String, so callers can keep appending.
     */
    public static StringBuilder concatStrings(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    /**
     * parent only supplies the Context; the inflated view is attached according to root and
     * attachToRoot.
     */
    public static View inflateView(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    public static void logMessage(zzfr source, String message) {
        source.zzay().zzj().zza(message);
    }

    /**
     * Both strings go to zf.l_2.f and are not appended; the returned builder is always empty.
     */
    public static StringBuilder logStringBuilder(String first, String second) {
        zf.l_2.f(first, second);
        return new StringBuilder();
    }

    /**
     * Any nonzero flag returns at once; zero passes a new NullPointerException and the name of
     * zf.l_2 to zf.l_2.l, then throws it.
     */
    public static void throwNullError(int flag) {
        if (flag == 0) {
            NullPointerException nullPointerException = new NullPointerException();
            zf.l_2.l(zf.l_2.class.getName(), nullPointerException);
            throw nullPointerException;
        }
    }

    /**
     * Codes 1 to 3 map to names; other values give the string "null".
     */
    public static String varianceToString(int variance) {
        return variance == 1 ? "INVARIANT" : variance == 2 ? "IN" : variance == 3 ? "OUT" : "null";
    }
}
