/*
 * Implements several unrelated callback interfaces, and each method serves a different caller. One
 * writes a map entry as a named JSON field, and one is an identity number transform. One handles
 * window insets, one queries the transport contexts that have events, and one tags a scope with a
 * fixed code version. The last registers report producers once crash reporting is confirmed. The
 * methods share no instance state, though the insets handler writes the static
 * ThemeUtils.topInset.
 */
package app.ui.listeners;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import app.ui.theme.ThemeUtils;

import app.vallerel.android.ui.activities.MainActivity;

import appearance.ThemeConfig;

import colormath.DoubleTransform;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.d_2;
import com.google.android.material.textfield.TextInputLayout;

import config.ApiCredentials;

import cursors.CursorReader;

import encoding.PayloadEncoding;

import eventstore.TransportContextStore;

import features.CrashReportingConfig;
import features.JsonWriter;
import features.ReportHolder;
import features.ReportRegistry;

import insetsmodel.Insets;

import io.sentry.e0_2;
import io.sentry.q1_2;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import kotlinjvm.Intrinsics;

import reporters.ReportProducer;
import reporters.ReportProducerFactory;

import reporting.CrashReportingHolder;
import reporting.ReportSource;
import reporting.ReportingSettings;

import viewcompat.InsetsCompat;
import viewcompat.InsetsListener;

public final class FragmentUtils implements InsetsListener, io.sentry.r1_2, DoubleTransform, d_2.b_2, TextInputLayout.f_2, CrashReportingConfig.Listener, TransportContextStore.Function {
  public static void writeMapEntry(Map map, String mapKey, JsonWriter jsonWriter,
                                   String fieldName,
                                   e0_2 logger) throws IOException {
    // A missing key gives null, which is still written under fieldName.
    Object value = map.get(mapKey);
    jsonWriter.name(fieldName);
    jsonWriter.value(logger, value);
  }

  @Override
  public double e(double value) {
    // Identity transform: the input comes back unchanged, e.g. 0.5 gives 0.5.
    return value;
  }

  public static ViewModelStore requireViewModelStore(Fragment fragment, String message) {
    // requireActivity throws if the fragment is detached; the store belongs to the activity, so
    // its ViewModels are shared by that activity's fragments.
    ViewModelStore viewModelStore = fragment.requireActivity().getViewModelStore();
    Intrinsics.checkNotNullExpressionValue(viewModelStore, message);
    return viewModelStore;
  }

  @Override // viewcompat.InsetsListener
  public InsetsCompat onApplyWindowInsets(View view, InsetsCompat windowInsets) {
    int stabilityFlag = MainActivity.STABILITY_FLAG;
    Intrinsics.checkNotNullParameter(view, "view");
    Insets insets;
    insets = windowInsets.impl.getInsets(7); // WindowInsets.Type.systemBars()
    Intrinsics.checkNotNullExpressionValue(insets, "windowInsets.getInsets(W\u2026Compat.Type.systemBars())");
    // Left, right and bottom insets become padding, but the top is left at 0 and stored in
    // ThemeUtils.topInset instead.
    view.setPadding(insets.left, 0, insets.right, insets.bottom);
    ThemeConfig themeConfig = ThemeUtils.config;
    ThemeUtils.topInset = insets.top;
    // Returning CONSUMED stops these insets from being passed on to child views.
    return InsetsCompat.CONSUMED;
  }

  @Override
  public Object apply(Object sqLiteDatabase) {
    PayloadEncoding defaultEncoding = TransportContextStore.DEFAULT_ENCODING;
    // The join with DISTINCT yields each transport context that has at least one event, once, read
    // into a list by CursorReader; the empty argument array matches the absence of placeholders.
    return (List) TransportContextStore.readCursor(((SQLiteDatabase) sqLiteDatabase).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]),
            new CursorReader()
    );
  }

  @Override
  public void b(q1_2 scope) {
    int stabilityFlag = MainActivity.STABILITY_FLAG;
    Intrinsics.checkNotNullParameter(scope, "scope");
    // Adds the fixed pair Code-Version = 2.1.9 to the scope on each call.
    scope.b("Code-Version", "2.1.9");
  }

  @Override
  public void c(TabLayout.f_2 tab) {
  }

  @Override // features.CrashReportingConfig.Listener
  public void onCompleted(boolean crashReportingEnabledFlag) {
    CrashReportingHolder crashReportingHolder = CrashReportingHolder.INSTANCE;
    // Registers nothing unless both the passed flag and ReportingSettings.isEnabled() are true;
    // otherwise it registers three holders, for crash, error and ANR reports.
    if (crashReportingEnabledFlag && ReportingSettings.isEnabled()) {
      CrashReportingConfig crashReportingConfig = CrashReportingConfig.INSTANCE;
      CrashReportingConfig.ReportType reportType = CrashReportingConfig.ReportType.CrashReport;
      ReportSource reportSource = new ReportSource(1);
      ReportRegistry.register(new ReportHolder(reportSource, reportType));
      CrashReportingConfig.ReportType reportType2 = CrashReportingConfig.ReportType.ErrorReport;
      ReportProducer reportProducer = new ReportProducer(2);
      ReportRegistry.register(new ReportHolder(reportProducer, reportType2));
      CrashReportingConfig.ReportType reportType3 = CrashReportingConfig.ReportType.AnrReport;
      ReportProducerFactory reportProducerFactory = new ReportProducerFactory(2);
      ReportRegistry.register(new ReportHolder(reportProducerFactory, reportType3));
    }
  }
}
