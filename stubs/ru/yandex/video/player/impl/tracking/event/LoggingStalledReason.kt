// Stand-in for the video player SDK's logged stall cause (ru.yandex.video.player.impl.tracking.event.LoggingStalledReason).
// Only the cause the audio player's control logs a rebuffer with.
package ru.yandex.video.player.impl.tracking.event

enum class LoggingStalledReason { REBUFFERING }
