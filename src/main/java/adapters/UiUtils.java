/*
 * Static helpers for inflating a layout with a parent's context, concatenating three strings, and
 * naming four integer status codes.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

public final class UiUtils {
    public static View inflateView(ViewGroup viewGroup, int i, ViewGroup viewGroup2, boolean z, String str) {
        // The context comes from the first group, while the second group is the parent passed to
        // inflate, and z decides whether the view is attached to it. str is the message used if
        // inflate returns null.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(i, viewGroup2, z);
        Intrinsics.checkNotNullExpressionValue(inflate, str);
        return inflate;
    }

    public static String joinThree(String str, String str2, String str3) {
        // The StringBuilder constructor throws on a null first part; the later parts may be null
        // and are appended as "null".
        StringBuilder sb = new StringBuilder(str);
        sb.append(str2);
        sb.append(str3);
        return sb.toString();
    }

    public static String statusName(int i) {
        // Codes 1 to 4 map to their names. Any other value, including 0, returns the four-letter
        // string "null".
        return i == 1 ? "IDLE" : i == 2 ? "QUEUING" : i == 3 ? "QUEUED" : i == 4 ? "RUNNING" : "null";
    }
}
