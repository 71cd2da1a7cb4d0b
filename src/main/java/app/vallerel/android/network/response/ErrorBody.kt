/*
 * Pairs a top-level message with a list of Errors entries.
 */
package app.vallerel.android.network.response

data class ErrorBody(
    val errors: List<Errors>,
    val message: String
)
