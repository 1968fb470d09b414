package evgen

import app.screens.EvgenMeta

/** An analytics session of one screen, under its own [id]. */
class EvgenSession(@JvmField val meta: EvgenMeta, @JvmField val id: String)
