/*
 * Holds ten nullable integer flags, one per device permission kind, each defaulting to 0, and
 * implements Serializable so the whole set can be stored or passed as one object.
 */
package app.vallerel.android.network.models.defaultData

import java.io.Serializable

/**
 * Every field can be null as well as 0, so readers must handle both cases. Being a data class, two
 * instances with the same flags compare equal.
 */
data class AndroidPermission(

        val is_enable_location_permission: Int? = 0,
        val is_enable_camera_permission: Int? = 0,
        val is_enable_calender_permission: Int? = 0,
        val is_enable_storage_permission: Int? = 0,
        val is_enable_microphone_permission: Int? = 0,
        val is_enable_contacts_permission: Int? = 0,
        val is_enable_foreground_location_permission: Int? = 0,
        val is_enable_background_location_permission: Int? = 0,
        val is_enable_photos_permission: Int? = 0,
        val is_enable_videos_permission: Int? = 0,
) : Serializable
