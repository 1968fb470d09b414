package app.playback3

import app.playback.data.AdInfo
import app.playback.tracks.Track
import ru.yandex.video.data.dto.VideoData
import ru.yandex.video.player.PlaybackException

/**
 * Unlike PlayerEventListener, every method here has a default no-op body, so an empty
 * implementation compiles and ignores all events. Some events mirror PlayerEventListener but
 * differ in signature. onPlaybackFailed takes a nullable error, while onError takes a non-null
 * one. onInitialized is optional, while onInitialize is abstract. onTracksChanged always delivers
 * all three tracks together and none of them is null.
 */
interface PlayerStateListener {

    /**
     * @param timeInMs текущее время воспроизведения в мс
     */
    fun onSeekBack(timeInMs: Long) {}

    /**
     * Вызывается при окончании воспроизведения.
     */
    fun onPlayFinished() {}

    /**
     * Вызывается на паузе воспроизведения.
     */
    fun onPauseState() {}

    /**
     * Вызывается при обновлении текущего момента воспроизведения.
     */
    fun onTimeUpdate(timeInMs: Long) {}

    fun onLiveEdge() {}

    /**
     * Like onTimeUpdate, this receives a position in milliseconds, but it is a separate callback.
     */
    fun onPositionSet(timeInMs: Long) {}

    /**
     * @param videoData данные видео
     */
    fun onVideoDataChanged(videoData: VideoData) {}

    /**
     * Optional here, unlike the abstract onInitialize in PlayerEventListener.
     */
    fun onInitialized() {}

    /**
     * Вызывается при закрытии сессии воспроизведения.
     */
    fun onSourceClosed() {}

    /**
     * Вызывается при окончании воспроизведения.
     */
    fun onEnded() {}

    /**
     * @param hidedPlayer скрытый плеер
     */
    fun onPlayerHidden(hidedPlayer: Any) {}

    /**
     * @param videoData данные видео
     *
     * @see [VideoData]
     */
    fun onVideoDataUpdated(videoData: VideoData) {}

    /**
     * Вызывается при смене медиа-элемента плейлиста.
     *
     * @param adInfo текущий медиа-элемент.
     */
    fun onCurrentItemChanged(adInfo: AdInfo?) {}

    /**
     * Вызывается при смене медиа-элемента плейлиста.
     *
     * @param adInfo текущий медиа-элемент.
     */
    fun onMediaItemSwitched(adInfo: AdInfo?) {}

    /**
     * Вызывается при подготовке плейлиста рекламных роликов.
     *
     * @param adList список элементов плейлиста рекламы.
     */
    fun onAdListLoaded(adList: ArrayList<AdInfo>) {}

    /**
     * Вызывается при обновлении дорожек.
     *
     * @param audioTrack аудиодорожка.
     * @param subtitlesTrack дорожка субтитров.
     * @param videoTrack видеодорожка.
     */
    fun onTracksChanged(audioTrack: Track, subtitlesTrack: Track, videoTrack: Track) {}

    /**
     * Вызывается на старте воспроизведения.
     */
    fun onStartPlayback() {}

    fun onReleased() {}

    fun onStopPlayback() {}

    fun onResumed() {}

    /**
     * Вызывается при начале буферизации.
     */
    fun onBufferStart() {}

    /**
     * Вызывается, когда завершается перемотка.
     */
    fun onSeekEnded() {}

    /**
     * Вызывается, когда происходит ошибка.
     *
     * @param error ошибка.
     */
    fun onPlaybackFailed(error: PlaybackException?) {}

    /**
     * Вызывается при смене параметра repeatMode.
     *
     * @param repeatMode текущий режим повтора.
     */
    fun onRepeatChanged(repeatMode: RepeatMode) {}

    /**
     * Вызывается при смене параметра playWhenReady.
     *
     * @param playWhenReady флаг, показывающий, планируется ли воспроизведение при готовности.
     */
    fun onPlayingChanged(playWhenReady: Boolean) {}

    fun onIdle() {}

    /**
     * The unit of time is not stated here, unlike the millisecond callbacks above.
     */
    fun onTimeShifted(time: Long) {}

    /**
     * Callback, на каждое обновление [timeInMs] и [buffer].
     * @param timeInMs текущее время воспроизведения в мс
     * @param buffer позиция в миллисекундах, до которой данные уже загружены
     * */
    fun onBufferedUpdate(timeInMs: Long, buffer: Long) = Unit

    /**
     * Has a default no-op body like every other callback in this interface.
     */
    fun onReset() {}
}
