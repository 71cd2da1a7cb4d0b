/*
 * Value holder carrying only an integer code, with no other fields.
 */
package app.vallerel.android.network.models.adminLogout

data class EmptyClass(
    val code: Int
)
