package model

import app.playable.PlaybackChangeKind
import app.playable.PlaybackSnapshot

/** What the queue controller asks of the player; CommandCollector carries it out. */
sealed interface PlaybackCommand

/**
 * Plays [playable]. [mode] says where: [StartMode.START] at [startPosition] (or the playable's own
 * position), [StartMode.RESUME] where the player stands, [StartMode.RESTART] at the playable's own
 * position. [params] is why the item changes, [extras] whether it plays once ready.
 */
data class Play(
    val playable: PlaybackSnapshot,
    val mode: StartMode,
    val startPosition: Long?,
    val params: PlaybackChangeKind,
    val extras: Boolean,
) : PlaybackCommand

data object Stop : PlaybackCommand

enum class StartMode { START, RESUME, RESTART }

/** The kind of content a playable is, as the player announces it while preparing. */
sealed interface ContentKind
data object Music : ContentKind
data object Podcast : ContentKind
data object Audiobook : ContentKind
data object Radio : ContentKind
data object Video : ContentKind
data object Live : ContentKind
data object Episode : ContentKind
data object Playlist : ContentKind
data object Mix : ContentKind
data object Preview : ContentKind

/** The player's status as the queue controller sees it. */
sealed interface PlayerStatus
data object Idle : PlayerStatus
data object Resuming : PlayerStatus
data class Preparing(val kind: ContentKind) : PlayerStatus

val PreparingMusic: PlayerStatus = Preparing(Music)
val PreparingPodcast: PlayerStatus = Preparing(Podcast)
val PreparingAudiobook: PlayerStatus = Preparing(Audiobook)
val PreparingRadio: PlayerStatus = Preparing(Radio)
val PreparingVideo: PlayerStatus = Preparing(Video)
val PreparingLive: PlayerStatus = Preparing(Live)
val PreparingEpisode: PlayerStatus = Preparing(Episode)
val PreparingPlaylist: PlayerStatus = Preparing(Playlist)
val PreparingMix: PlayerStatus = Preparing(Mix)
val PreparingPreview: PlayerStatus = Preparing(Preview)
