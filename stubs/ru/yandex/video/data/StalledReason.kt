// Stand-in for the video player SDK's stall cause (ru.yandex.video.data.StalledReason).
// No caller names a constant yet.
package ru.yandex.video.data

enum class StalledReason
