package gradientmodel

// Shape of the tiles in the grid of the More sheet.
enum class TileShape {
    CIRCLE,
    ROUNDED,
    RECTANGLE,
}
