package com.obvomex.chatlibrary

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.vallerel.android.R
import app.vallerel.android.network.models.defaultData.DataCustomerSupportModules
import zendesk.chat.Chat
import zendesk.chat.ChatLog
import zendesk.chat.ChatState
import zendesk.chat.ObservationScope
import zendesk.chat.Observer

// The chat with the store's support: the configured module's name, the chat's messages, a field and a send button
// that hands the message to the module's chat service.
class AMSChatViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    val moduleName = TextView(context)
    val messages = LinearLayout(context)
    val input = EditText(context)
    private val send = Button(context)
    private var observationScope: ObservationScope? = null

    init {
        orientation = VERTICAL
        val padding = (16 * resources.displayMetrics.density).toInt()
        moduleName.setPadding(padding, padding, padding, padding)
        addView(moduleName, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        messages.orientation = VERTICAL
        val scroll = ScrollView(context)
        scroll.addView(messages)
        addView(scroll, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        val row = LinearLayout(context)
        input.setHint(R.string.home_chat_hint)
        row.addView(input, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        send.setText(R.string.home_chat_send)
        // Stays disabled until setChatModule has initialised the chat. onAttachedToWindow also
        // reads it as the sign that a module was set.
        send.isEnabled = false
        send.setOnClickListener { sendMessage() }
        row.addView(send)
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    // Connects the chat to [module]'s account and shows what was said so far.
    fun setChatModule(module: DataCustomerSupportModules) {
        moduleName.text = module.module
        val data = module.module_data
        // A module without module_data passes an empty account key and app id.
        Chat.INSTANCE.init(context, data?.module_account_key.orEmpty(), data?.module_app_id.orEmpty())
        send.isEnabled = true
        showMessages()
        observeChat()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Detaching cancels the observation, so a re-attached view must observe again, but only
        // once a module has been set.
        if (send.isEnabled) observeChat()
    }

    override fun onDetachedFromWindow() {
        // Stops chat-state callbacks from redrawing a view that is no longer on screen.
        observationScope?.cancel()
        observationScope = null
        super.onDetachedFromWindow()
    }

    private fun observeChat() {
        // Cancelling the previous scope first keeps repeated setChatModule or attach calls from
        // stacking observers.
        observationScope?.cancel()
        val scope = ObservationScope()
        observationScope = scope
        // post runs the redraw on the view's UI thread, whatever thread the observer is called on.
        Chat.INSTANCE.providers()?.chatProvider()?.observeChatState(scope, Observer<ChatState> { post { showMessages() } })
    }

    private fun sendMessage() {
        val text = input.text.toString().trim()
        if (text.isEmpty()) return
        // Without a chat provider this returns before clearing, so the typed text stays in the
        // field.
        Chat.INSTANCE.providers()?.chatProvider()?.sendMessage(text) ?: return
        input.setText("")
        showMessages()
    }

    private fun showMessages() {
        // Rebuilds the list from the whole log each time. Only message entries become lines.
        messages.removeAllViews()
        val logs = Chat.INSTANCE.providers()?.chatProvider()?.chatState?.chatLogs.orEmpty()
        for (log in logs.filterIsInstance<ChatLog.Message>()) {
            val line = TextView(context)
            line.text = log.message
            messages.addView(line)
        }
    }
}
