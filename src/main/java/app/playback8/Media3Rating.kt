/*
 * Holds one rating snapshot: a heart rating, the like state, and like and dislike support flags.
 */
package app.playback8

import androidx.media3.common.HeartRating
import app.rating.LikeState

data class Media3Rating(
    val heartRating: HeartRating,
    val likeState: LikeState,
    val likeSupport: Boolean,
    val dislikeSupport: Boolean,
)
