/*
 * Holds a response code, status text and one required string payload.
 */
package app.vallerel.android.network.models.defaultData

data class PortalForgetPasswordResponse (
    var code: Int,
    var status: String,
    var data:String
)
