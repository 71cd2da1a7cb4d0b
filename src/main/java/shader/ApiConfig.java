package shader;

import android.graphics.LinearGradient;

import androidx.lifecycle.q0_2;

import c0.l_2;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import d5.z_2;

import i9.c_2;

import app.bridge.j_2;
import app.bridge.k_2;
import app.bridge.u_2;
import app.bridge.w_2;

import java.util.List;

import u8.h;

import w1.y0_2;

import x6.f_2;

/**
 * One stateless instance serves three callback interfaces.
 */
public final class ApiConfig implements c_2, f_2, Continuation {
    public static final ApiConfig INSTANCE;
    public static boolean enabled = true;
    public static String adminApiUrl = "https://admin.builder.example/api/";
    public static String wordpressHost = "https://wordpress.api.builder.example";
    public static String wordpressV2Host = "https://v2.wordpress.api.builder.example";
    public static String wooCommerceUrl = "https://wordpress.api.builder.example/api/wc";
    public static String wordpressV2ApiUrl = "https://v2.wordpress.api.builder.example/api";
    public static final int[] spinnerAttrs;
    public static final z_2 closedEmptySentinel;
    public static final z_2 removedTaskSentinel;

    @Override
    public boolean a() {
        return true;
    }

    @Override
    public w8.w_2 b(w8.w_2 resource, h options) {
        return resource;
    }

    @Override
    public void shutdown() {
    }

    @Override
    public Object then(Task task) {
        // Only failures are logged, and the continuation always yields null.
        if (!task.isSuccessful()) {
            q0_2.u("FirebaseCrashlytics", "Error fetching settings.", task.getException());
        }
        return null;
    }


    public static final LinearGradient createLinearGradient(
            int tileMode,
            long start,
            long end,
            List list,
            List list2
    ) {
        j_2.b(list, list2);
        float startX = i1.c_2.c(start);
        float startY = i1.c_2.d(start);
        float endX = i1.c_2.c(end);
        float endY = i1.c_2.d(end);
        int size = list.size();
        int[] colors = new int[size];
        // One colour per entry of list, in order, so the array length equals list.size().
        for (int i = 0; i < size; i++) {
            colors[i] = w_2.i(((u_2) list.get(i)).a);
        }
        return new LinearGradient(
                startX,
                startY,
                endX,
                endY,
                colors,
                j_2.a(list2, list),
                k_2.a(tileMode)
        );
    }

    // Packs two floats into one long: the first in the high 32 bits, the second in the low 32 bits
    public static final long packOffset(float f, float f2) {
        // The mask keeps a negative second value from filling the high bits. packOffset(1f, -1f)
        // gives 0x3F800000BF800000, but without the mask sign extension would give
        // 0xFFFFFFFFBF800000.
        long packed = (((long) Float.floatToRawIntBits(f)) << 32) | (((long) Float.floatToRawIntBits(f2)) & 4294967295L);
        int ignored = y0_2.b;
        return packed;
    }

    // Multiplies the size's width and height by the packed scale factor components
    public static final long scaleOffset(long j, long j2) {
        // A j2 equal to y0_2.a is rejected. Otherwise the high 32 bits scale the first component
        // and the low 32 bits the second, as packOffset stores them.
        if (j2 != y0_2.a) {
            return l_2.b(i1.f_2.d(j) * Float.intBitsToFloat((int) (j2 >> 32)), i1.f_2.b(j) * Float.intBitsToFloat((int) (j2 & 4294967295L)));
        }
        throw new IllegalStateException("ScaleFactor is unspecified".toString());
    }

    static {
        ApiConfig settings = new ApiConfig();
        INSTANCE = settings;
        spinnerAttrs = new int[]{app.vallerel.android.R.attr.swipeRefreshLayoutProgressSpinnerBackgroundColor};
        removedTaskSentinel = new z_2("REMOVED_TASK");
        closedEmptySentinel = new z_2("CLOSED_EMPTY");
    }
}
