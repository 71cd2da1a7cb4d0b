package app.vallerel.android.network.models.postDetailResponse

/**
 * A named list type, so the JSON array of posts parses straight into it.
 */
class PostDetailResponse : ArrayList<PostDetailResponseItem>()
