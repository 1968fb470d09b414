/*
 * Runs playback commands for a PlayerProvider on the IO dispatcher by passing continuation objects
 * to withContext, so each call suspends until its work finishes. pause and play dispatch
 * PauseContinuation and PlayContinuation. load first derives a player type, a flag set and an
 * optional queue state from a PlaybackSnapshot, and then runs LoadTrackWork with them. The
 * callback is invoked only during load, and only when the settings resolve to true.
 */
package app.playback5

import app.dispatch2.MultiLambda
import app.concurrent.ThreadPools as ConcurrentDispatchers
import app.playback7.PlayableFlagResolver
import app.visitor2.QueueStateVisitor
import engine.PlayerEngine
import engine.PlayerFlag
import engine.PlayerType
import app.cache.UnknownBuildTypeException as UnexpectedItemException
import kotlinx.coroutines.withContext
import app.playable.QueueState
import app.player4.PlayerProvider
import app.playable.Identifiable
import app.playable.Playable
import app.playable.PlaybackSnapshot
import app.playable.ContentId as Settings
import app.playable.PlaybackQueue as QueueRequest
import app.playback7.PlayableMapper
import app.registry.ProviderRegistry
import app.registry.VisitorCodecs
import java.util.EnumSet

class SmartSwapPlayerWrapper(val player: PlayerProvider, private val callback: MultiLambda) {
   /** The player provider under the name the seek and unmute commands read it by. */
   val host: PlayerProvider
      get() = player

   suspend fun pause() {
      withContext(ConcurrentDispatchers.io(), PauseContinuation(player))
   }

   suspend fun play() {
      withContext(ConcurrentDispatchers.io(), PlayContinuation(player))
   }

   suspend fun load(snapshot: PlaybackSnapshot, position: Long, playWhenReady: Boolean, reload: Boolean) {
      val playable: Playable = snapshot.getPlayable()
      val settings: Settings = snapshot.getSettings()
      val identity = snapshot.getIdentity()
      // Only an Identifiable identity can be loaded; any other value throws
      // UnexpectedItemException with code 0 before work is dispatched.
      if (identity !is Identifiable) {
         throw UnexpectedItemException(0)
      }
      // Playable.NONE gives no requested type; any other playable is resolved through
      // PlayableMapper(1) and cast to PlayerType.
      val requestedType: PlayerType? = if (playable == Playable.NONE) {
         null
      } else {
         VisitorCodecs.resolve(playable, PlayableMapper(1)) as PlayerType
      }
      // without a requested type the current engine keeps its type
      val playerType: PlayerType = requestedType ?: (player.scope as PlayerEngine).type()
      // A single boolean from the settings drives both flags: when it is true the callback fires
      // and the set holds CROSSFADED and NORMALIZED, and when it is false the set stays empty.
      val enabled = VisitorCodecs.resolve(settings, PlayableFlagResolver()) as Boolean
      val flags = EnumSet.noneOf(PlayerFlag::class.java)
      if (enabled) {
         callback.invoke()
         flags.add(PlayerFlag.CROSSFADED)
      }
      if (enabled) {
         flags.add(PlayerFlag.NORMALIZED)
      }
      val queue: QueueRequest = snapshot.getQueue()
      // An FM queue answers EmptyValue here: it has no queue state of its own to hand the load.
      val queueState = ProviderRegistry.get(snapshot, QueueStateVisitor.READY_STATE) as? QueueState
      // load suspends here until LoadTrackWork has finished on the IO dispatcher.
      withContext(
         ConcurrentDispatchers.io(),
         LoadTrackWork(player, playerType, playWhenReady, playable, reload, position, queue, queueState, flags, identity)
      )
   }
}
