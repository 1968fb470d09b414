package state

/** The like state the mini-player's like button shows: the user's rating of the current item. */
typealias LikeState = app.rating.LikeState
