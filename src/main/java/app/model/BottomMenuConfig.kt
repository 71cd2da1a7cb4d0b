package app.model

import gradientmodel.ColorOption
import gradientmodel.ColorSpec
import gradientmodel.TileShape

// Look of the More sheet of the bottom bar: grid or list, columns, what each entry shows, and its colours.
data class BottomMenuConfig(
    val showAsGrid: Boolean? = true,
    val maxItem: Int? = 2,
    val showIcon: Boolean = true,
    val showTitle: Boolean = true,
    val tileShape: TileShape? = null,
    val moreViewBackgroundColor: ColorSpec? = null,
    val moreBackgroundColor: ColorSpec? = ColorSpec(),
    val categorySelectedTextGradient: ColorSpec? = ColorSpec(),
    val moreUnselectedAccessIconColor: ColorSpec? = ColorSpec(),
    val categorySelectedTextColor: ColorOption? = ColorOption(),
    val categoryUnselectedTextColor: ColorOption? = ColorOption(),
    val categoryUnselectedColor: ColorOption? = ColorOption(),
    val moreSelectedBackgroundColor: ColorOption? = ColorOption(),
    val moreSelectedTextColor: ColorOption? = ColorOption(),
    val moreSelectedAccessIconColor: ColorOption? = ColorOption(),
)
