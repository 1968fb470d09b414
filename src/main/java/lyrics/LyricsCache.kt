package lyrics

import store.LyricsStore

/** The integration graph's lyrics cache; the root module binds its [store] (ModuleLambda(12)). */
class LyricsCache(val store: LyricsStore)
