package app.player4

import android.content.Context
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicMarkableReference
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.ensureActive
import logging.Logger
import player.NoOpPlayer
import player.Player
import player.PlayerParams
import player.PlayerType
import playerconfig.PlayerConfig
import playerholder.PlayerHolder
import smartswap.ExoPlayerFactory

/**
 * Each field holds a different type depending on which members run; every read casts it to the
 * type that member expects.
 */
class PlayerProvider() : A2.b_2, fd.l_2 {
    @JvmField
    var plainListener: Any? = null

    @JvmField
    var copyListener: Any? = null

    @JvmField
    var pending: Any? = null

    @JvmField
    var scope: Any? = null

    @JvmField
    var name: Any? = null

    @JvmField
    var host: Any? = null

    @JvmField
    var arguments: Any? = null

    constructor(id: String, storage: P4.b_2, handler: F7.c_2) : this() {
        plainListener = E3.b_2(this, false)
        copyListener = E3.b_2(this, true)
        val buffer = L4.n_2()
        buffer.b = ArrayList<Any?>()
        buffer.a = 128
        pending = buffer
        scope = AtomicMarkableReference<Any?>(null, false)
        name = id
        host = L4.g_2(storage)
        arguments = handler
    }

    override fun D() {
        val args = arguments as HashMap<Any?, Any?>
        val loader = name as P4.b_2
        val classId = copyListener as md.b_2
        var skip = false
        // Skip when the class id equals Kc.a_2.b and its "value" argument wraps a class that
        // loader.c0 accepts.
        if (classId == Kc.a_2.b) {
            val value = args[md.e_2.e("value")]
            val classValue = value as? rd.r_2
            if (classValue != null) {
                val normalClass = classValue.a as? rd.p_2
                if (normalClass != null) {
                    skip = loader.c0(normalClass.a.a)
                }
            }
        }
        if (skip) return
        // A class id that loader.c0 accepts is also skipped, so no annotation is added.
        if (loader.c0(classId)) return
        val annotation = Pc.c_2((plainListener as Oc.e_2).I(), args, scope as Oc.O_2)
        (pending as MutableList<Any?>).add(annotation)
    }

    override fun E(key: md.e_2, enumClassId: md.b_2, entryName: md.e_2) {
        val enumValue = rd.i_2(enumClassId, entryName)
        (arguments as HashMap<Any?, Any?>).put(key, enumValue)
    }

    override fun F(key: md.e_2, value: rd.f_2) {
        // Wrapped as rd.r_2 around rd.p_2, the same shape D unwraps when checking the "value"
        // argument.
        val classValue = rd.r_2(rd.p_2(value))
        (arguments as HashMap<Any?, Any?>).put(key, classValue)
    }

    override fun G(classId: md.b_2, key: md.e_2): fd.l_2 {
        val list = ArrayList<Any?>()
        val source = Oc.O_2.P
        val target = (host as P4.b_2).e0(classId, source, list)
        return Bf.c_2(target, this, key, list)
    }

    override fun H(key: md.e_2, value: Any?) {
        val constant = P4.b_2.v(host as P4.b_2, key, value)
        (arguments as HashMap<Any?, Any?>).put(key, constant)
    }

    override fun K(key: md.e_2): fd.m_2 {
        return F7.c_2(host as P4.b_2, key, this)
    }

    // Cancels the previous job, if any, and launches anew under a fresh job.
    suspend fun start(coroutineScope: Xd.e_2) {
        // cancelAndJoin suspends until the previous job has finished, so the new job is stored
        // only after the old one is done.
        val job = Job()
        val previousJob = plainListener as Job?
        if (previousJob != null) {
            previousJob.cancelAndJoin()
        }
        plainListener = job
        name = w7.a_2.b(coroutineScope, job, 2, 0, scope as app.dispatch6.D_2, 12)
    }

    override fun get(): Any {
        val context = (host as A0.b_2).a as Context
        val backends = (arguments as jc.a_2).get() as z2.f_2
        val store = (name as jc.a_2).get() as F2.d_2
        val scheduler = (plainListener as ye.K_2).get() as E2.d_2
        val executor = (copyListener as jc.a_2).get() as Executor
        val guard = (pending as jc.a_2).get() as G2.c_2
        val wallClock = q4.e_2(2)
        val uptimeClock = i8.m_2()
        val metrics = (scope as jc.a_2).get() as F2.c_2
        return E2.m_2(context, backends, store, scheduler, executor, guard, wallClock, uptimeClock, metrics)
    }

    companion object {
        @JvmStatic
        suspend fun checkAll(provider: PlayerProvider, request: ma.a_2): Boolean {
            for (item in request.a) {
                // Throws CancellationException if the caller was cancelled, ending the check
                // between items; an empty request yields true.
                coroutineContext.ensureActive()
                val checker = provider.host as ma.z_2
                if (!checker.c(item as ga.c_2)) return false
            }
            return true
        }

        @JvmStatic
        suspend fun replacePlayer(
            provider: PlayerProvider,
            currentPlayer: Player,
            requiredType: PlayerType,
            notifyRelease: Boolean
        ): Any? {
            Logger.log(3, "SmartSwapPlayerWrapper", "replaceCurrentPlayer(requiredType=$requiredType, notifyRelease=$notifyRelease)", null)
            // Returns null without touching the current player when it already has the required
            // type.
            if (requiredType == currentPlayer.type()) return null

            Logger.log(3, "SmartSwapPlayerWrapper", "getPlayerFor(requiredType=$requiredType)", null)
            val newPlayer: Player = if (requiredType == currentPlayer.type()) {
                currentPlayer
            } else {
                when (requiredType) {
                    PlayerType.EXO_PLAYER -> {
                        val factory = (provider.name as Lazy<ExoPlayerFactory>).value
                        val config = (provider.copyListener as Lazy<PlayerConfig>).value
                        factory.create(
                            provider.arguments as PlayerParams,
                            provider.plainListener as Ud.Q_2,
                            provider.host as Ud.Q_2,
                            config
                        )
                    }
                    // The when is an expression, so a new PlayerType entry must be handled here
                    // before this compiles.
                    PlayerType.IDLE, PlayerType.TEST, PlayerType.MEDIA_PLAYER, PlayerType.CHROMECAST,
                    PlayerType.GLAGOL_CAST, PlayerType.YNISON_CAST, PlayerType.VIDEO_CLIP -> {
                        Logger.log(6, "SmartSwapPlayerWrapper", "Unsupported player type met: $requiredType", null)
                        // Unsupported types fall back to NoOpPlayer instead of throwing.
                        NoOpPlayer
                    }
                }
            }

            // Covers a current NoOpPlayer asked for another unsupported type: same instance,
            // nothing to swap.
            if (currentPlayer == newPlayer) return null
            // The new player is prepared before the current one stops; the holder switches only
            // after the stop.
            newPlayer.prepare()
            val holder = provider.pending as PlayerHolder
            currentPlayer.stop()
            holder.attach(newPlayer)
            provider.scope = newPlayer
            return currentPlayer.release(notifyRelease)
        }
    }
}
