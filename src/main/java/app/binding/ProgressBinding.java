package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvomex.baselibrary.titlebar.AMSTitleBar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class ProgressBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextInputEditText etFirst;

  public final TextInputEditText etSecond;

  public final TextInputEditText etThird;

  public final TextInputLayout layoutFirst;

  public final TextInputLayout layoutSecond;

  public final TextInputLayout layoutThird;

  public final ProgressBar progressView;

  public final AMSTitleBar titleBar;

  public final AppCompatButton viewBtn;

  public ProgressBinding(ConstraintLayout rootView, AMSTitleBar titleBar,
      AppCompatButton viewBtn, TextInputEditText etFirst,
      TextInputEditText etSecond, TextInputEditText etThird,
      ProgressBar progressView, TextInputLayout layoutFirst,
      TextInputLayout layoutSecond, TextInputLayout layoutThird) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.viewBtn = viewBtn;
    this.etFirst = etFirst;
    this.etSecond = etSecond;
    this.etThird = etThird;
    this.progressView = progressView;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.layoutThird = layoutThird;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
