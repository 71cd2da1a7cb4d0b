package app.languageview

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.rating.getCustomerLanguages
import com.obvomex.baselibrary.language.AMSLanguageView

/**
 * The language view's list: the app's languages (native name and name), the one in use ticked. Picking another asks
 * the screen to confirm; a cancel puts the tick back.
 */
@Composable
fun TitleBarContent(view: AMSLanguageView, config: TitleBarConfig) {
    // The list is built once per composition, not on every recomposition.
    val languages = remember { getCustomerLanguages() }
    // Seeded from the config only on first composition; a later change to currentLanguage does not
    // move the tick.
    val selected = remember { mutableStateOf(config.currentLanguage) }
    LazyColumn(modifier = Modifier.fillMaxWidth()) {
        items(languages) { language ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // Tapping the language already ticked does nothing, so no sheet opens for
                        // it.
                        if (selected.value != language.name) {
                            val previous = selected.value
                            // The tick moves before the sheet answers; previous is kept so a
                            // cancel can restore it.
                            selected.value = language.name
                            // With no listener the tick still moves but currentLanguage stays
                            // unchanged.
                            config.listener?.showLanguageChangeSheet(
                                language.name,
                                language.systemCode,
                                language.title,
                                { selected.value = previous },
                                { config.currentLanguage = language.name },
                            )
                        }
                    }
                    .padding(horizontal = 16.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(language.title, fontSize = 15.sp)
                    Text(language.name, fontSize = 12.sp, color = Color.Gray)
                }
                RadioButton(selected = selected.value == language.name, onClick = null)
            }
        }
    }
}
