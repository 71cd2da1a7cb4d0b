package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;

/** fragment_edit_profile, bound by EditProfileFragment.createBinding: the profile form (names, read-only email) and save. */
public final class EditProfileBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final AMSTitleBar amsTitleBar;
    public final AppCompatButton btnSave;
    public final TextInputEditText etEmail;
    public final TextInputEditText etFirstName;
    public final TextInputEditText etLastName;
    public final ProgressBar progressBar;
    public final TextInputLayout tilFirstName;
    public final TextInputLayout tilLastName;

    /**
     * Public, with no inflate or bind: createBinding finds each view and passes it in this order.
     * Nothing here checks that a view is present.
     */
    public EditProfileBinding(ConstraintLayout rootView, AMSTitleBar amsTitleBar, AppCompatButton btnSave,
            TextInputEditText etEmail, TextInputEditText etFirstName, TextInputEditText etLastName, ProgressBar progressBar,
            TextInputLayout tilFirstName, TextInputLayout tilLastName) {
        this.rootView = rootView;
        this.amsTitleBar = amsTitleBar;
        this.btnSave = btnSave;
        this.etEmail = etEmail;
        this.etFirstName = etFirstName;
        this.etLastName = etLastName;
        this.progressBar = progressBar;
        this.tilFirstName = tilFirstName;
        this.tilLastName = tilLastName;
    }

    /**
     * Returns the ConstraintLayout passed in as root, so the fragment shows whatever view it
     * passed.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
