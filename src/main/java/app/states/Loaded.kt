package app.states

import app.results.LoadResult

/** The state after a load: its result. */
data class Loaded(val result: LoadResult)
