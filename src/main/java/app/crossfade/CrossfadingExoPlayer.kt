package app.crossfade

import C3.E_2
import C3.F_2
import C3.J_2
import J2.B0_2
import J2.D0_2
import J2.V_2
import J2.i_2
import J2.m0_2
import J2.n_2
import J2.o0_2
import J2.q0_2
import K2.b_2
import android.media.AudioManager
import android.os.Looper
import android.util.Log
import app.stations.search.WrappedFlow
import flowutil.collectIn
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.launch
import logging.Logger2
import playable.Playable
import app.crossfade.PlayableHolder
import playable.SourceType
import playerstate.createScope
import suppression.SuppressionFlag2
import x3.s_2

private const val TAG = "CrossfadingExoPlayerImpl"

/**
 * Almost every n_2 member reads from or acts on primaryPlayer only. Listener lists are kept here
 * so swapPlayers can move them to whichever player is primary.
 */
class CrossfadingExoPlayer(
    val playerFactory: () -> CrossfadePlayer,
    val loadControl: WrappedFlow,
    val nextPlayableFlow: StateFlow<Playable?>,
    val playerAction: (q0_2) -> Unit,
    context: CoroutineDispatcher,
) : n_2 {
    /**
     * Only prepareToPlay creates one, and swapPlayers exchanges it with primaryPlayer.
     */
    var secondaryPlayer: CrossfadePlayer? = null
    /**
     * Enabling forces the crossfade slot to initialize regardless of the type of content it is managing.
     */
    var forceCrossfade = false
    /**
     * The position at which the players are swapped.
     */
    var pendingSwapTime: Long? = null
    /**
     * Set by prepareToPlay when either volume is off 1f; cleared only by resetFades.
     */
    var crossfadeActive = false
    var lastNextPlayable: Playable? = null
    var pendingFadeSchedule: FadeSchedule? = null
    var primaryPlayer: CrossfadePlayer = playerFactory()
    val coroutineScope = CoroutineScope(context)
    val suppressionFlag = SuppressionFlag2(suppress = false)
    val playerStateFlow = createScope(suppressionFlag, context)
    val listeners = ArrayList<o0_2>()
    val analyticsListeners = ArrayList<b_2>()
    val nextPlayableState = MutableStateFlow<Playable?>(null)
    /**
     * Both flows at 1f mean no fade is applied. prepareToPlay and setPlayWhenReadyInternal test
     * for exactly 1f.
     */
    val secondaryVolume = MutableStateFlow(1f)
    val primaryVolume = MutableStateFlow(1f)

    init {
        Logger2.log(Log.DEBUG, TAG, "init crossfade exo player", null)
        // c() routes through setPlayWhenReadyInternal(false), so the secondary follows only when
        // primaryVolume is 1f.
        suppressionFlag.addCallback { c() }
        // Each collector looks up the current primary or secondary on every value, so after a swap
        // the same flows drive the exchanged players.
        primaryVolume.collectIn(coroutineScope) { volume ->
            primaryPlayer.fadeProcessor.setFadeProgress(volume)
        }
        secondaryVolume.collectIn(coroutineScope) { volume ->
            secondaryPlayer?.fadeProcessor?.setFadeProgress(volume)
        }
    }

    override fun C(): D0_2 = primaryPlayer.player.C()

    /**
     * Removed from both players because after swaps a listener may sit on either one.
     */
    override fun C0(listener: o0_2) {
        listeners.remove(listener)
        primaryPlayer.player.C0(listener)
        secondaryPlayer?.player?.C0(listener)
    }

    override fun F(): Long = primaryPlayer.player.F()

    override fun G(): Int = primaryPlayer.player.G()

    override fun H0() {
        primaryPlayer.player.H0()
    }

    override fun I0(): i_2? = q()

    override fun K(): Int = primaryPlayer.player.K()

    /**
     * Registered on the primary only; swapPlayers moves it on each exchange.
     */
    override fun K0(listener: o0_2) {
        listeners.add(listener)
        primaryPlayer.player.K0(listener)
    }

    override fun L(): Int = primaryPlayer.player.L()

    /**
     * Like K0, this attaches to the primary only and relies on swapPlayers to move it.
     */
    override fun N0(analyticsListener: b_2) {
        analyticsListeners.add(analyticsListener)
        primaryPlayer.player.Q1().f.a(analyticsListener)
    }

    override fun O(): Int = primaryPlayer.player.O()

    override fun O0(): Boolean = primaryPlayer.player.O0()

    override fun Q(): Boolean = primaryPlayer.player.Q()

    override fun R(): Int = primaryPlayer.player.R()

    override fun S0(): Boolean = primaryPlayer.player.d0()

    override fun T(): B0_2 = primaryPlayer.player.T()

    override fun T0(): Boolean = primaryPlayer.player.Q()

    override fun U(): m0_2 = primaryPlayer.player.U()

    override fun V(): Looper = primaryPlayer.player.V()

    /**
     * Both players get a() and playerAction before the scope is cancelled. That cancellation also
     * stops the volume collectors and any launched swapPlayers.
     */
    override fun a() {
        val player = primaryPlayer.player
        player.a()
        playerAction.invoke(player)
        secondaryPlayer?.let {
            val secondary = it.player
            secondary.a()
            playerAction.invoke(secondary)
        }
        coroutineScope.cancel(null)
    }

    /**
     * Pauses the [secondaryPlayer], clears its media items and resets its audio volume.
     */
    fun resetFades() {
        secondaryPlayer?.player?.c()
        val secondary = secondaryPlayer
        if (secondary != null) {
            val player = secondary.player
            player.P1()
            val impl = player.b
            impl.h2()
            val size = impl.o.size
            val toIndex = minOf(Int.MAX_VALUE, size)
            if (size > 0 && toIndex != 0) {
                val info = impl.Y1(toIndex)
                impl.f2(info, 0, 1, false, !info.b.a.equals(impl.k0.b.a), 4, impl.Q1(info), -1)
            }
        }
        // Only secondaryVolume is restored; primaryVolume keeps its value.
        secondaryVolume.value = 1f
        crossfadeActive = false
    }

    override fun b0(): Long = primaryPlayer.player.b0()

    override fun c() {
        setPlayWhenReadyInternal(false)
    }

    fun prepareToPlay(playable: Playable, forceCrossfade: Boolean) {
        // Any volume off 1f means a fade has touched the players.
        if (primaryVolume.value != 1f || secondaryVolume.value != 1f) {
            // Auto clear fades if we receive two calls in a row on this flow
            if (crossfadeActive) {
                resetFades()
            }
            crossfadeActive = true
        }
        this.forceCrossfade = forceCrossfade
        nextPlayableState.value = playable
        // The secondary and its combine collector are created at most once. Later qualifying calls
        // reuse them.
        if (forceCrossfade || (playable as? PlayableHolder)?.sourceType == SourceType.SMART_PREVIEW) {
            if (secondaryPlayer == null) {
                Logger2.log(Log.DEBUG, TAG, "initializing crossfade", null)
                val nextPlayer = playerFactory()
                val player = nextPlayer.player
                // Share the audio session of the primary player.
                var sessionId = primaryPlayer.player.R1()
                player.P1()
                val impl = player.b
                impl.h2()
                if (impl.a0 != sessionId) {
                    // A primary id of 0 gets a fresh id. Without an AudioManager, -1 is stored.
                    if (sessionId == 0) {
                        if (J_2.a < 21) {
                            sessionId = impl.T1(0)
                        } else {
                            val audioManager = impl.e.getSystemService("audio") as AudioManager?
                            if (audioManager == null) {
                                sessionId = -1
                            } else {
                                sessionId = audioManager.generateAudioSessionId()
                            }
                        }
                    } else if (J_2.a < 21) {
                        impl.T1(sessionId)
                    }
                    impl.a0 = sessionId
                    impl.a2(1, 10, sessionId)
                    impl.a2(2, 10, sessionId)
                    impl.l.f(21, J2.r_2(sessionId, 0))
                }
                // Only the speed is copied from the primary; the new player keeps its own second
                // parameter.
                val speed = primaryPlayer.player.U().a
                val parameters = player.U()
                player.g0(m0_2(speed, parameters.b))
                // Assigned before collection starts, so swapPlayers can exchange it.
                secondaryPlayer = nextPlayer
                // Registered through this class's K0, so the listener is in listeners and moves
                // with each swap. C0 removes it from both players on close, and conflate keeps
                // only the latest event.
                val playerEvents = callbackFlow<Unit> {
                    val listener = PlayerEventListener(this)
                    K0(listener)
                    awaitClose { C0(listener) }
                }.conflate()
                // Any of the four sources triggers an emission, and loadControl's value is
                // ignored. Every emission with both playables non-null launches a separate
                // swapPlayers.
                combine(playerEvents, nextPlayableState, nextPlayableFlow, loadControl) { _, current, next, _ ->
                    current to next
                }.collectIn(coroutineScope) { (current, next) ->
                    if (current != null && next != null) {
                        coroutineScope.launch { swapPlayers(current, next) }
                    }
                }
            }
        }
        // Everything from here runs on every call, crossfade or not.
        val player = primaryPlayer.player
        player.P1()
        val impl = player.b
        impl.h2()
        val playWhenReady = impl.x()
        val playerCommand = impl.x.c(2, playWhenReady)
        impl.e2(playerCommand, if (playWhenReady && playerCommand != 1) 2 else 1, playWhenReady)
        val playbackInfo = impl.k0
        if (playbackInfo.e == 1) {
            val clearedInfo = playbackInfo.d(null)
            val preparingInfo = clearedInfo.f(if (!clearedInfo.a.p()) 2 else 4)
            impl.C++
            val handler: F_2 = impl.k.h
            val message: E_2 = F_2.b()
            message.a = handler.a.obtainMessage(0)
            message.b()
            impl.f2(preparingInfo, 1, 1, false, false, 5, -9223372036854775807L, -1)
        }
    }

    override fun d0(): Boolean = primaryPlayer.player.d0()

    override fun e(): Float = primaryPlayer.player.e()

    fun setPlayWhenReadyInternal(playWhenReady: Boolean) {
        primaryPlayer.player.T1(playWhenReady)
        // While a fade has moved primaryVolume off 1f, the secondary is left in its current state.
        if (primaryVolume.value == 1f) {
            secondaryPlayer?.player?.T1(playWhenReady)
        }
    }

    override fun g0(parameters: m0_2?) {
        primaryPlayer.player.g0(parameters)
    }

    override fun h(): Boolean = primaryPlayer.player.h()

    override fun j(): Int = primaryPlayer.player.j()

    override fun j0(): Any? = primaryPlayer.player.j0()

    override fun k(): Boolean = primaryPlayer.player.k()

    override fun k1() {
        primaryPlayer.player.k1()
    }

    override fun m(): Long = primaryPlayer.player.m()

    override fun m1(): Int = primaryPlayer.player.L()

    override fun o(position: Long) {
        primaryPlayer.player.o(position)
        // Any o() call clears secondary fade state after acting on the primary.
        resetFades()
    }

    override fun p(value: Float) {
        primaryPlayer.player.p(value)
        // Applied to both so the secondary matches when it becomes primary.
        secondaryPlayer?.player?.p(value)
    }

    override fun q(): i_2? = primaryPlayer.player.q()

    override fun r(enabled: Boolean) {
        primaryPlayer.player.r(enabled)
    }

    override fun t(): Long = primaryPlayer.player.t()

    override fun t1(): s_2? = primaryPlayer.player.t1()

    override fun u(): Long = primaryPlayer.player.u()

    override fun w(): Long = primaryPlayer.player.w()

    override fun w0(): Boolean = primaryPlayer.player.w0()

    override fun x(): Boolean = primaryPlayer.player.x()

    override fun x1(value: Int): Int {
        primaryPlayer.player.x1(value)
        return 1
    }

    override fun y(): Boolean = primaryPlayer.player.y()

    override fun z(): V_2? = primaryPlayer.player.z()
}
