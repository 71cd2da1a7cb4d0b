/*
 * Serializable set of module IDs, keys, URL and script strings, each defaulting to empty, plus a
 * show_chat_on_all_screen integer defaulting to 0.
 */
package app.vallerel.android.network.models.defaultData

import java.io.Serializable

/**
 * This is a plain class rather than a data class, so equals and hashCode compare identity and
 * toString prints no fields.
 */
class ModuleData (

    val module_app_id : String? = "",
    val module_client_id : String? = "",
    val module_url : String? = "",
    val module_licence_id : String? = "",
    val module_group_id : String? = "",
    val module_account_key : String?  = "",
    val android_app_id : String?  = "",
    val android_api_key : String?  = "",
    val module_script : String?  = "",
    val show_chat_on_all_screen : Int?  = 0,

) : Serializable
