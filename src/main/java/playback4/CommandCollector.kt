/*
 * Turns queue-controller commands and refresh signals into player actions. A Play command first
 * picks a start position by its mode ordinal, then prepares the player with it and passes on the
 * item's details. A Stop command sets the Idle status before stopping the player. A refresh signal
 * runs ApplyTrackJob on the player dispatcher.
 */
package playback4

import dispatch.playerDispatcher
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import model.Audiobook
import model.Episode
import model.Idle
import model.Live
import model.Mix
import model.Music
import model.Play
import model.PlaybackCommand
import model.Playlist
import model.Podcast
import model.PreparingAudiobook
import model.PreparingEpisode
import model.PreparingLive
import model.PreparingMix
import model.PreparingMusic
import model.PreparingPlaylist
import model.PreparingPodcast
import model.PreparingPreview
import model.PreparingRadio
import model.PreparingVideo
import model.Preview
import model.Radio
import model.Resuming
import model.Stop
import model.Video

internal class CommandCollector(
    private val owner: PlaybackStateOwner,
) : FlowCollector<PlaybackCommand> {

    override suspend fun emit(value: PlaybackCommand) {
        when (value) {
            is Play -> {
                val playable = value.playable
                // The mode decides where playback starts.
                val position =
                    when (value.mode.ordinal) {
                        // Ordinal 0 first sets a preparing status that matches the item's kind, so
                        // the status shows what is loading before prepare is called.
                        0 -> {
                            owner.player.applyStatus(
                                when (playable.kind()) {
                                    Music -> PreparingMusic
                                    Podcast -> PreparingPodcast
                                    Audiobook -> PreparingAudiobook
                                    Radio -> PreparingRadio
                                    Video -> PreparingVideo
                                    Live -> PreparingLive
                                    Episode -> PreparingEpisode
                                    Playlist -> PreparingPlaylist
                                    Mix -> PreparingMix
                                    Preview -> PreparingPreview
                                },
                            )

                            // An explicit start position is used when present; if startPosition is
                            // null, the item's own default position is used.
                            value.startPosition ?: playable.defaultPosition()
                        }

                        1 -> owner.player.applyStatus(Resuming)

                        // Ordinal 2 always starts from the default position, ignores startPosition
                        // and leaves the status unchanged.
                        2 -> playable.defaultPosition()

                        else -> throw NoWhenBranchMatchedException()
                    }
                owner.player.prepare(playable, position, value.params, value.extras, value.mode)
                owner.player.updateDetails(playable.details())
            }
            Stop -> {
                owner.player.applyStatus(Idle)
                owner.player.stop()
            }
        }
    }
}

internal class RefreshCollector(
    private val owner: PlaybackStateOwner,
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        // withContext suspends until the job finishes, so the next refresh signal is not handled
        // before the current one is done.
        withContext(playerDispatcher(), ApplyTrackJob(owner))
    }
}
