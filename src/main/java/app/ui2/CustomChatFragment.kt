package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.binding.ChatBinding
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.ui.activities.HomeActivity
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import titlebar.TitleBarListener

// The chat with the store's support: the active module of theme.subscription_add_ons.customer_support_modules in
// the chat view; without one, the icon and a note that chat is not available.
class CustomChatFragment : Fragment(), TitleBarListener {

    lateinit var binding: ChatBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_custom_chat, container, false)
        // The binding is assembled by hand from the view ids. The layout root must be a
        // FrameLayout or this cast throws.
        binding = ChatBinding(
            view as FrameLayout, view.findViewById(R.id.chat_view), view.findViewById(R.id.iv_chat_icon),
            view.findViewById(R.id.title_bar),
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleBar.setTitleBarHeading(getString(R.string.home_chat_title))
        binding.titleBar.setLeftButton(AMSTitleBar.LeftButton.BACK)
        binding.titleBar.setTitleBarListener(this)
        val support = ApiData.getDefaultData(requireContext()).theme?.subscription_add_ons?.customer_support_modules
        // Only the first module with status 1 is used; any later active ones are ignored.
        val module = support?.data.orEmpty().firstOrNull { it.module_status == 1 }
        // The add-on itself and one of its modules must both be active. A missing add-on, or one
        // with no active module, shows the unavailable note.
        if (support?.status == 1 && module != null) {
            binding.chatView.setChatModule(module)
        } else {
            binding.chatView.moduleName.setText(R.string.home_chat_unavailable)
            binding.iconView.visibility = View.VISIBLE
        }
    }

    /**
     * This assumes the host is HomeActivity; any other activity throws ClassCastException here.
     */
    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButton) {
        (requireActivity() as HomeActivity).onTitleBarButtonClick(leftButton, this)
    }
}
