package app.vallerel.android.network.models.reviewRating

/** How many reviews of a product gave each number of stars. */
data class ReviewRatingData(
    val one_star_ratings: Int = 0,
    val two_star_ratings: Int = 0,
    val three_star_ratings: Int = 0,
    val four_star_ratings: Int = 0,
    val five_star_ratings: Int = 0,
    val total_star_ratings: Int = 0,
    val average_rating: String? = null
)
