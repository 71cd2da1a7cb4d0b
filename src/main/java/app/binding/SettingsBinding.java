package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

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
}
