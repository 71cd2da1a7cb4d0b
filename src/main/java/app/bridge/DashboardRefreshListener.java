/*
 * Holds one untyped source object, and each interface method casts it to the type that method
 * needs, so only the methods matching the wrapped object can be called. Method a reads a binary
 * file of named float tensors into a map and renames its keys through the static ba.b_2.m. It
 * builds a ba.b_2 from the renamed map, then hands each entry of the wrapped list a rule file,
 * either at once or after a download through aa.i_2. f registers a Firebase Analytics listener and
 * replays the proxy's buffered handlers into a new registry. onRefresh clears and rebuilds the
 * dashboard content.
 */
package app.bridge;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.ColorSpace;
import android.util.Log;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.sentry.p1_2;
import io.sentry.q1_2;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.binding.DashboardBinding;
import app.ui2.DashboardFragment;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DashboardRefreshListener implements k1.i_2, SwipeRefreshLayout.f_2, aa.i_2.a_2, vd.a_2.a_3, io.sentry.s0_2.b_2 {

    /**
     * The constructor argument. Each method casts it to a different type, so calling a method
     * whose type does not match the wrapped object throws ClassCastException.
     */
    public final Object source;

    @Override
    public void a(File file) {
        List list = (List) source;
        zf.l_2.g(list, "$slaves");
        zf.l_2.g(file, "file");
        HashMap mapping = ba.b_2.m;
        ba.i_2 utils = ba.i_2.a;
        HashMap weights = null;
        // Parsing runs only when la.a_2.b returns false for ba.i_2. Otherwise weights stays null
        // and nothing further happens in this method.
        if (!la.a_2.b(ba.i_2.class)) {
            try {
                InputStream input = io.sentry.instrumentation.file.g_2.a_2.a(new FileInputStream(file), file);
                // available() is taken as the whole file length; the byte array is sized from it
                // and readFully fills it.
                int length = input.available();
                DataInputStream dataInput = new DataInputStream(input);
                byte[] bytes = new byte[length];
                dataInput.readFully(bytes);
                dataInput.close();
                // Layout: 4-byte little-endian header length, JSON header of tensor shapes, then float data
                if (length >= 4) {
                    ByteBuffer headerBuffer = ByteBuffer.wrap(bytes, 0, 4);
                    headerBuffer.order(ByteOrder.LITTLE_ENDIAN);
                    // For example, leading bytes 0x10 0 0 0 give headerLength 16, so the JSON
                    // spans bytes 4 to 19 and the first tensor's floats start at position 20.
                    int headerLength = headerBuffer.getInt();
                    int position = headerLength + 4;
                    // A header claiming more bytes than the file holds leaves weights null.
                    if (length >= position) {
                        JSONObject header = new JSONObject(new String(bytes, 4, headerLength, oi.a_2.b));
                        JSONArray names = header.names();
                        int count = names.length();
                        String[] keys = new String[count];
                        for (int index = 0; index < count; index++) {
                            keys[index] = names.getString(index);
                        }
                        if (count > 1) {
                            // Tensor data is consumed in sorted key order, not JSON order, so the
                            // data section must be laid out in sorted name order.
                            Arrays.sort(keys);
                        }
                        HashMap parsed = new HashMap<>();
                        boolean complete = true;
                        for (String key : keys) {
                            if (key == null) {
                                continue;
                            }
                            JSONArray shapeArray = header.getJSONArray(key);
                            int dimensions = shapeArray.length();
                            int[] shape = new int[dimensions];
                            // The element count is the product of the dimensions. Shape [3, 4]
                            // gives 12 floats, which is 48 bytes. An empty shape array gives 1, a
                            // single scalar.
                            int size = 1;
                            for (int index = 0; index < dimensions; index++) {
                                shape[index] = shapeArray.getInt(index);
                                size *= shape[index];
                            }
                            int byteCount = size * 4;
                            int end = position + byteCount;
                            // If any tensor runs past the end of the file, the whole map is
                            // discarded rather than keeping a partial one.
                            if (end > length) {
                                complete = false;
                                break;
                            }
                            ByteBuffer dataBuffer = ByteBuffer.wrap(bytes, position, byteCount);
                            dataBuffer.order(ByteOrder.LITTLE_ENDIAN);
                            ba.a_2 tensor = new ba.a_2(shape);
                            // The buffer is wrapped at the current offset, so exactly size floats
                            // from that offset are copied into the tensor's c array.
                            dataBuffer.asFloatBuffer().get(tensor.c, 0, size);
                            parsed.put(key, tensor);
                            position = end;
                        }
                        if (complete) {
                            weights = parsed;
                        }
                    }
                }
            } catch (Exception e) {
            } catch (Throwable e) {
                la.a_2.a(ba.i_2.class, e);
            }
        }
        HashMap renamed = null;
        if (weights != null) {
            HashMap result = new HashMap<>();
            Map keyMapping;
            // The mapping is read behind the same la.a_2 guard. When it is unavailable, every key
            // keeps its original name.
            if (!la.a_2.b(ba.b_2.class)) {
                try {
                    keyMapping = ba.b_2.m;
                } catch (Throwable e) {
                    la.a_2.a(ba.b_2.class, e);
                    keyMapping = null;
                }
            } else {
                keyMapping = null;
            }
            boolean complete = true;
            for (Map.Entry entry : (Set<Map.Entry>) weights.entrySet()) {
                String key = (String) entry.getKey();
                // Keys missing from the mapping keep their name, and a key mapped to null aborts
                // the renaming so no ba.b_2 is built. If two keys map to the same name, the one
                // iterated later overwrites the other.
                if (keyMapping != null && keyMapping.containsKey(entry.getKey())) {
                    key = (String) keyMapping.get(entry.getKey());
                    if (key == null) {
                        complete = false;
                        break;
                    }
                }
                result.put(key, entry.getValue());
            }
            if (complete) {
                renamed = result;
            }
        }
        ba.b_2 model;
        if (renamed != null) {
            try {
                model = new ba.b_2(renamed);
            } catch (Exception e) {
                model = null;
            }
        } else {
            model = null;
        }
        if (model != null) {
            for (ba.f_2.b_2 slave : (List<ba.f_2.b_2>) list) {
                ba.g_2 callback = new ba.g_2(slave, model);
                String fileName = slave.a + '_' + slave.d + "_rule";
                File ruleFile = new File(ba.i_2.a(), fileName);
                String remoteUrl = slave.c;
                // With no URL, or when the rule file already exists, the callback gets the file
                // directly, even if it does not exist. Otherwise aa.i_2 is started with the URL,
                // target file and callback.
                if (remoteUrl == null || ruleFile.exists()) {
                    callback.a(ruleFile);
                } else {
                    new aa.i_2(remoteUrl, ruleFile, callback).execute(new String[0]);
                }
            }
        }
    }

    /**
     * Ignores its argument and replaces the r field of the wrapped q1_2 with a fresh p1_2.
     */
    public final void b(p1_2 value) {
        ((q1_2) this.source).r = new p1_2();
    }

    @Override
    public Object c() {
        return ((io.sentry.t0_2) source).w0();
    }

    /**
     * Opens a transaction on the wrapped database and returns null. The transaction stays open, so
     * the caller must end it.
     */
    public final Object d() {
        wa.b_2 encoding = gb.s.p;
        ((SQLiteDatabase) this.source).beginTransaction();
        return null;
    }

    @Override
    public final double e(double d) {
        // Applies the wrapped RGB color space's electro-optical transfer function, mapping an
        // encoded value to linear light.
        return ((ColorSpace.Rgb) ((ColorSpace) this.source)).getEotf().applyAsDouble(d);
    }

    public DashboardRefreshListener(Object outerThis) {
        this.source = outerThis;
    }


    @Override // vd.a_2.a_3
    public final void f(vd.b_2 provider) {
        zc.a_2 proxy = (zc.a_2) this.source;
        ad.f_2 logger = ad.f_2.a;
        logger.l("AnalyticsConnector now available.");
        uc.a_2 connector = (uc.a_2) provider.get();
        d5.x_2 eventLogger = new d5.x_2(connector);
        zc.b_2 listener = new zc.b_2();
        // Registration is tried first under origin "clx". A null handle means it failed, so it is
        // retried under "crash".
        uc.b_2 handle = connector.a("clx", listener);
        if (handle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.",
                        null);
            }
            handle = connector.a("crash", listener);
            if (handle != null) {
                // Warns when registration succeeds only under the fallback origin.
                androidx.lifecycle.q0_2.H("FirebaseCrashlytics",
                        "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                        null);
            }
        }
        if (handle != null) {
            logger.l("Registered Firebase Analytics listener.");
            bd.d_2 handlerRegistry = new bd.d_2();
            bd.c_2 eventReceiver = new bd.c_2(eventLogger, TimeUnit.MILLISECONDS);
            // Handlers buffered in proxy.c are replayed into the new registry. The same registry
            // and receiver are then set on both the listener and the proxy, all under the proxy's
            // lock, so code that locks the proxy never sees a half-done swap.
            synchronized (proxy) {
                for (cd.a_2 handler : (ArrayList<cd.a_2>) proxy.c) {
                    handlerRegistry.c(handler);
                }
                listener.b = handlerRegistry;
                listener.a = eventReceiver;
                proxy.b = handlerRegistry;
                proxy.a = eventReceiver;
            }
        } else {
            logger.L("Could not register Firebase Analytics listener; a listener is already registered.", null);
        }
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.f_2
    public final void onRefresh() {
        int i = DashboardFragment.DEFAULT_POSITION;
        DashboardFragment dashboardFragment = (DashboardFragment) this.source;
        zf.l_2.g(dashboardFragment, "this$0");
        ((DashboardBinding) dashboardFragment.getBinding()).contentLayout.removeAllViews();
        View view = ((DashboardBinding) dashboardFragment.getBinding()).llSocialIcons;
        zf.l_2.f(view, "binding.llSocialIcons");
        // 8 is View.GONE, so the icons are hidden and take no layout space.
        view.setVisibility(8);
        // Content is cleared and the icons hidden before refreshContent runs, so it rebuilds from
        // an empty layout.
        dashboardFragment.refreshContent();
    }
}
