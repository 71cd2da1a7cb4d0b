/*
 * Logout reply with nullable fields; only token has no default value.
 */
package app.vallerel.android.network.models.defaultData

class PortalLogoutResponse(
    var code:String?="",
    var status: String?="",
    var token:Array<String>?,
    var data:String?="",
)
