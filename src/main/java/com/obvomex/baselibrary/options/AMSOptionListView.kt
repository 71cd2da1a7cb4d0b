package com.obvomex.baselibrary.options

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import gradientmodel.ColorSpec

/**
 * A checkout choice list (shipping methods, payment gateways): one radio button per option and a continue button that
 * hands the checked option to [onContinue] ([emptyOption] when none is checked).
 */
abstract class AMSOptionListView<T>(context: Context, attrs: AttributeSet?, continueId: Int) : LinearLayout(context, attrs) {

    private var options: List<T> = emptyList()
    private val group = RadioGroup(context)
    private val continueButton = Button(context).apply { id = continueId }

    init {
        orientation = VERTICAL
        addView(group)
        addView(continueButton)
        continueButton.setOnClickListener {
            // The RadioGroup gives each added button a generated id, and a button's position in
            // the group matches its option's index. With nothing checked the id is -1, the lookup
            // gives null and the index -1, so getOrNull returns null.
            val checked = options.getOrNull(group.indexOfChild(group.findViewById(group.checkedRadioButtonId)))
            onContinue(checked ?: emptyOption())
        }
    }

    protected abstract fun onContinue(option: T)

    protected abstract fun emptyOption(): T

    protected fun showOptions(options: List<T>, label: (T) -> CharSequence?, buttonText: String?, buttonColor: ColorSpec?, textColor: String?) {
        // The options are replaced before the buttons are rebuilt, so the indices read on continue
        // stay aligned with this list.
        this.options = options
        group.removeAllViews()
        for (option in options) {
            group.addView(RadioButton(context).apply { text = label(option) })
        }
        continueButton.text = buttonText
        // Only the first gradient stop colours the button. Color.parseColor throws on an
        // unparsable string, and runCatching keeps the previous colour.
        buttonColor?.colorStops?.firstOrNull()?.color?.let { runCatching { continueButton.setBackgroundColor(Color.parseColor(it)) } }
        textColor?.let { runCatching { continueButton.setTextColor(Color.parseColor(it)) } }
    }
}
