package com.obvomex.baselibrary.posts

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import app.pagemenu.model.OptionNode
import app.pagemenu.model.SortViewCallback
import app.vallerel.android.R

/**
 * The product filter page: each filter (an option with its [OptionNode.key] shown) with its values as check boxes.
 * A group's [OptionNode.depth] is the number of its values checked; Apply hands the options to
 * [SortViewCallback.applyOptions], Reset asks for [SortViewCallback.reset].
 */
class AMSFilterComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private var filterListener: SortViewCallback? = null
    private var options: List<OptionNode> = emptyList()
    private val groups = LinearLayout(context).apply { orientation = VERTICAL }

    init {
        orientation = VERTICAL
        // A height of 0 with weight 1 gives the groups all the height left over by the button row
        // below them.
        addView(groups, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        val buttons = LinearLayout(context)
        buttons.addView(Button(context).apply {
            id = R.id.filter_reset
            setText(R.string.reset)
            setOnClickListener { filterListener?.reset() }
        }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        buttons.addView(Button(context).apply {
            id = R.id.filter_apply
            setText(R.string.apply)
            // The check boxes write into these same nodes, so the callback gets the edited checked
            // states and depths in place.
            setOnClickListener { filterListener?.applyOptions(options) }
        }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(buttons)
    }

    fun setFilterListener(listener: SortViewCallback) {
        filterListener = listener
    }

    /** The filters to offer: [OptionNode]s (others in the list are left out), each with its values as children. */
    fun setOptions(nodes: List<Any?>) {
        // Other types in the list are dropped, and an empty list clears the page.
        options = nodes.filterIsInstance<OptionNode>()
        groups.removeAllViews()
        for (group in options) {
            groups.addView(TextView(context).apply { text = group.key })
            for (value in group.children.orEmpty()) {
                groups.addView(CheckBox(context).apply {
                    text = value.key
                    // This is set before the listener is attached, so the initial state does not
                    // fire it.
                    isChecked = value.checked
                    setOnCheckedChangeListener { _, checked ->
                        value.checked = checked
                        // The depth is recounted over all values rather than stepped by one. For
                        // example, three values with two checked give a depth of 2.
                        group.depth = group.children.orEmpty().count { it.checked }
                    }
                })
            }
        }
    }
}
