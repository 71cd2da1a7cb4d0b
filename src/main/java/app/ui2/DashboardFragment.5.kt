package app.ui2

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.RecentBlogsAdapter
import titlebar.TitleBarListener
import app.ui.core.BaseFragment
import app.config.AppConfigHolder
import app.vallerel.android.R
import app.vallerel.android.R.id as ViewIds
import app.vallerel.android.network.models.asyncDashboard.DashboardDataItem
import app.vallerel.android.network.models.asyncDashboard.Value
import app.vallerel.android.network.models.defaultData.DefaultData
import com.obvomex.baselibrary.composeview.AmsComposeView

class DashboardFragment : BaseFragment(), View.OnClickListener, TitleBarListener {

    lateinit var defaultData: DefaultData

    fun bindRecentBlogs(data: DashboardDataItem) {
        val recentBlogs = inflateSection(R.layout.layout_recent_blogs)
        val rl_recent_blog_parent: RelativeLayout = recentBlogs.findViewById(ViewIds.rl_parent)
        val acv_recent_blog_background: AmsComposeView =
            recentBlogs.findViewById(ViewIds.acv_recent_blog_background)
        val tv_header_label: TextView = recentBlogs.findViewById(ViewIds.tv_header_label)
        val rv_recent_blogs: RecyclerView = recentBlogs.findViewById(ViewIds.rv_recent_blogs)
        val cv_more_info: CardView =
            recentBlogs.findViewById(ViewIds.cv_more_info)
        val iv_more_info: ImageView =
            recentBlogs.findViewById(ViewIds.iv_more_info)


        if (data.style.section_bg_color_object == null) {
            rl_recent_blog_parent.setBackgroundColor(
                Color.parseColor(
                    data.style.section_bg_color ?: "#FFFFFF"
                )
            )
        } else {
            if (data.style.section_bg_color_object.app_data != null) {
                acv_recent_blog_background.applyBackground(
                    AppConfigHolder.toColorSpec(
                        data.style.section_bg_color_object.app_data
                    )
                )
            }
        }
        cv_more_info.setOnClickListener(CardClickListener(this, data, 1))

        tv_header_label.text = Html.fromHtml(data.label ?: "", Html.FROM_HTML_MODE_LEGACY).toString()

        if (data.style.section_heading_color_object?.app_data == null) {
            tv_header_label.setTextColor(Color.parseColor(data.style.section_heading_color))
        } else {
            if (data.style.section_heading_color_object.app_data.colors != null
                    && data.style.section_heading_color_object.app_data.colors.isNotEmpty()) {

                tv_header_label.setTextColor(Color.parseColor(data.style.section_heading_color_object.app_data.colors[0].hex ?: "#000000"))
            }
        }

        if (data.style.section_button_text_color_object?.app_data == null) {
            iv_more_info.setImageTintList(
                ColorStateList.valueOf(
                    Color.parseColor(
                        data.style.section_button_text_color
                    )
                )
            )
        } else {
            if (data.style.section_button_text_color_object.app_data.colors != null
                    && data.style.section_button_text_color_object.app_data.colors.isNotEmpty()) {

                iv_more_info.setImageTintList(
                    ColorStateList.valueOf(
                        Color.parseColor(
                            data.style.section_button_text_color_object.app_data.colors[0].hex
                                ?: "#000000"
                        )
                    )
                )
            }
        }
        if (data.style.section_button_color_object?.app_data == null) {
            cv_more_info.setCardBackgroundColor(
                Color.parseColor(
                    data.style.section_button_color ?: "#FFFFFF"
                )
            )
        } else {
            if (data.style.section_button_color_object.app_data.colors != null
                    && data.style.section_button_color_object.app_data.colors.isNotEmpty()) {

                cv_more_info.setCardBackgroundColor(
                    Color.parseColor(
                        data.style.section_button_color_object.app_data.colors[0].hex ?: "#FFFFFF"
                    )
                )
            }
        }

        val layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL,
            false
        )

        rv_recent_blogs.layoutManager = layoutManager
        val list: List<Value> = data.value ?: ArrayList()

        val adapter = RecentBlogsAdapter(
            list = list,
            style = data.style,
            callback = { selectedBlog ->
                    // Posts open in a web view only when the web view interface is enabled (1)
                    if(defaultData.theme?.app_settings?.post_settings?.enable_web_view_interface_bool == null){
                        val displayPostDetailFrag: PostDetailFragment = PostDetailFragment()
                        val arguments = Bundle()
                        arguments.putString("postId", selectedBlog.id.toString())
                        arguments.putString("postTitle", selectedBlog.title.rendered)
                        arguments.putBoolean("fromPost", true)
                        displayPostDetailFrag.arguments = arguments
                        showInHomeActivity(displayPostDetailFrag)
                    }else{
                        if(defaultData.theme?.app_settings?.post_settings?.enable_web_view_interface_bool?.toInt() == 1){
                            val postPostFragment = CustomWebFragment()
                            val bundle = Bundle()
                            bundle.putString("url", selectedBlog.link)
                            postPostFragment.arguments = bundle
                            showInHomeActivity(postPostFragment)
                        }else{
                            val displayPostDetailFrag: PostDetailFragment = PostDetailFragment()
                            val arguments = Bundle()
                            arguments.putString("postId", selectedBlog.id.toString())
                            arguments.putString("postTitle", selectedBlog.title.rendered)
                            arguments.putBoolean("fromPost", true)
                            displayPostDetailFrag.arguments = arguments
                            showInHomeActivity(displayPostDetailFrag)
                        }
                    }
            }
        )

        rv_recent_blogs.adapter = adapter

        rv_recent_blogs.post {
            acv_recent_blog_background?.on(
                rl_recent_blog_parent!!
            )
        }

        if (data.value.isNullOrEmpty()) {
            rl_recent_blog_parent.visibility = View.GONE
        }
        addSeparator()
    }

}
