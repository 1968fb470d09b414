package playback.action

import actions.PlayerAction
import app.media2.PlaybackStopper
import app.playback.PlaybackScope
import app.replay.ReplayReason
import content.ContentId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import playback.model.AudioItem
import playback.model.DispatchTrigger

/**
 * The shared player's error handler ("SharedPlayerErrorHandler"): the queue state it reads
 * ([provider]), the [stopper] it stops playback with, the messages it shows, and what it needs to
 * skip to the next item it may play ([session], [restrictionChecker], [playbackGate],
 * [actionDispatcher]). Its work runs in [scope].
 */
class PlaybackOwner(
    @JvmField val provider: PlaybackScope.StateOwner,
    @JvmField val scope: CoroutineScope,
    @JvmField val toasterRef: Lazy<*>,
    @JvmField val keyboardController: Any?,
    @JvmField val dismisser: Dismisser,
    @JvmField val session: Session,
    @JvmField val restrictionChecker: RestrictionChecker,
    @JvmField val playbackGate: PlaybackGate,
    @JvmField val actionDispatcher: ActionDispatcher,
    @JvmField val onPlayNextHandled: () -> Unit,
) : ActionDescriptor {
    /** Set once the playback core's stopper is built over the player this handler serves. */
    lateinit var stopper: PlaybackStopper

    /** Starts the current item again ([restartOptions] the reason), e.g. behind a live window. */
    val restartSource: (ReplayReason) -> Any? = { reason -> scope.launch { stopper.player.reset(reason) } }
    val restartOptions: ReplayReason = ReplayReason.Other

    /** Prepares the player's media again and resumes where it stands. */
    fun recover() {
        scope.launch { stopper.player.seek(true) }
    }

    /** The player's state, as the play-next step reads it. */
    class Session(@JvmField val state: StateFlow<*>)

    fun interface Dismisser {
        fun dismiss()
    }

    fun interface ActionDispatcher {
        fun dispatch(action: PlayerAction, trigger: DispatchTrigger)
    }

    /** Where the items already playing are known. */
    class PlaybackGate(@JvmField val store: Store) {
        fun interface Store {
            suspend fun isPlaying(entity: Any, item: AudioItem): Boolean
        }
    }

    /** The user's content rules: which items may be played next. */
    class RestrictionChecker(
        @JvmField val session: UserSession,
        @JvmField val ruleDao: RuleDao,
        @JvmField val typeFilter: TypeFilter,
        @JvmField val contentMatcher: Matcher<ContentId>,
        @JvmField val idMatcher: Matcher<String>,
        @JvmField val tagMatcher: Matcher<ContentId>,
    )

    fun interface UserSession {
        fun userId(): String
    }

    fun interface RuleDao {
        fun rulesFor(userId: String, contentId: ContentId): List<Rule>
    }

    fun interface TypeFilter {
        fun enabledTypes(): Set<String>
    }

    fun interface Matcher<K> {
        fun matches(key: K, value: String, type: String): Boolean
    }

    /** A rule of [type] over [value], matched by content, by [targetId] or by tag ([mode]). */
    class Rule(@JvmField val type: String, @JvmField val value: String, @JvmField val mode: Mode, @JvmField val targetId: String)

    enum class Mode { CONTENT, ID, TAG }
}
