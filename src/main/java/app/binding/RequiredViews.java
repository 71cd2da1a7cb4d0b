package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** Finds the views a binding needs below its root; a missing one names its id. */
final class RequiredViews {
    private RequiredViews() {
    }

    static <T extends View> T find(View root, int id) {
        // Searches only below the root: the root itself never matches, and a non-ViewGroup root
        // finds nothing. The cast to T is unchecked, so a wrong type fails at the caller.
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // getResourceName throws Resources.NotFoundException for an id that isn't a resource.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
