/*
 * Describes one account setting, with its metadata and current value.
 */
package app.vallerel.android.network.models.defaultData

import java.io.Serializable

/**
 * Every field has a default, so it can be built with no arguments; `default` and `value` are
 * `Any?` and start as empty strings.
 */
data class AccountSettings(
    val _links: Links_ = Links_(),
    val `default`: Any? = "",
    val description: String = "",
    val id: String = "",
    val label: String = "",
    val tip: String = "",
    val type: String = "",
    var value: Any? = ""
) : Serializable
