// Stand-in for the video player SDK's logged stall cause (ru.yandex.video.player.impl.tracking.event.LoggingStalledReason).
// No caller names a constant yet.
package ru.yandex.video.player.impl.tracking.event

enum class LoggingStalledReason
