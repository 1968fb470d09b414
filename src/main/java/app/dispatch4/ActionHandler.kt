/*
 * Routes values collected from a flow to one of several owners, chosen by the integer kind given
 * at construction. emit casts both the value and the owner to the types that kind expects, so a
 * mismatched pair throws ClassCastException during collection. sendPayload is the kind 6 path,
 * forwarding a message through the owner's dispatcher, signal channel and outbox.
 */
package app.dispatch4

import G.D
import G.j
import G.v_2
import Td.a_2
import Td.l
import Ud.Q_2
import Ud.q
import android.os.Build
import android.view.View
import app.display.LevelHolder
import app.holders.ResultHolder
import app.levels.Level
import app.logging.Logger
import app.media.ExternalMediaSignalsCenter
import app.messaging.CommandMessage
import app.messaging.Message
import app.messaging.MessageSender
import app.messaging.NoticeMessage
import app.model.Event
import app.model.LevelEvent
import app.modes.Mode
import app.processing.EventProcessor
import app.results.LoadResult
import app.session.PlaybackSession
import app.signals.ExternalMediaSignalsHelper
import app.states.Loaded
import app.switching.Switcher
import app.tracking.TrackedState
import app.tracking.Tracker
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.FlowCollector
import x0.f
import x0.t0

class ActionHandler(
	val kind: Int,
	val owner: Any,
) : FlowCollector<Any?> {
	/**
	 * Sends the content by message subtype, then signals the channel when present and pushes the
	 * payload to the outbox.
	 */
	suspend fun sendPayload(message: Message) {
		val sender = owner as MessageSender
		when (message) {
			is CommandMessage -> sender.dispatcher.sendCommand(message.content)
			is NoticeMessage -> sender.dispatcher.sendNotice(message.content)
			else -> throw NoWhenBranchMatchedException()
		}
		(sender.signals.channel as a_2?)?.l(Unit)
		(sender.outbox.flow as Q_2).q(message.payload())
	}

	override suspend fun emit(value: Any?) {
		when (kind) {
			0 -> {
				value as Boolean
				(owner as () -> Unit).invoke()
			}
			1 -> {
				value as Unit
				val session = owner as v_2
				if (Build.VERSION.SDK_INT >= 34) {
					j.a.a(session.D(), session.b as View)
				}
			}
			2 -> {
				value as Boolean
				val switcher = owner as Switcher
				var next = switcher.preferred
				if (!next.available.value) {
					next = switcher.fallback
				}
				val current = switcher.current
				// This is an identity comparison: only a different instance causes the old one to
				// be released, replaced and attached to the current target, so repeated emits with
				// no change skip this block.
				if (current !== next) {
					Logger.log(3, switcher.tag, "Recreating from ${current.mode} to ${next.mode}", null)
					switcher.current.release()
					switcher.current = next
					val target = switcher.target
					if (target != null) {
						next.attach(target)
					}
				}
				// Any active condition blocks; the pending index is reported as an automatic
				// selection only when nothing blocks.
				val blocked = switcher.conditions.any { it.active().value }
				switcher.blocked.value = blocked
				if (!blocked) {
					val index = switcher.current.pendingIndex
					if (index != null) {
						switcher.listener.onSelected(index, Mode.Automatic)
					}
				}
			}
			3 -> {
				value as LoadResult
				val state = (owner as ResultHolder).state
				state.value = Loaded(value)
			}
			4 -> {
				val event = value as LevelEvent
				val target = (owner as LevelHolder).target
				val level = event.level.value
				// Maps the raw level to the enum entry with that value; an unknown value stores
				// null.
				target.value = Level.values().firstOrNull { it.value == level }
			}
			5 -> (owner as Tracker).latest.set(value as TrackedState)
			6 -> sendPayload(value as Message)
			7 -> (owner as EventProcessor).process(value as Event)
			8 -> {
				val isPlaying = value as Boolean
				Logger.log(3, "ExternalMediaSignalsCenter", "onIsPlayingChanged for one of playbacks, isPlaying=$isPlaying", null)
				val helper = (owner as ExternalMediaSignalsCenter).helper as ExternalMediaSignalsHelper?
				if (helper != null) {
					Logger.log(3, "ExternalMediaSignalsHelper", "setPlaying: $isPlaying", null)
					helper.reset()
					helper.isPlaying = isPlaying
					val session = helper.session as PlaybackSession
					// After the reset, a session starts only if not already active and stops and
					// ends only if active, so repeated identical signals neither restart nor
					// double-end it.
					if (isPlaying) {
						if (!(session.active as AtomicBoolean).get()) {
							helper.start()
						}
					} else if ((session.active as AtomicBoolean).get()) {
						helper.stop()
						session.end()
					}
				}
			}
			else -> (owner as t0).a.f((value as Number).toFloat())
		}
	}
}
