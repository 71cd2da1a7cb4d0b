package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvomex.baselibrary.language.AMSLanguageView;

import androidx.viewbinding.ViewBinding;

/**
 * Exposes one view, the language view, under a ConstraintLayout root.
 */
public final class FragmentLanguageBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AMSLanguageView amsLanguageView;

  public FragmentLanguageBinding(ConstraintLayout rootView, AMSLanguageView amsLanguageView) {
    this.rootView = rootView;
    this.amsLanguageView = amsLanguageView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
