/*
 * Turns a post-detail result into the layout of PostDetailFragment's detail view. Every non-null
 * emission hides the progress bar. A Success with a non-empty list reads post_settings from the
 * fragment's defaultData. It then either opens the first post's link in a CustomWebFragment or
 * fills a PageCache with up to four slots: header, featured image, content and tags. The cache is
 * then set as the detail view's adapter and refreshed. Related posts are loaded when
 * show_related_posts is 1. A timeout Error shows the timeout image.
 */
package app.ui2

import android.os.Bundle
import androidx.lifecycle.Observer
import app.binding.PageDetailBinding
import app.ui.core.ApiResult
import app.pagedetail.PageCache
import app.pagedetail.PageData
import app.pagemenu.model.OptionNode
import app.rating.formatDefaultDate
import utils.ViewUtils
import app.vallerel.android.network.models.postDetailResponse.PostDetailResponse

internal class PostDetailObserver(private val host: PostDetailFragment) : Observer<ApiResult<*>?> {
    override fun onChanged(value: ApiResult<*>?) {
        if (value != null) {
            // The binding is cast to PageDetailBinding at every use, so the fragment's binding
            // must be of that type.
            val binding: PageDetailBinding = host.binding as PageDetailBinding
            val progressBar = binding.progressBar
            ViewUtils.hide(progressBar)
            if (value is ApiResult.Success) {
                val binding2 = host.binding as PageDetailBinding
                val imageView = binding2.ivTimeout
                ViewUtils.hide(imageView)
                val postDetailResponseList = value.data as PostDetailResponse?
                val isEmpty = postDetailResponseList!!.isEmpty()
                if (!isEmpty) {
                    // Slots are keyed 0 to 3. The cache stays empty if theme, app_settings or
                    // post_settings is null, or if the web-view branch runs.
                    val pageCache = PageCache()
                    val defaultPageData = PageData()
                    val defData = host.defaultData
                    val theme = defData.theme
                    if (theme != null) {
                        val appSettings = theme.app_settings
                        if (appSettings != null) {
                            val postSetting = appSettings.post_settings
                            if (postSetting != null) {
                                val webViewInterfaceBool = postSetting.enable_web_view_interface_bool
                                // This post setting, like the date, author and category flags
                                // below, must be non-null. Each is turned into a Boolean by
                                // ViewUtils.toBoolean.
                                val enable = ViewUtils.toBoolean(webViewInterfaceBool!!)
                                if (enable) {
                                    val fragment = CustomWebFragment()
                                    val args = Bundle()
                                    // Only the first post is used, and its link is passed under
                                    // the "url" argument key.
                                    val link = postDetailResponseList.get(0).link
                                    args.putString("url", link)
                                    fragment.setArguments(args)
                                    host.showInHomeActivity(fragment)
                                } else {
                                    // Slot 0 is the header. Its title is the first post's rendered
                                    // title with HTML stripped.
                                    defaultPageData.maxDepth = 12
                                    val stripHtml =
                                        ViewUtils.stripHtml(postDetailResponseList.get(0).title.rendered)
                                    defaultPageData.title = stripHtml
                                    val publishDate = postSetting.show_publish_date
                                    val date = ViewUtils.toBoolean(publishDate!!)
                                    // The publish date is formatted into label only when
                                    // show_publish_date is enabled.
                                    if (date) {
                                        val friendlyDate =
                                            formatDefaultDate(postDetailResponseList.get(0).date)
                                        defaultPageData.label = friendlyDate
                                    }
                                    val author = postSetting.show_author
                                    val showAuthor = ViewUtils.toBoolean(author!!)
                                    if (showAuthor) {
                                        val embedded = postDetailResponseList.get(0)
                                            ._embedded
                                        if (embedded != null) {
                                            val author2 = embedded.author
                                            if (author2 != null && ViewUtils.hasItems(author2)) {
                                                // The first author's name goes into iconUrl. Its
                                                // getImage96 avatar goes into imageUrl, but only
                                                // when avatar_urls is present.
                                                val name = author2.get(0).name
                                                defaultPageData.iconUrl = name
                                                val avatarUrls = author2.get(0).avatar_urls
                                                if (avatarUrls != null) {
                                                    val image96 = avatarUrls.getImage96()
                                                    defaultPageData.imageUrl = image96
                                                }
                                            }
                                        }
                                    }
                                    val categories = postSetting.show_categories
                                    val stopped =
                                        ViewUtils.toBoolean(categories!!)
                                    if (stopped) {
                                        val embedded2 = postDetailResponseList.get(0)
                                            ._embedded
                                        if (embedded2 != null) {
                                            val wpTerm = embedded2.wp_term
                                            if (wpTerm != null) {
                                                // Categories come only from the first wp_term group,
                                                // so an empty group list would throw here. Each term
                                                // becomes a node with key set to its name and label
                                                // set to its id. For example, id 7 named News gives
                                                // key "News" and label "7".
                                                val categories2 = wpTerm.get(0)
                                                if (categories2 != null) {
                                                    val categoryList = ArrayList<OptionNode>()
                                                    val iterator = categories2.iterator()
                                                    while (iterator.hasNext()) {
                                                        val next =
                                                            iterator.next()
                                                        val optionNode = OptionNode()
                                                        val optionName = next.name
                                                        optionNode.key = optionName
                                                        val id = next.id.toString()
                                                        optionNode.label = id
                                                        categoryList.add(optionNode)
                                                    }
                                                    defaultPageData.items = categoryList
                                                }
                                            }
                                        }
                                    }
                                    // The first post's sticky flag becomes the header's enabled
                                    // value.
                                    val s = postDetailResponseList.first().sticky
                                    defaultPageData.enabled = s
                                    // The header is stored only after all of its optional fields
                                    // are set.
                                    pageCache.putPage(0, defaultPageData)
                                    val pageData2 = PageData()
                                    pageData2.maxDepth = 4
                                    val featuredImage =
                                        postDetailResponseList.get(0).featured_image_src
                                    // Slot 1 carries the featured image, with an empty string when
                                    // none is given, and the fixed ratio "2:1" in url.
                                    pageData2.imageUrl = featuredImage ?: ""
                                    val widthRatio = "2:1"
                                    pageData2.url = widthRatio
                                    pageCache.putPage(1, pageData2)
                                    val pageData3 = PageData()
                                    pageData3.maxDepth = 14
                                    val title2 =
                                        postDetailResponseList.get(0).content
                                    // Slot 2 holds the rendered content HTML, or an empty string
                                    // when content is null.
                                    pageData3.title = title2?.rendered ?: ""
                                    pageCache.putPage(2, pageData3)
                                    val optionOn = postSetting.show_tags
                                    // show_tags is compared with 1 directly rather than through
                                    // toBoolean, and it must be non-null.
                                    val showOption = optionOn!! == 1
                                    if (showOption) {
                                        val embedded3 = postDetailResponseList.get(0)
                                            ._embedded
                                        if (embedded3 != null) {
                                            val wpTerm2 = embedded3.wp_term
                                            if (wpTerm2 != null) {
                                                val tagList = ArrayList<OptionNode>()
                                                // Unlike categories, tags are collected from every
                                                // wp_term group, keeping only terms whose taxonomy
                                                // is "post_tag". Groups [[category A], [tag B, tag
                                                // C]] give the nodes B and C.
                                                val iterator2 = wpTerm2.iterator()
                                                var i = false
                                                while (iterator2.hasNext()) {
                                                    val wpTermList =
                                                        iterator2.next()
                                                    val iterator3 = wpTermList.iterator()
                                                    while (iterator3.hasNext()) {
                                                        val wpTerm2 = iterator3.next()
                                                        if (wpTerm2.taxonomy == "post_tag") {
                                                            i = true
                                                            val optionNode2 = OptionNode()
                                                            val id2 = wpTerm2.id.toString()
                                                            optionNode2.label = id2
                                                            val optionName2 = wpTerm2.name
                                                            optionNode2.key = optionName2
                                                            tagList.add(optionNode2)
                                                        }
                                                    }
                                                }
                                                // Slot 3 is added only when at least one tag was
                                                // found, so the cache can end with three slots.
                                                if (i) {
                                                    val pageData4 = PageData()
                                                    pageData4.maxDepth = 13
                                                    pageData4.subItems = tagList
                                                    pageCache.putPage(3, pageData4)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // This runs for every non-empty Success, including the web-view branch and
                    // missing settings, where the adapter gets an empty cache.
                    val pageDetailView =
                        (host.binding as PageDetailBinding).detailView
                    pageDetailView.setViewAdapter(pageCache)
                    val detailView2 =
                        (host.binding as PageDetailBinding).detailView
                    detailView2.refresh()
                    val data2 = host.defaultData
                    val theme2 = data2.theme
                    if (theme2 != null) {
                        val appSettings2 = theme2.app_settings
                        if (appSettings2 != null) {
                            val p = appSettings2.post_settings
                            if (p != null) {
                                val relPostOptionOn =
                                    p.show_related_posts
                                // Any value other than 1 skips loading related posts.
                                val i = relPostOptionOn == 1
                                if (i) {
                                    val post = postDetailResponseList.get(0)
                                    // Related posts are loaded for the first post after the detail
                                    // view has been refreshed.
                                    PostDetailFragment.loadRelatedPosts(host, post)
                                }
                            }
                        }
                    }
                }
            } else if (value is ApiResult.Error && value.isTimeout) {
                // This is reached only for an Error flagged as a timeout. Other errors leave the
                // timeout image unchanged.
                val binding2 = host.binding as PageDetailBinding
                val imageView2 = binding2.ivTimeout
                ViewUtils.show(imageView2)
            }
        }
    }
}
