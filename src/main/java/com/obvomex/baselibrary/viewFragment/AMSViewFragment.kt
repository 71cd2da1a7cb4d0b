package com.obvomex.baselibrary.viewFragment

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

// The container the home screen shows its fragments in.
class AMSViewFragment @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
