/*
 * Gathers unrelated static helpers plus one instance method that rounds a scaled number read from
 * a reader. The largest group works as a chain for calls through inline classes: invokeUnboxed
 * asks getExpandedReturnType for a receiver type, toJavaClassOrNull and toJavaClass map that type
 * to a Java class, and getUnboxMethod finds its unbox-impl method by reflection.
 * createInlineCallable and the substitute helpers apply related type checks. Other helpers test
 * pointer positions against a size, resolve and compare colors, join list items under a bit mask
 * of defaults, wrap coroutine blocks, and remember padding values across composer passes.
 */
package app.util2;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import dg.c_2;

import ei.h1_2;
import ei.i0_2;
import ei.i1_2;
import ei.j1_2;
import ei.l0_2;
import ei.u_2;

import fg.i_2;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import jg.n0_2;
import jg.v0_2;

import l0.m0_2;

import mg.j_2;

import o7.a0_2;

import pg.a1_2;
import pg.b1_2;
import pg.b_2;
import pg.g_2;
import pg.z0_2;

import qf.d_2;
import qf.f_2;

import r0.m1_2;

import t1.w_2;

import t2.k_2;
import t2.m_2;

import y1.f0_2;

import yf.p_2;

import z0.e_2;

import zendesk.chat.R;

import zf.l_2;

public class ChatUiUtils implements a0_2 {

    /**
     * Multiplies the number read by o7.l_2.d by scale and rounds half up, returned boxed; for
     * example 2.4 read with scale 1.5 gives 3.6, which becomes 4.
     */
    @Override
    public Object b(p7.c_2 reader, float scale) throws p7.b_2 {
        return Math.round(o7.l_2.d(reader) * scale);
    }

    // Rethrows any throwable without the caller having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the throwable propagates as it is, with no
        // wrapping; the declared return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    public static final ChatUiUtils defaultInstance = new ChatUiUtils();

    public static final ChatUiUtils integerParser = new ChatUiUtils();

    public static final e_2 emptyNode = new e_2(0, new long[0], new Object[0]);

    /**
     * An empty range throws IllegalArgumentException; any other range is split into three cases so
     * that no bound is moved past the int limits.
     */
    public static final int randomIntInRange(c_2.a_2 random, i_2 range) {
        int result;
        if (!range.isEmpty()) {
            int first = range.k;
            int last = range.l;
            // last + 1 is formed only when it cannot overflow; for the range 3..7 the call
            // receives 3 and 8.
            if (last < Integer.MAX_VALUE) {
                result = random.d(first, last + 1);
            } else if (first > Integer.MIN_VALUE) {
                result = random.d(first - 1, last) + 1;
            } else {
                result = random.b();
            }
            return result;
        }
        throw new IllegalArgumentException("Cannot get random in empty range: " + range);
    }

    /**
     * Builds the offset from pointer.c and pointer.g. When ignoreConsumed is false and pointer.b()
     * holds, that offset is dropped and the constant i1.c_2.b is returned in its place.
     */
    public static final long getCursorOffset(w_2 pointer, boolean ignoreConsumed) {
        long offset = i1.c_2.e(pointer.c, pointer.g);
        if (!ignoreConsumed && pointer.b()) {
            int ignored = i1.c_2.e;
            return i1.c_2.b;
        }
        return offset;
    }

    /**
     * Returns null when the classifier has no Java class. For a type that passes h1_2.g, the class
     * is kept only if its underlying type exists, fails h1_2.g and fails j_2.H. Otherwise the
     * class of the type itself is returned.
     */
    public static final Class toJavaClassOrNull(ei.a0_2 type) {
        Class cls;
        l_2.g(type, "<this>");
        Class javaClass = toJavaClass(type.V0().p());
        if (javaClass == null) {
            return null;
        }
        if (!h1_2.g(type)) {
            return javaClass;
        }
        i0_2 underlyingType = qh.i_2.e(type);
        if (underlyingType == null) {
            return null;
        }
        if (h1_2.g(underlyingType) || j_2.H(underlyingType)) {
            cls = null;
        } else {
            cls = javaClass;
        }
        return cls;
    }

    /**
     * Gives null for a classifier that is not a pg.e_2 or that fails qh.i_2.b. A class that
     * qualifies but whose Java class cannot be found throws n0_2 with its class id, so callers can
     * tell "not applicable" apart from "missing".
     */
    public static final Class toJavaClass(pg.j_2 classifier) {
        Class javaClass;
        if (!(classifier instanceof pg.e_2) || !qh.i_2.b(classifier)) {
            javaClass = null;
        } else {
            pg.e_2 classDescriptor = (pg.e_2) classifier;
            javaClass = v0_2.h(classDescriptor);
            if (javaClass == null) {
                throw new n0_2("Class object for the class " + classDescriptor.getName() + " cannot be found (classId=" + uh.a_2.f((g_2) classifier) + ')');
            }
        }
        return javaClass;
    }

    /**
     * Works on each 3-bit group (b2 b1 b0): b0 is kept, the new b1 is b1 OR b2, and the new b2 is
     * b1 AND b2. Bit 31 is kept through the first mask. For example, 0b100 gives 0b010, 0b110
     * stays 0b110, and 0b011 stays 0b011.
     */
    public static final int interleaveBits(int bits) {
        int lowBits = 0x12492492 & bits;
        int highBits = 0x24924924 & bits;
        return bits & 0xc9249249 | (highBits >> 1 | lowBits) | lowBits << 1 & highBits;
    }

    /**
     * i1_2 wrappers are first peeled off through O0(). A null substitute, or one equal to the
     * type, returns the peeled type. Otherwise an i0_2 is wrapped in l0_2 and a u_2 in ei.w_2; any
     * other kind throws lf.g_2.
     */
    public static final j1_2 substituteType(j1_2 type, ei.a0_2 substitute) {
        l_2.g(type, "<this>");
        if (type instanceof i1_2) {
            return substituteType(((i1_2) type).O0(), substitute);
        } else if (substitute == null || l_2.b(substitute, type)) {
            return type;
        } else {
            if (type instanceof i0_2) {
                return new l0_2((i0_2) type, substitute);
            } else if (type instanceof u_2) {
                return new ei.w_2((u_2) type, substitute);
            } else {
                throw new lf.g_2();
            }
        }
    }

    /**
     * A child from k0() is required, or IllegalStateException is thrown. A line already in
     * node.p0().d() returns its stored value, or MIN_VALUE if that value is null. Otherwise the
     * child is asked, and MIN_VALUE from the child is passed on as it is.
     */
    public static final int calculateAlignmentLine(f0_2 node, w1.a_2 alignmentLine) {
        int result;
        f0_2 child = node.k0();
        if (child != null) {
            if (!node.p0().d().containsKey(alignmentLine)) {
                int childValue = child.v(alignmentLine);
                if (childValue == Integer.MIN_VALUE) {
                    result = Integer.MIN_VALUE;
                } else {
                    // Both flags are raised only for the duration of node.D0() and cleared right
                    // after, so they hold during that call alone.
                    child.p = true;
                    node.q = true;
                    node.D0();
                    child.p = false;
                    node.q = false;
                    // The child's packed position q0() supplies one coordinate. A w1.j_2 line uses
                    // k_2.c of it, and any other line uses the high 32 bits. For example, a high
                    // word of 10 with childValue 5 gives 15.
                    if (alignmentLine instanceof w1.j_2) {
                        result = k_2.c(child.q0()) + childValue;
                    } else {
                        int ignored = k_2.c;
                        result = ((int) (child.q0() >> 32)) + childValue;
                    }
                }
            } else {
                Integer num = (Integer) node.p0().d().get(alignmentLine);
                if (num != null) {
                    result = num.intValue();
                } else {
                    result = Integer.MIN_VALUE;
                }
            }
            return result;
        }
        throw new IllegalStateException(("Child of " + node + " cannot be null when calculating alignment line").toString());
    }

    public static final boolean isCollapsedAndVisible(w_2 pointer) {
        return !pointer.h && pointer.d;
    }

    /**
     * Same test as isPinnedToEnd, with the added condition that pointer.b() is false.
     */
    public static final boolean isHiddenAboveBounds(w_2 pointer) {
        return !pointer.b() && pointer.h && !pointer.d;
    }

    public static final boolean isPinnedToEnd(w_2 pointer) {
        return pointer.h && !pointer.d;
    }

    /**
     * Returns obj as it is for a pg.l0_2 caller that passes qh.i_2.d, and when no receiver type or
     * Java class is found. Otherwise the class's unbox-impl is invoked on obj with no arguments.
     * Any throwable, checked reflection exceptions included, leaves through rethrow without being
     * wrapped.
     */
    public static final Object invokeUnboxed(Object obj, b_2 caller) {
        try {
            if ((caller instanceof pg.l0_2) && qh.i_2.d((b1_2) caller)) {
                return obj;
            }
            ei.a0_2 expandedReturnType = getExpandedReturnType(caller);
            if (expandedReturnType != null) {
                Class javaClassOrNull = toJavaClassOrNull(expandedReturnType);
                if (javaClassOrNull != null) {
                    return getUnboxMethod(javaClassOrNull, caller).invoke(obj, new Object[0]);
                }
            }
            return obj;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * A negative input puts the root of its magnitude in the second component and zero in the
     * first; -9 gives (0, 3) and 4 gives (2, 0). NaN is not below zero, so it yields (NaN, 0).
     */
    public static final x.u_2 complexSqrt(double d10) {
        if (d10 < 0.0d) {
            return new x.u_2(0.0d, Math.sqrt(Math.abs(d10)));
        }
        return new x.u_2(Math.sqrt(d10), 0.0d);
    }

    /**
     * A block that is an sf.a_2 creates the coroutine itself. Otherwise rf.b_2 is chosen when the
     * completion's context is the very instance qf.g_2.k (an identity test, not equals), and
     * rf.c_2, which also gets the context, is chosen for any other context.
     */
    public static final d_2 createCoroutine(Object receiver, d_2 completion, p_2 block) {
        l_2.g(block, "<this>");
        l_2.g(completion, "completion");
        if (block instanceof sf.a_2) {
            return ((sf.a_2) block).create(receiver, completion);
        }
        f_2 context = completion.getContext();
        qf.g_2 emptyContext = qf.g_2.k;
        if (context == emptyContext) {
            return new rf.b_2(receiver, completion, block);
        }
        return new rf.c_2(completion, context, block, receiver);
    }

    /**
     * Wraps caller in kg.g_2 if the descriptor passes qh.i_2.a, or any value parameter type passes
     * qh.i_2.c, or the receiver type does. For a caller that is not a kg.d_2, the type from
     * getExpandedReturnType is also tested. If none of these hold, caller is returned unchanged.
     */
    public static final kg.e_2 createInlineCallable(kg.e_2 caller, pg.u_2 descriptor, boolean isDefault) {
        boolean wrap;
        l_2.g(descriptor, "descriptor");
        if (qh.i_2.a(descriptor)) {
            wrap = true;
        } else {
            List<a1_2> valueParameters = descriptor.h();
            l_2.f(valueParameters, "descriptor.valueParameters");
            boolean hasInlineParameter = false;
            if (valueParameters.isEmpty()) {
                hasInlineParameter = false;
            } else {
                // Stops at the first parameter type that passes, since a single one is enough to
                // wrap.
                for (a1_2 parameter : valueParameters) {
                    ei.a0_2 parameterType = parameter.b();
                    l_2.f(parameterType, "it.type");
                    if (qh.i_2.c(parameterType)) {
                        hasInlineParameter = true;
                        break;
                    }
                }
            }
            if (hasInlineParameter) {
                wrap = true;
            } else {
                ei.a0_2 receiverType = descriptor.j();
                if (receiverType != null ? qh.i_2.c(receiverType) : false) {
                    wrap = true;
                } else if (!(caller instanceof kg.d_2)) {
                    ei.a0_2 expandedReturnType = getExpandedReturnType(descriptor);
                    if (expandedReturnType != null) {
                        wrap = qh.i_2.c(expandedReturnType);
                    } else {
                        wrap = false;
                    }
                } else {
                    wrap = false;
                }
            }
        }
        if (wrap) {
            return new kg.g_2(caller, descriptor, isDefault);
        }
        return caller;
    }

    /**
     * Opens two composer groups with fixed keys and closes both with the two D() calls, the inner
     * group first. The four paddings 6, 12, 8 and 8 serve both as change keys and as the stored
     * value.
     */
    public static m0_2 rememberPaddingValues(r0.j_2 composer) {
        composer.e(380403812);
        float start = 6;
        float top = 12;
        float end = 8;
        float bottom = 8;
        Object[] keys = new Object[4];
        keys[0] = new t2.f_2(start);
        keys[1] = new t2.f_2(top);
        keys[2] = new t2.f_2(end);
        keys[3] = new t2.f_2(bottom);
        composer.e(-568225417);
        boolean changed = false;
        for (int index = 0; index < 4; index++) {
            // Uses |= rather than || so every key is passed to composer.F on each pass, keeping
            // the sequence of composer calls the same no matter which key changed.
            changed |= composer.F(keys[index]);
        }
        // Reuse the remembered value unless a key changed or nothing is stored yet.
        Object value = composer.f();
        if (changed || value == r0.j_2.a_2.a) {
            value = new m0_2(start, top, end, bottom);
            composer.B(value);
        }
        composer.D();
        m0_2 paddingValues = (m0_2) value;
        composer.D();
        return paddingValues;
    }

    /**
     * A null first argument equals only null. Otherwise the result is whatever obj.equals(obj2)
     * returns, so obj's own equals decides.
     */
    public static boolean areEqualNullable(Object obj, Object obj2) {
        if (obj == null) {
            return obj2 == null;
        }
        return obj.equals(obj2);
    }

    /**
     * Keeps the original order and presizes to the input size, which is an upper bound on the
     * result.
     */
    public static final ArrayList filterNotNull(List list) {
        ArrayList arrayList = new ArrayList(list.size());
        int size = list.size();
        for (int index = 0; index < size; index++) {
            Object obj = list.get(index);
            if (obj != null) {
                arrayList.add(obj);
            }
        }
        return arrayList;
    }

    // Each bit of the mask selects the default for one of the optional arguments.
    public static String joinToString$default(List list, String separator, k2.n0_2 transform, int mask) {
        // With mask 63 every default applies: separator ", ", empty prefix and postfix, no limit
        // and no transform. A list of 1, 'a' and null then gives "1, a, null".
        if ((mask & 1) != 0) {
            separator = ", ";
        }
        String postfix = "";
        String prefix = (mask & 2) != 0 ? "" : null;
        if ((mask & 4) == 0) {
            postfix = null;
        }
        int limit;
        if ((mask & 8) != 0) {
            limit = -1;
        } else {
            limit = 0;
        }
        String truncated = (mask & 16) != 0 ? "..." : null;
        if ((mask & 32) != 0) {
            transform = null;
        }
        StringBuilder sb2 = new StringBuilder();
        sb2.append((CharSequence) prefix);
        int size = list.size();
        int count = 0;
        for (int index = 0; index < size; index++) {
            Object next = list.get(index);
            count++;
            boolean isText = true;
            // The separator goes in before the limit check, so when the loop stops at an element
            // after the first, the text ends with the separator followed by the truncation marker.
            if (count > 1) {
                sb2.append((CharSequence) separator);
            }
            if (limit >= 0 && count > limit) {
                break;
            }
            if (transform != null) {
                sb2.append((CharSequence) transform.invoke(next));
            } else {
                // A null element keeps isText true and is written through the CharSequence
                // overload. A Character is appended as a single char, and any other object is
                // appended through String.valueOf.
                if (next != null) {
                    isText = next instanceof CharSequence;
                }
                if (isText) {
                    sb2.append((CharSequence) next);
                } else if (next instanceof Character) {
                    sb2.append(((Character) next).charValue());
                } else {
                    sb2.append((CharSequence) String.valueOf(next));
                }
            }
        }
        if (limit >= 0 && count > limit) {
            sb2.append((CharSequence) truncated);
        }
        sb2.append((CharSequence) postfix);
        return sb2.toString();
    }

    /**
     * A missing attribute returns defaultColor. A value that names a resource is resolved through
     * i3.a_2.d_2.a with the context, and otherwise the raw data of the value is the color.
     */
    public static int resolveColorAttr(int attr, Context context, int defaultColor) {
        TypedValue value = fc.b_2.a(attr, context);
        if (value == null) {
            return defaultColor;
        }
        int resourceId = value.resourceId;
        if (resourceId != 0) {
            Object ignored = i3.a_2.a;
            return i3.a_2.d_2.a(context, resourceId);
        }
        return value.data;
    }

    /**
     * Follows the same resource-or-data rule as resolveColorAttr, but the lookup also receives the
     * view's canonical class name and there is no default color.
     */
    public static int getThemeColor(View view, int attr) {
        Context context = view.getContext();
        TypedValue value = fc.b_2.c(view.getContext(), attr, view.getClass().getCanonicalName());
        int resourceId = value.resourceId;
        if (resourceId != 0) {
            Object ignored = i3.a_2.a;
            return i3.a_2.d_2.a(context, resourceId);
        }
        return value.data;
    }

    public static final ei.a0_2 getUnderlyingTypeOrNull(ei.a0_2 type) {
        l_2.g(type, "<this>");
        if (type instanceof i1_2) {
            return ((i1_2) type).J();
        }
        return null;
    }

    /**
     * Prefers the extension receiver's type and returns null when there is no dispatch receiver. A
     * pg.i_2 descriptor uses the dispatch receiver's type; otherwise the containing class's r() is
     * used, and a container that is not a pg.e_2 yields null.
     */
    public static final ei.a0_2 getExpandedReturnType(b_2 descriptor) {
        z0_2 extensionReceiver = descriptor.s0();
        z0_2 dispatchReceiver = descriptor.m0();
        if (extensionReceiver != null) {
            return extensionReceiver.b();
        }
        if (dispatchReceiver == null) {
            return null;
        }
        if (descriptor instanceof pg.i_2) {
            return dispatchReceiver.b();
        }
        pg.j_2 container = descriptor.c_5();
        pg.e_2 classDescriptor = container instanceof pg.e_2 ? (pg.e_2) container : null;
        if (classDescriptor != null) {
            return classDescriptor.r();
        }
        return null;
    }

    /**
     * getDeclaredMethod searches only the class's own declared methods, not its superclasses, and
     * asks for no parameters. A missing unbox-impl becomes n0_2 naming both the class and the
     * descriptor.
     */
    public static final Method getUnboxMethod(Class cls, b_2 descriptor) {
        l_2.g(descriptor, "descriptor");
        try {
            Method declaredMethod = cls.getDeclaredMethod("unbox-impl", new Class[0]);
            l_2.f(declaredMethod, "{\n        getDeclaredMet\u2026LINE_CLASS_MEMBERS)\n    }");
            return declaredMethod;
        } catch (NoSuchMethodException e) {
            throw new n0_2("No unbox method found in inline class: " + cls + " (calling " + descriptor + ')');
        }
    }

    /**
     * The result comes from lazyValue.invoke() alone; p takes no part in it.
     */
    public static final Object invokeDefault(di.i_2 lazyValue, gg.j_2 p) {
        l_2.g(lazyValue, "<this>");
        l_2.g(p, "p");
        return lazyValue.invoke();
    }

    /**
     * Only an i1_2 origin supplies a substitute. With any other origin the substitute is null, so
     * the result is type with its i1_2 layers removed.
     */
    public static final j1_2 substituteWithOrigin(j1_2 type, ei.a0_2 origin) {
        l_2.g(type, "<this>");
        l_2.g(origin, "origin");
        return substituteType(type, getUnderlyingTypeOrNull(origin));
    }

    /**
     * Only an sf.c_2 is asked for its intercepted continuation; a null answer, or any other
     * continuation type, gives back the input.
     */
    public static final d_2 getIntercepted(d_2 continuation) {
        sf.c_2 baseContinuation;
        l_2.g(continuation, "<this>");
        if (continuation instanceof sf.c_2) {
            baseContinuation = (sf.c_2) continuation;
        } else {
            baseContinuation = null;
        }
        if (baseContinuation == null) {
            return continuation;
        }
        d_2 intercepted = baseContinuation.intercepted();
        if (intercepted != null) {
            return intercepted;
        }
        return continuation;
    }

    // True when the relative luminance (the XYZ Y component) is above one half.
    public static boolean isLightColor(int color) {
        // Zero returns false at once, but any other color with zero alpha, such as fully
        // transparent white, is judged by its RGB alone.
        if (color == 0) {
            return false;
        }
        ThreadLocal threadLocal = k3.a_2.a;
        double[] dArr = (double[]) threadLocal.get();
        if (dArr == null) {
            dArr = new double[3];
            threadLocal.set(dArr);
        }
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        if (dArr.length == 3) {
            double d10 = ((double) red) / 255.0d;
            // 0.04045 is the sRGB split between the linear segment and the 2.4 power curve. For
            // example, mid gray 128 gives about 0.216 per channel and Y near 21.6, so it is dark,
            // while white gives Y = 100.
            if (d10 < 0.04045d) {
                d10 /= 12.92d;
            } else {
                d10 = Math.pow((d10 + 0.055d) / 1.055d, 2.4d);
            }
            double d11 = ((double) green) / 255.0d;
            if (d11 < 0.04045d) {
                d11 /= 12.92d;
            } else {
                d11 = Math.pow((d11 + 0.055d) / 1.055d, 2.4d);
            }
            double d12 = ((double) blue) / 255.0d;
            if (d12 < 0.04045d) {
                d12 /= 12.92d;
            } else {
                d12 = Math.pow((d12 + 0.055d) / 1.055d, 2.4d);
            }
            dArr[0] = ((d12 * 0.1805d) + ((0.3576d * d11) + (0.4124d * d10))) * 100.0d;
            dArr[1] = ((0.0722d * d12) + ((d11 * 0.7152d) + (d10 * 0.2126d))) * 100.0d;
            dArr[2] = ((d12 * 0.9505d) + ((d11 * 0.1192d) + (d10 * 0.0193d))) * 100.0d;
            if (dArr[1] / 100.0d > 0.5d) {
                return true;
            }
            return false;
        }
        throw new IllegalArgumentException("outXyz must have a length of 3.");
    }

    /**
     * Width is taken from the high 32 bits of size and height from m_2.b. The edges count as
     * inside, so with width 100, x = 100 is inside and x = 100.5 is outside.
     */
    public static final boolean isOutsideBounds(w_2 pointer, long size) {
        long position = pointer.c;
        float x = i1.c_2.c(position);
        float y = i1.c_2.d(position);
        int height = m_2.b(size);
        if (x < 0.0f || x > ((float) ((int) (size >> 32))) || y < 0.0f || y > ((float) height)) {
            return true;
        }
        return false;
    }

    public static final boolean isOutsideBoundsWithOffset(w_2 pointer, long size, long extendedTouchPadding) {
        boolean isTouch;
        // Only a pointer whose i equals 1 gets the padding; every other pointer falls back to the
        // plain bounds test.
        if (pointer.i == 1) {
            isTouch = true;
        } else {
            isTouch = false;
        }
        if (!isTouch) {
            return isOutsideBounds(pointer, size);
        }
        long position = pointer.c;
        float x = i1.c_2.c(position);
        float y = i1.c_2.d(position);
        // Padding widens both sides equally, horizontally by i1.f_2.d and vertically by i1.f_2.b.
        // Width 100 with horizontal padding 8 accepts x from -8 to 108.
        float left = -i1.f_2.d(extendedTouchPadding);
        float right = i1.f_2.d(extendedTouchPadding) + ((float) ((int) (size >> 32)));
        float top = -i1.f_2.b(extendedTouchPadding);
        float height = m_2.b(size);
        float bottom = i1.f_2.b(extendedTouchPadding) + height;
        if (x < left || x > right || y < top || y > bottom) {
            return true;
        }
        return false;
    }

    /**
     * Scales the foreground's alpha by alphaFactor and rounds it (255 times 0.5 gives 128), passes
     * it with foreground to k3.a_2.c, and combines that with background through k3.a_2.b.
     */
    public static int blendColor(int background, int foreground, float alphaFactor) {
        return k3.a_2.b(k3.a_2.c(foreground, Math.round(((float) Color.alpha(foreground)) * alphaFactor)), background);
    }

    public static final int[] keylineAndStatusBarAttrs = {R.attr.keylines, R.attr.statusBarBackground};

    public static final int[] layoutParamAttrs = {android.R.attr.layout_gravity, R.attr.layout_anchor, R.attr.layout_anchorGravity, R.attr.layout_behavior, R.attr.layout_dodgeInsetEdges, R.attr.layout_insetEdge, R.attr.layout_keyline};

    /**
     * Each call builds a new m1_2 from value, so callers never share an instance.
     */
    public static final m1_2 createPlaceholder(int value) {
        int ignored = r0.b_2.b;
        return new m1_2(value);
    }

}
