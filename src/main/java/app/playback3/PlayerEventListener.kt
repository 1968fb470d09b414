package app.playback3

import app.playback.data.AdInfo
import app.playback.data.StartFromCacheInfo
import com.google.android.exoplayer2.metadata.Metadata
import ru.yandex.video.data.CodecInfo
import ru.yandex.video.data.MediaCodecReuseLog
import ru.yandex.video.data.MediaCodecSelectorLog
import ru.yandex.video.data.StreamType
import ru.yandex.video.data.VideoType
import ru.yandex.video.player.PlaybackException
import ru.yandex.video.player.tracks.TrackType

interface PlayerEventListener {
    /**
     * Вызывается при передаче в плеер метаданных трансляции.
     * @param metadata [Metadata] медиаданные трансляции.
     */
    fun onMetadataChanged(metadata: Metadata?) {}

    /**
     * Вызывается при рендере первого кадра трека.
     */
    fun onTrackFirstFrame(duration: Long, trackType: TrackType?) = Unit

    /**
     * Вызывается при начале перемотки.
     */
    fun onSeekStarted(duration: Long) {}

    /**
     * Вызывается когда плеер проинициализирован.
     *
     * Используется вместе с [onDestroy].
     */
    fun onInitialize()

    /**
     * Вызывается при успешном завершении подготовки.
     */
    fun onPrepared() {}

    /**
     * Вызывается при остановке или завершении воспроизведения.
     */
    fun onStop() {}

    /**
     * @param time текущее время в мс.
     */
    fun onStalled(time: Long) = Unit

    /**
     * Вызывается, когда происходит ошибка.
     *
     * @param exception ошибка.
     */
    fun onError(exception: PlaybackException) {}

    /**
     * Колбек на обновление скорости воспроизведения.
     *
     * @param playbackSpeed скорость воспроизведения.
     * @param isSpeedFixed флаг фиксации скорости
     */
    fun onPlaybackSpeedChanged(playbackSpeed: Float, isSpeedFixed: Boolean) {}

    /**
     * Колбэк вызывается при окончании буферизации.
     */
    fun onBufferingEnd() = Unit

    /**
     * Вызывается при подготовке плейлиста рекламных роликов.
     *
     * @param adList список элементов плейлиста рекламы.
     */
    fun onAdListLoaded(adList: ArrayList<AdInfo>) {}

    /**
     * Вызывается при начале рекламного блока.
     */
    fun onAdBreakStarted() = Unit

    /**
     * Колбек оповещающий о том, что загрузился ролик.
     *
     * @param index позиция ролика в плейлисте.
     * @param offset смещение медиаданных ролика относительно его начала.
     * @param length длина загруженных медиаданных ролика.
     */
    fun onLoadCompleted(index: Int, offset: Long, length: Long) {}

    /**
     * Вызывается на паузе воспроизведения.
     */
    fun onPause() {}

    /**
     * Вызывается при смене размера проигрываемого видео.
     * @param width ширина видео.
     * @param height высота видео.
     */
    fun onVideoSizeChanged(width: Int, height: Int) {}

    /**
     * Вызывается при смене медиа-элемента плейлиста.
     *
     * @param adInfo текущий медиа-элемент.
     */
    fun onMediaItemChanged(adInfo: AdInfo?) {}

    /**
     * Вызывается на возобновлении воспроизведения.
     */
    fun onResume() {}

    /**
     * Вызывается, когда завершается перемотка.
     */
    fun onSeekCompleted() = Unit

    /**
     * Вызывается при готовности к воспроизведению.
     */
    fun onReady() {}

    /**
     * Вызывается при получении текущей позиции воспроизведения.
     * @param timeInMs текущее время воспроизведения в мс.
     */
    fun onPositionChanged(timeInMs: Long) {}

    /**
     * Вызывается при смене субтитров.
     * @param subs текущие сабы.
     * @param isFromExternal флаг, отображающий откуда были получены сабы.
     */
    fun onSubtitleChanged(subs: String?, isFromExternal: Boolean) {}

    /**
     * Вызывается при смене информации о старте воспроизведения из кэша.
     */
    fun onCacheInfoChanged(info: StartFromCacheInfo?) = Unit

    /**
     * Вызывается при получении длительности воспроизведения.
     * @param duration длительность воспроизведения в мс.
     */
    fun onDurationChanged(duration: Long) {}

    /**
     * Вызывается при изменении режима повторения.
     * @param repeatMode текущий [RepeatMode]
     */
    fun onRepeatModeChanged(repeatMode: RepeatMode) {}

    /**
     * Вызывается при смене трека.
     * @param trackType Тип трека.
     * @param id id трека.
     */
    fun onTrackChanged(trackType: TrackType, id: String?) {}

    /**
     * Вызывается при смене типа видео или потока.
     */
    fun onStreamTypeChanged(videoType: VideoType?, streamType: StreamType?) {}

    /**
     * Вызывается при переходе к другому медиа-элементу плейлиста.
     *
     * @param adInfo текущий медиа-элемент.
     * @param reason причина смены медиа-элемента.
     */
    fun onItemTransition(adInfo: AdInfo?, reason: Int) {}

    /**
     * Вызывается при изменении состояния загрузки внутренним плеером.
     */
    fun onLoadingChanged(isLoading: Boolean) = Unit

    /**
     * Вызывается при обновлении текущей позиции/буфера.
     * @param buffer позиция буфера в мс.
     * @param timeInMs текущее время воспроизведения в мс.
     */
    fun onBufferUpdate(buffer: Long, timeInMs: Long) = Unit

    /**
     * Callback, на каждое обновление [timeInMs].
     * @param timeInMs текущее время воспроизведения в мс.
     * @param duration общая длительность медиа элемента в мс.
     * */
    fun onProgress(timeInMs: Long, duration: Long) = Unit

    /**
     * Колбек на обновление текущего смещения.
     */
    fun onTimeShift(time: Long) = Unit

    /**
     * Вызывается при получении данных о декодере, который был выбран плеером для трека.
     *
     * @param trackType тип трека
     * @param decoderName имя декодера
     * @param mediaCodecSelectorLog данные о выборе декодера
     *
     * @see MediaCodecSelectorLog
     */
    fun onDecoderSelected(
        trackType: TrackType?,
        decoderName: String,
        mediaCodecSelectorLog: MediaCodecSelectorLog?,
    ) = Unit


    /**
     * Вызывается при получении данных о декодере, который был повторно использован плеером.
     *
     * @param prevFormat информация об формате предыдущего трека
     * @param codecReuseLog данные об повторном использовании декодера
     *
     * @see MediaCodecReuseLog
     */
    fun onCodecReused(
        prevFormat: CodecInfo?,
        codecReuseLog: MediaCodecReuseLog?,
    ) = Unit

    /**
     * Вызывается при уничтожении плеера.
     *
     * Используется вместе с [onInitialize].
     */
    fun onDestroy()
}
