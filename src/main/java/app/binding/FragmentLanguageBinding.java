package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvomex.baselibrary.language.AMSLanguageView;

import androidx.viewbinding.ViewBinding;

public final class FragmentLanguageBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AMSLanguageView ams;

  public FragmentLanguageBinding(ConstraintLayout rootView, AMSLanguageView ams) {
    this.rootView = rootView;
    this.ams = ams;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
