/*
 * Holds one state's code and name, and equality compares both fields.
 */
package app.vallerel.android.network.models.countries

data class State(
    val code: String,
    val name: String
)
