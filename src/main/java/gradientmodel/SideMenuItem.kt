package gradientmodel

// One entry of the side menu: its title and icon, and the entries nested under it.
data class SideMenuItem(
    val title: String? = null,
    val iconUrl: String? = null,
    val showIcon: Boolean = true,
    val tintIcon: Boolean = false,
    val subItems: List<SideMenuItem>? = null,
)
