/*
 * Holds one error message plus a path typed as Any, leaving its shape open.
 */
package app.vallerel.android.network.response

data class Errors(
    val message: String,
    val path: Any
)
