// Stand-in for the video player SDK's tracked ad kind (ru.yandex.video.player.impl.tracking.event.TrackingAdType).
// No caller names a constant yet.
package ru.yandex.video.player.impl.tracking.event

enum class TrackingAdType
