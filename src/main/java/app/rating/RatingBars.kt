package app.rating

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** Five-star rows for reviews: one to pick a rating, one to show a rating. */
class RatingBars {

    /** Five stars of [size] dp; tapping the n-th fills the first n and reports n. */
    @Composable
    fun StarRatingBar(fullStarRes: Int, emptyStarRes: Int, size: Float, onStarClick: (Int) -> Unit) {
        // The pick lives only in this composition: it starts at zero stars and is kept across
        // recompositions, not from any earlier rating.
        var selected by remember { mutableStateOf(0) }
        Row {
            for (star in 1..5) {
                Image(
                    painter = painterResource(if (star <= selected) fullStarRes else emptyStarRes),
                    contentDescription = "$star",
                    modifier = Modifier
                        .padding(end = 4.dp)
                        .size(size.dp)
                        .clickable {
                            // Tapping the already-picked star keeps it; once a star is picked
                            // there is no way back to zero.
                            selected = star
                            onStarClick(star)
                        },
                )
            }
        }
    }

    /** [rating] of five as full stars, the rest empty ([halfStarRes] for a half star), scaled by [size]. */
    @Composable
    fun RatingRow(rating: Int, starRes: Int, halfStarRes: Int, emptyStarRes: Int, size: Float) {
        Row {
            // Only whole stars are drawn: a rating of 3 fills stars 1 to 3, above 5 shows five
            // full stars, and 0 or less shows none.
            for (star in 1..5) {
                Image(
                    painter = painterResource(if (star <= rating) starRes else emptyStarRes),
                    contentDescription = null,
                    modifier = Modifier.size((12 * size).dp),
                )
            }
        }
    }
}
