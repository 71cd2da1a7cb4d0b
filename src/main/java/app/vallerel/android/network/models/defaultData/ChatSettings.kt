/*
 * Holds display options for a floating chat icon and for chat links in the profile and settings
 * screens, read from JSON whose snake_case keys are mapped by Gson's SerializedName annotations.
 */
package app.vallerel.android.network.models.defaultData

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON stays null. The
 * show flags are Int rather than Boolean, and Java serialization works only if ButtonColorObject
 * is also Serializable.
 */
data class ChatSettings(
    @SerializedName("show_floating_chat_icon")
    var showFloatingChatIcon: Int? = null,
    @SerializedName("floating_chat_icon_name")
    var floatingChatIconName: String? = null,
    @SerializedName("floating_chat_icon_type")
    var floatingChatIconType: String? = null,
    @SerializedName("floating_chat_icon_bg_color_object")
    var floatingChatIconBgColorObject: ButtonColorObject? = null,
    @SerializedName("floating_chat_icon_color_object")
    var floatingChatIconColorObject: ButtonColorObject? = null,
    @SerializedName("show_chat_link_in_profile")
    var showChatLinkInProfile: Int? = null,
    @SerializedName("chat_link_text_in_profile")
    var chatLinkTextInProfile: String? = null,
    @SerializedName("chat_link_icon_name_in_profile")
    var chatLinkIconNameInProfile: String? = null,
    @SerializedName("chat_link_icon_type_in_profile")
    var chatLinkIconTypeInProfile: String? = null,
    @SerializedName("show_chat_link_in_settings")
    var showChatLinkInSettings: Int? = null,
    @SerializedName("chat_link_text_in_settings")
    var chatLinkTextInSettings: String? = null
) : Serializable
