package app.ui2

import androidx.compose.runtime.Composer

/**
 * Recomposes the language sheet content with the captured changed flags.
 */
class ContentRenderer(
    private val owner: LanguageBottomSheet,
    private val flags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        // The lowest bit is always set on top of the captured flags before the content is called
        // again.
        val mask = flags or 0x1
        LanguageBottomSheet.LanguageContent(owner, composer, mask)
    }
}
