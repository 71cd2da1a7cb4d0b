/*
 * Forwards a Bundle to a ContentInfo.Builder as its extras through one static call.
 */
package compat;

import android.os.Bundle;
import android.view.ContentInfo;

public final class ContentInfoCompat {
    public static void setExtras(ContentInfo.Builder builder, Bundle bundle) {
        builder.setExtras(bundle);
    }
}
