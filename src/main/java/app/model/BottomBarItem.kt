package app.model

// One entry of the bottom bar (and of its More sheet): title, icon URL, whether the icon takes the bar's
// colour, and selected == 1 for the entry shown first.
data class BottomBarItem(
    val title: String? = null,
    val icon: String? = null,
    val tintIcon: Boolean = false,
    val selected: Int = 0,
)
