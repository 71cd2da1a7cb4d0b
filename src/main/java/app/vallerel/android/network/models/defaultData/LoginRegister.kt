/*
 * Groups a LoginBackground and a LoginLogo, each defaulting to an instance with blank strings
 * rather than null.
 */
package app.vallerel.android.network.models.defaultData

data class LoginRegister(
    val LoginBackground: LoginBackground? = LoginBackground(),
    val LoginLogo: LoginLogo? = LoginLogo()
)
