package app.tracking2

import java.util.concurrent.TimeUnit

/** How often a batch is flushed and how old it may grow, in [unit]; the first flush may run at once. */
data class FlushConfig(
    val period: Long,
    val batchAge: Long,
    val unit: TimeUnit,
    val startImmediately: Boolean,
)
