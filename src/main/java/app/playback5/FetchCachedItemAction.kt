package app.playback5

import app.account.TrackAccessState
import app.user.UserRepository

class FetchCachedItemAction(holder: UserSourceHolder) {
    public final val holder: UserSourceHolder

    init {
        this.holder = holder;
    }

    /**
     * Yields the user's access state, or null when fetchUserInfo returns null.
     */
    public suspend operator fun invoke(): Any? {
        val safeAccess: TrackAccessState? = (this.holder.userSource as UserRepository).fetchUserInfo() as TrackAccessState?;
        return safeAccess;
    }
}
