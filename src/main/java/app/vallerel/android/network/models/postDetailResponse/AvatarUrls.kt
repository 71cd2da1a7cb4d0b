/*
 * Stores three avatar URLs under the numeric property names 24, 48 and 96, each with a default.
 */
package app.vallerel.android.network.models.postDetailResponse

data class AvatarUrls(
    val `24`: String = "",
    val `48`: String = "",
    val `96`: String = ""
) {
    /**
     * Each getter returns its backtick-named property.
     */
    fun getImage24():String{
        return `24`
    }
    fun getImage48():String{
        return `48`
    }
    fun getImage96():String{
        return `96`
    }
}
