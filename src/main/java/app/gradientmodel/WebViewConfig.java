package app.gradientmodel;

import app.constants.Constants;
import gradientmodel.ColorSpec;

/**
 * The builder's web view settings as the in-app browser (AMSWebView) applies them: header and loader, zoom, pull to
 * refresh, cookies, the title, the colours of its bar, the permissions its pages may ask for and the user agent.
 * The "_bool" settings arrive as "1"/"0".
 */
public class WebViewConfig {
    /**
     * String flags keep the "1"/"0" form they arrive in; everything defaults to shown, except
     * pinch to zoom and cookies, which default to "0".
     */
    public String showAppHeader = "1";
    public String showWebViewHeader = "1";
    public String showWebViewFooter = "1";
    public String showWebViewSidebar = "1";
    public String hideElementsByClass = "";
    public String hideElementsById = "";
    public String showDomain = "1";
    public String showBackAndForthArrows = "1";
    public String showOptionsShortcut = "1";
    public String enablePinchToZoom = "0";
    /**
     * These come ready converted; pull to refresh and the native loader start on, the custom title
     * off.
     */
    public boolean enablePullToRefresh = true;
    public String rememberCookies = "0";
    public boolean showCustomTitle;
    public String customTitle = "";
    public int nativeLoaderDuration;
    public boolean showNativeLoader = true;
    public Constants.TextAlignment titleAlignment = Constants.TextAlignment.START;
    public ColorSpec backgroundColor;
    /**
     * Boxed so that null means the colour was never set, unlike 0, which is a colour
     * (transparent).
     */
    public Integer borderColor;
    public Integer iconColor;
    public Integer textColor;
    public boolean colorsApplied;
    public boolean cameraPermissionEnabled;
    public boolean contactsPermissionEnabled;
    public boolean microphonePermissionEnabled;
    public boolean photosPermissionEnabled;
    public boolean videosPermissionEnabled;
    public boolean appendAppVersion;

    public void setShowAppHeader(String value) { showAppHeader = value; }
    public void setShowWebViewHeader(String value) { showWebViewHeader = value; }
    public void setShowWebViewFooter(String value) { showWebViewFooter = value; }
    public void setShowWebViewSidebar(String value) { showWebViewSidebar = value; }
    public void setHideElementsByClass(String value) { hideElementsByClass = value; }
    public void setHideElementsById(String value) { hideElementsById = value; }
    public void setShowDomain(String value) { showDomain = value; }
    public void setShowBackAndForthArrows(String value) { showBackAndForthArrows = value; }
    public void setShowOptionsShortcut(String value) { showOptionsShortcut = value; }
    public void setEnablePinchToZoom(String value) { enablePinchToZoom = value; }
    public void setEnablePullToRefresh(boolean value) { enablePullToRefresh = value; }
    public void setRememberCookies(String value) { rememberCookies = value; }
    public void setShowCustomTitle(boolean value) { showCustomTitle = value; }
    public void setCustomTitle(String value) { customTitle = value; }
    /**
     * Stored as given, in seconds, with no range check, so 0 or a negative value is kept
     * unchanged.
     */
    public void setNativeLoaderDuration(int seconds) { nativeLoaderDuration = seconds; }
    public void setShowNativeLoader(boolean value) { showNativeLoader = value; }
    public void setTitleAlignment(Constants.TextAlignment value) { titleAlignment = value; }
    public void setBackgroundColor(ColorSpec value) { backgroundColor = value; }
    public void setBorderColor(int value) { borderColor = value; }
    public void setIconColor(int value) { iconColor = value; }
    public void setTextColor(int value) { textColor = value; }
    /** The bar's colours are set; the web view paints them when it takes the config. */
    public void applyColors() { colorsApplied = true; }
    public void setCameraPermissionEnabled(boolean value) { cameraPermissionEnabled = value; }
    public void setContactsPermissionEnabled(boolean value) { contactsPermissionEnabled = value; }
    public void setMicrophonePermissionEnabled(boolean value) { microphonePermissionEnabled = value; }
    public void setPhotosPermissionEnabled(boolean value) { photosPermissionEnabled = value; }
    public void setVideosPermissionEnabled(boolean value) { videosPermissionEnabled = value; }
    /**
     * Like applyColors, this only sets a flag that nothing here clears again; the user agent is
     * changed by whoever reads appendAppVersion.
     */
    public void appendAppVersionToUserAgent() { appendAppVersion = true; }
}
