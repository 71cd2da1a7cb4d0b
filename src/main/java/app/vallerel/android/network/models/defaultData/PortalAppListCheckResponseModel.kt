/*
 * Holds a response code and status; neither has a default, so both must be supplied.
 */
package app.vallerel.android.network.models.defaultData

data class PortalAppListCheckResponseModel(
    var code: Int,
    var status: String
)
