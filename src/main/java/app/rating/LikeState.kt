package app.rating

/** The user's rating of the current item. */
enum class LikeState {
    NEUTRAL,
    LIKED,
    DISLIKED,
    ;

    val isLiked: Boolean get() = this == LIKED
}
