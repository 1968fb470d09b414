package Ud

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** A coroutine scope over its context, as the playback config holders keep it. */
class M_2(override val coroutineContext: CoroutineContext) : CoroutineScope
