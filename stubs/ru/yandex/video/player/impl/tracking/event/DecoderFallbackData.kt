// Stand-in for the video player SDK's VIDEO_DECODER_FALLBACK payload
// (ru.yandex.video.player.impl.tracking.event.DecoderFallbackData).
package ru.yandex.video.player.impl.tracking.event

data class DecoderFallbackData(val failedDecoder: String?, val fallbackDecoder: String?)
