/*
 * Groups the views of a chat screen behind one ViewBinding: a FrameLayout root holding a chat
 * view, an icon and a title bar. Instances come only from the public constructor, so the caller
 * locates and supplies every view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obvomex.baselibrary.titlebar.AMSTitleBar;
import com.obvomex.chatlibrary.AMSChatViewImpl;

public final class ChatBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout rootLayout;
    public final AMSChatViewImpl chatView;
    public final ImageView iconView;
    public final AMSTitleBar titleBar;

    public ChatBinding(FrameLayout rootLayout, AMSChatViewImpl chatView,
            ImageView iconView, AMSTitleBar titleBar) {
        this.rootLayout = rootLayout;
        this.chatView = chatView;
        this.iconView = iconView;
        this.titleBar = titleBar;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
