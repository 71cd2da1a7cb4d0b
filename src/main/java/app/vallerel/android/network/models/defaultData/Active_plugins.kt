/*
 * Describes one active plugin: its identity, versions, author and activation flag.
 */
package app.vallerel.android.network.models.defaultData

/**
 * Every field is mutable and defaulted; `network_activated` starts false.
 */
data class Active_plugins(
    var plugin: String = "",
    var name: String = "",
    var version: String = "",
    var version_latest: String = "",
    var url: String = "",
    var author_name: String = "",
    var author_url: String = "",
    var network_activated: Boolean = false
)
