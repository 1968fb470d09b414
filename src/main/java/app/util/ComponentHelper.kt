/*
 * Gathers unrelated helpers in one class, which is also a crossfade resolver, an HLS playlist
 * parser factory and a task continuation that yields true. Its companion keeps a singly linked
 * list rooted at we.e_2.l, ordered by time remaining. scheduleTimeout creates the root and starts
 * a daemon thread on first use, inserts nodes in order, and signals we.e_2.i when a node lands at
 * the front. awaitTimeout waits on we.e_2.i and unlinks the front node once its time is due.
 * Because awaitTimeout reads the root with !!, scheduleTimeout must have run at least once before
 * it. isGoogleSigned hands its certificate comparison to matchSignature.
 */
package app.util

import J3.m_2
import J3.n_2
import J3.o_2
import android.content.pm.PackageInfo
import android.graphics.Rect
import android.util.Log
import android.view.ContextThemeWrapper
import app.crossfade.CrossfadeResolveResult
import app.crossfade.CrossfadeResolver
import app.disclaimer.ContentRating
import app.disclaimer.Disclaimer
import app.disclaimer.DisclaimerGate
import app.crossfade.PlayableHolder
import app.playable.Playable
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory
import com.google.android.exoplayer2.upstream.ParsingLoadable
import androidx.core.util.Preconditions
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.material.resources.MaterialResources
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.tracing.FirebaseTrace
import okhttp3.Response
import java.util.concurrent.TimeUnit

class ComponentHelper : SuccessContinuation<Any?, Boolean>, CrossfadeResolver, HlsPlaylistParserFactory {

    /**
     * The result always carries nextPlayable and current unchanged, and only the flag varies.
     * Example: when current is not a PlayableHolder, currentType is null, so an eligible next item
     * crossfades only if its own sourceType is also null.
     */
    override fun resolve(current: Playable?, nextPlayable: Playable, force: Boolean): CrossfadeResolveResult {
        val crossfade: Boolean
        // Crossfade only when the next item differs from the current one, is audio, has
        // transitions on, and has the same sourceType instance (===) as the current audio item.
        if (nextPlayable != current && nextPlayable is PlayableHolder) {
            if (nextPlayable.crossfadeEligible) {
                val currentAudio = if (current is PlayableHolder) current else null
                val currentType = currentAudio?.sourceType
                crossfade = nextPlayable.sourceType === currentType
            } else {
                crossfade = false
            }
        } else {
            crossfade = false
        }
        return CrossfadeResolveResult(nextPlayable, current, crossfade)
    }

    /**
     * Builds a parser with no multivariant context; the overload below passes both playlists
     * through.
     */
    override fun createPlaylistParser(): ParsingLoadable.Parser<HlsPlaylist> {
        return HlsPlaylistParser()
    }

    /**
     * Returns one entry per registrar component, in the same order. A named component gets a
     * factory that pushes a trace under its name, calls the original factory and pops the trace in
     * finally, so the stack stays balanced even when creation throws. Unnamed components pass
     * through unchanged.
     */
    fun processRegistrar(registrar: ComponentRegistrar): List<*> {
        val list = ArrayList<Any>()
        for (component in registrar.components as List<Component<Any?>>) {
            var result = component
            val name = component.name
            if (name != null) {
                val factory = ComponentFactory { container ->
                    FirebaseTrace.pushTrace(name)
                    try { component.factory.create(container) } finally { FirebaseTrace.popTrace() }
                }
                result = component.withFactory(factory)
            }
            list.add(result)
        }
        return list
    }

    /**
     * Ignores its input and completes at once with true, so a task chained through this
     * continuation succeeds whenever the prior task did.
     */
    override fun then(o: Any?): Task<Boolean> {
        return Tasks.forResult(true)
    }

    override fun createPlaylistParser(playlist: HlsMultivariantPlaylist, previousPlaylist: HlsMediaPlaylist?): ParsingLoadable.Parser<HlsPlaylist> {
        return HlsPlaylistParser(playlist, previousPlaylist)
    }

    companion object {
        @JvmField
        var instance: ComponentHelper? = null

        @JvmStatic
        fun scheduleTimeout(node: we.e_2, timeoutNanos: Long, hasDeadline: Boolean) {
            // The root and its daemon thread are created only on the first call; later calls reuse
            // them.
            if (we.e_2.l == null) {
                we.e_2.l = we.e_2()
                val thread: Thread = we.b_2("Okio Watchdog")
                thread.isDaemon = true
                thread.start()
            }
            val now = System.nanoTime()
            // Example: with timeoutNanos 5,000, a deadline 3,000 ns away and now at 100,000, g
            // becomes min(5,000, 3,000) + 100,000 = 103,000, so the earlier limit wins.
            if (timeoutNanos != 0L && hasDeadline) {
                node.g = Math.min(timeoutNanos, node.deadlineNanoTime() - now) + now
            } else if (timeoutNanos != 0L) {
                node.g = timeoutNanos + now
            } else {
                // With neither a timeout nor a deadline there is nothing to schedule, so the call
                // throws AssertionError.
                if (!hasDeadline) {
                    throw AssertionError()
                }
                node.g = node.deadlineNanoTime()
            }
            val remaining = node.g - now
            var previous = we.e_2.l!!
            var next: we.e_2?
            // Keep the queue sorted by time remaining.
            while (true) {
                next = previous.f
                // The walk stops only at a node with strictly more time left, so the new node goes
                // after any nodes with an equal time.
                if (next == null || remaining < next.g - now) {
                    break
                }
                previous = next
            }
            node.f = next
            previous.f = node
            // Only an insertion at the front changes the earliest time, so only then is the waiter
            // woken to recompute its wait.
            if (previous === we.e_2.l) {
                we.e_2.i.signal()
            }
        }

        @JvmStatic
        fun stripBody(response: Response?): Response? {
            var result = response
            // A null response, or one whose body is already null, is returned as is. Otherwise a
            // rebuilt copy with the body cleared is returned.
            if (result?.body != null) {
                result = result.newBuilder().body(null).build()
            }
            return result
        }

        @JvmStatic
        fun reportDecodeFailure(logger: Sa.a_2, message: String?) {
            // A null message appears as the literal text null in the logged line.
            logger.r("Failed to decode body. $message")
        }

        @JvmStatic
        @Throws(InterruptedException::class)
        fun awaitTimeout(): we.e_2? {
            val head = we.e_2.l!!
            val node = head.f
            // For an empty list, it waits up to we.e_2.j milliseconds. It returns the root only if
            // the list is still empty and at least we.e_2.k nanoseconds have passed; otherwise it
            // returns null.
            if (node == null) {
                val startNanos = System.nanoTime()
                we.e_2.i.await(we.e_2.j, TimeUnit.MILLISECONDS)
                val headAfterWait = we.e_2.l!!
                return if (headAfterWait.f == null && System.nanoTime() - startNanos >= we.e_2.k) we.e_2.l else null
            }
            val now = System.nanoTime()
            val waitNanos = node.g - now
            // The front node is not yet due. Example: g at 103,000 with now at 101,000 waits 2,000
            // ns. It then returns null so the caller re-checks, because an insertion may have
            // signalled before the wait ran out.
            if (waitNanos > 0L) {
                we.e_2.i.await(waitNanos, TimeUnit.NANOSECONDS)
                return null
            }
            val currentHead = we.e_2.l!!
            // The due node is unlinked from the root and its own link is cleared, so it no longer
            // refers into the list.
            currentHead.f = node.f
            node.f = null
            node.e = 2
            return node
        }

        @JvmStatic
        fun createCalendarItemStyle(context: ContextThemeWrapper, styleResId: Int): ComponentHelper {
            // Rejects a styleResId of 0 before any attribute is read. The insets are read at
            // indices 0 for left, 2 for top, 1 for right and 3 for bottom.
            Preconditions.checkArgument(styleResId != 0, "Cannot create a CalendarItemStyle with a styleResId of 0")
            val attributes = context.obtainStyledAttributes(styleResId, com.music.radio.R.styleable.MaterialCalendarItem)
            val left = attributes.getDimensionPixelOffset(0, 0)
            val top = attributes.getDimensionPixelOffset(2, 0)
            val right = attributes.getDimensionPixelOffset(1, 0)
            val bottom = attributes.getDimensionPixelOffset(3, 0)
            val insets = Rect(left, top, right, bottom)
            MaterialResources.getColorStateList(context, attributes, 4)
            MaterialResources.getColorStateList(context, attributes, 9)
            MaterialResources.getColorStateList(context, attributes, 7)
            attributes.getDimensionPixelSize(8, 0)
            ShapeAppearanceModel.builder(context, attributes.getResourceId(5, 0), attributes.getResourceId(6, 0)).build()
            // The typed array is recycled after its last read; it must not be read afterwards.
            attributes.recycle()
            val style = ComponentHelper()
            // A negative inset throws IllegalArgumentException, even though the style object has
            // already been built.
            Preconditions.checkArgumentNonnegative(insets.left)
            Preconditions.checkArgumentNonnegative(insets.top)
            Preconditions.checkArgumentNonnegative(insets.right)
            Preconditions.checkArgumentNonnegative(insets.bottom)
            return style
        }

        @JvmStatic
        fun resolveDisclaimerRating(disclaimersOld: List<*>, disclaimersNew: List<*>): ContentRating? {
            // Blocks until the gate is released.
            DisclaimerGate.ready.await()
            for (item in disclaimersOld) {
                val disclaimer = item as Disclaimer
                val rating = when (disclaimer.ordinal) {
                    0, 1, 2 -> null
                    3 -> ContentRating.Explicit
                    4 -> ContentRating.Age18
                    else -> throw NoWhenBranchMatchedException()
                }
                if (rating != null) {
                    return rating
                }
            }
            return null
        }

        @JvmStatic
        fun isEndToEnd(header: String?): Boolean {
            return !"Connection".equals(header, ignoreCase = true) && !"Keep-Alive".equals(header, ignoreCase = true) &&
                !"Proxy-Authenticate".equals(header, ignoreCase = true) && !"Proxy-Authorization".equals(header, ignoreCase = true) &&
                !"TE".equals(header, ignoreCase = true) && !"Trailers".equals(header, ignoreCase = true) &&
                !"Transfer-Encoding".equals(header, ignoreCase = true) && !"Upgrade".equals(header, ignoreCase = true)
        }

        @JvmStatic
        fun matchSignature(info: PackageInfo, vararg certificates: m_2): m_2? {
            val signatures = info.signatures ?: return null
            if (signatures.size != 1) {
                Log.w("GoogleSignatureVerifier", "Package has more than one signature.")
                return null
            }
            val signature = n_2(signatures[0].toByteArray())
            for (certificate in certificates) {
                if (certificate.equals(signature)) {
                    return certificate
                }
            }
            return null
        }

        @JvmStatic
        fun isGoogleSigned(info: PackageInfo?): Boolean {
            val allowAllCertificates: Boolean
            if (info != null &&
                ("com.android.vending" == info.packageName || "com.google.android.gms" == info.packageName)
            ) {
                val applicationInfo = info.applicationInfo
                // 0x81: system app or updated system app
                allowAllCertificates = applicationInfo != null && (applicationInfo.flags and 0x81) != 0
            } else {
                allowAllCertificates = true
            }
            return info != null && info.signatures != null &&
                (if (allowAllCertificates) matchSignature(info, *o_2.a) else matchSignature(info, o_2.a[0])) != null
        }
    }
}
