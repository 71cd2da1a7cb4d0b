/*
 * Binds the settings layout, a RelativeLayout root holding the settings compose view. inflate is
 * the only factory: it builds the tree, attaches it on request, and wires the single child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.vallerel.android.R;

import com.obvomex.baselibrary.settings.AMSSettingViewCompose;

public final class SettingsBinding implements androidx.viewbinding.ViewBinding {
    public final RelativeLayout rootLayout;
    public final AMSSettingViewCompose settingsView;

    public SettingsBinding(RelativeLayout rootLayout, AMSSettingViewCompose settingsView) {
        this.rootLayout = rootLayout;
        this.settingsView = settingsView;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // This uses a direct findViewById with a cast. findViewById returns null when
        // settings_view is not under root, and a null value passes the cast, so settingsView would
        // then be null.
        return new SettingsBinding((RelativeLayout) root, (AMSSettingViewCompose) root.findViewById(R.id.settings_view));
    }
}
