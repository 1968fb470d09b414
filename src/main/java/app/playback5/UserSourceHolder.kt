package app.playback5

import app.account.UserSource

/** Holds the user source whose cached account info FetchCachedItemAction reads. */
class UserSourceHolder(val userSource: UserSource)
