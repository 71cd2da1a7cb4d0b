/*
 * Wraps a list of support module entries with a status code and chat settings.
 */
package app.vallerel.android.network.models.defaultData

import com.google.gson.annotations.SerializedName

import java.util.ArrayList
import java.io.Serializable

/**
 * Gson reads the JSON key "settings" into chatSetting.
 */
data class CustomerSupportModules(
    val data: ArrayList<DataCustomerSupportModules>? = null,
    val status: Int? = 0,
    @SerializedName("settings")
    val chatSetting: ChatSettings? = null
) : Serializable
