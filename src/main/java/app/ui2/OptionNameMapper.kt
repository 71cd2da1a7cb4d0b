/*
 * Maps a multiple-option entry to its name, for use wherever a MultipleOptionData-to-String
 * function is expected.
 */
package app.ui2

import app.vallerel.android.network.models.checkoutFields.MultipleOptionData

object OptionNameMapper : (MultipleOptionData) -> String {
    override fun invoke(option: MultipleOptionData): String {
        return option.name
    }
}
