/*
 * Holds two flush configs, one initial and one used after the first flush.
 */
package app.tracking2

data class LogConfigs(
    val initial: FlushConfig,
    val afterFirstFlush: FlushConfig
)
