package com.obvomex.baselibrary.titlebar

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.vallerel.android.R
import titlebar.TitleBarListener

/** The screens' title bar: a left button (back / menu), a heading or a search field, and right buttons. */
class AMSTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    enum class LeftButton { BACK, MENU, NONE }

    // In the order the bar lays them out (clear, search, wish, cart, text); DashboardFragment switches on the position
    enum class RightButton { CLEAR, SEARCH, WISH, CART, OTHER_TEXT, SIGN_IN, CLOSE, NONE }

    @JvmField var titleBarListener: TitleBarListener? = null
    @JvmField val backgroundView: View?
    @JvmField val rightText: TextView?
    @JvmField val editText: EditText?

    private val leftIcon: ImageView
    private val titleText: TextView
    private val searchIcon: ImageView
    private val wishIcon: ImageView
    private val cartIcon: ImageView
    private val cartBadge: TextView
    private val clearIcon: ImageView
    private var leftButton = LeftButton.NONE
    /**
     * This keeps the badge visibility last asked for, so the badge comes back when the cart icon
     * is shown again.
     */
    private var badgeVisibility = View.GONE

    init {
        LayoutInflater.from(context).inflate(R.layout.ams_title_bar, this, true)
        backgroundView = findViewById(R.id.title_bar_background)
        rightText = findViewById(R.id.tv_right_text)
        editText = findViewById(R.id.et_search)
        leftIcon = findViewById(R.id.iv_left)
        titleText = findViewById(R.id.tv_title)
        searchIcon = findViewById(R.id.iv_search)
        wishIcon = findViewById(R.id.iv_wish)
        cartIcon = findViewById(R.id.iv_cart)
        cartBadge = findViewById(R.id.tv_cart_badge)
        clearIcon = findViewById(R.id.iv_clear)

        // The current left button is read at tap time, so a later setLeftButton changes what is
        // reported.
        leftIcon.setOnClickListener { titleBarListener?.onLeftButtonClick(leftButton) }
        titleText.setOnClickListener { titleBarListener?.onTitleClick() }
        searchIcon.setOnClickListener { titleBarListener?.onRightButtonClick(RightButton.SEARCH) }
        wishIcon.setOnClickListener { titleBarListener?.onRightButtonClick(RightButton.WISH) }
        cartIcon.setOnClickListener { titleBarListener?.onRightButtonClick(RightButton.CART) }
        // The layout must contain these views, or construction fails here. A tap reports SIGN_IN
        // whenever the shown text equals the sign-in string, and OTHER_TEXT otherwise.
        rightText!!.setOnClickListener {
            titleBarListener?.onRightButtonClick(
                if (rightText.text.toString() == context.getString(R.string.sign_in)) RightButton.SIGN_IN else RightButton.OTHER_TEXT
            )
        }
        clearIcon.setOnClickListener {
            // Clearing fires afterTextChanged first, so the listener gets onTextChanged("") while
            // searching, and only then CLEAR.
            editText!!.text.clear()
            titleBarListener?.onRightButtonClick(RightButton.CLEAR)
        }
        editText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Text changes are reported only while the search field is shown.
                if (editText.visibility == View.VISIBLE) titleBarListener?.onTextChanged(s.toString())
            }
        })
    }

    fun setTitleBarListener(listener: TitleBarListener?) {
        titleBarListener = listener
    }

    fun setTitleBarHeading(heading: String?) {
        titleText.text = heading
    }

    fun setTitleVisibility(visibility: Int) {
        titleText.visibility = visibility
    }

    fun setLeftButton(button: LeftButton) {
        leftButton = button
        when (button) {
            LeftButton.BACK -> leftIcon.setImageResource(R.drawable.ic_ams_back)
            LeftButton.MENU -> leftIcon.setImageResource(R.drawable.ic_ams_menu)
            LeftButton.NONE -> {}
        }
        // NONE keeps the previous image and only hides the icon.
        leftIcon.visibility = if (button == LeftButton.NONE) View.GONE else View.VISIBLE
    }

    fun setRightButton(button: RightButton) {
        setRightButton(listOf(button))
    }

    /** Shows the given right buttons and hides the others. */
    fun setRightButton(buttons: List<RightButton?>) {
        // Every button not in the list is hidden, and null entries are ignored. The clear icon
        // follows setTitleBarMode instead.
        searchIcon.visibility = if (RightButton.SEARCH in buttons) View.VISIBLE else View.GONE
        wishIcon.visibility = if (RightButton.WISH in buttons) View.VISIBLE else View.GONE
        cartIcon.visibility = if (RightButton.CART in buttons) View.VISIBLE else View.GONE
        // The badge is re-evaluated because the cart icon's visibility may have just changed.
        showCartBadge()
        // OTHER_TEXT keeps the text last set, so after SIGN_IN, setOtherText must run before its
        // taps report OTHER_TEXT.
        if (RightButton.SIGN_IN in buttons) rightText!!.setText(R.string.sign_in)
        rightText!!.visibility =
            if (RightButton.SIGN_IN in buttons || RightButton.OTHER_TEXT in buttons) View.VISIBLE else View.GONE
    }

    fun setRightButtonVisibility(visibility: Int) {
        // This hides the container only, and each button keeps its own visibility for when it is
        // shown again.
        findViewById<View>(R.id.right_buttons).visibility = visibility
    }

    /** The text of the OTHER_TEXT right button. */
    fun setOtherText(text: String?) {
        rightText!!.text = text
    }

    /** The count on the cart button; [visibility] shows or hides the badge. */
    fun setCartBadge(visibility: Int, count: String?) {
        cartBadge.text = count
        badgeVisibility = visibility
        showCartBadge()
    }

    private fun showCartBadge() {
        // The badge shows only when both the cart icon is visible and the badge was asked for. For
        // example, setCartBadge(VISIBLE, "3") with the cart hidden stays GONE until the cart is
        // shown.
        cartBadge.visibility = if (cartIcon.visibility == View.VISIBLE) badgeVisibility else View.GONE
    }

    /** [MODE_TITLE] shows the heading; [MODE_SEARCH] shows the search field, whose text goes to the listener. */
    fun setTitleBarMode(mode: Int) {
        // Any value other than MODE_SEARCH acts as MODE_TITLE.
        val search = mode == MODE_SEARCH
        titleText.visibility = if (search) View.GONE else View.VISIBLE
        editText!!.visibility = if (search) View.VISIBLE else View.GONE
        // The clear icon appears and disappears with the search field.
        clearIcon.visibility = editText.visibility
        if (search) editText.requestFocus()
    }

    fun setTitleBackgroundColor(color: Int) {
        backgroundView!!.setBackgroundColor(color)
    }

    companion object {
        const val MODE_TITLE = 0
        const val MODE_SEARCH = 1
    }
}
