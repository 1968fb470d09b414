// Stand-in for the video player SDK's START payload (ru.yandex.video.player.impl.tracking.event.StartPlayerData).
package ru.yandex.video.player.impl.tracking.event

data class StartPlayerData(
    val details: Map<String, Any?>,
    val state: StateBasedEventData,
    val initialBandwidthEstimates: Map<String, Long>?,
)
