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
import app.playback.AudioPlayable
import app.playback.Playable
import com.google.firebase.components.ComponentRegistrar
import java.util.concurrent.TimeUnit

class ComponentHelper : a4.g_2, CrossfadeResolver, s3.q_2 {

    override fun resolve(current: Playable?, nextPlayable: Playable, force: Boolean): CrossfadeResolveResult {
        val crossfade: Boolean
        // Crossfade only when the next item differs from the current one, is audio, has
        // transitions on, and has the same resourceType instance (===) as the current audio item.
        if (!android.support.v4.media.session.b_2.e(nextPlayable, current) && nextPlayable is AudioPlayable) {
            if (nextPlayable.transitionEnabled) {
                // A non-audio current item gives a null type here.
                val currentAudio = if (current is AudioPlayable) current else null
                val currentType = currentAudio?.resourceType
                crossfade = nextPlayable.resourceType === currentType
            } else {
                crossfade = false
            }
        } else {
            crossfade = false
        }
        return CrossfadeResolveResult(nextPlayable, current, crossfade)
    }

    override fun f0(): z3.S_2 {
        return s3.p_2()
    }

    fun processRegistrar(registrar: ComponentRegistrar): List<*> {
        val list = ArrayList<Any>()
        // Components with a non-null name are rebuilt with a factory wrapping the original.
        // Unnamed ones pass through unchanged. List order is kept.
        for (component in registrar.components as List<E4.b_2>) {
            var result = component
            val name = component.a
            if (name != null) {
                val factory = o5.a_2(name, 0, component)
                result = E4.b_2(name, component.b, component.c, component.d, component.e, factory, component.g)
            }
            list.add(result)
        }
        return list
    }

    override fun s0(o: Any?): a4.o_2 {
        return k7.a_2.q(true)
    }

    override fun x(playlist: s3.m_2, previousPlaylist: s3.j): z3.S_2 {
        return s3.p_2(playlist, previousPlaylist)
    }

    companion object {
        @JvmField
        var instance: ComponentHelper? = null

        @JvmStatic
        fun scheduleTimeout(node: we.e_2, timeoutNanos: Long, hasDeadline: Boolean) {
            // The head sentinel and the daemon Okio watchdog thread are created once, on first
            // use. As a daemon, the thread does not keep the JVM alive.
            if (we.e_2.l == null) {
                we.e_2.l = we.e_2()
                val thread: Thread = we.b_2("Okio Watchdog")
                thread.isDaemon = true
                thread.start()
            }
            val now = System.nanoTime()
            // With both a timeout and a deadline, the earlier one wins. For example, a 5 s timeout
            // with a deadline 3 s away fires in 3 s.
            if (timeoutNanos != 0L && hasDeadline) {
                node.g = Math.min(timeoutNanos, node.c() - now) + now
            } else if (timeoutNanos != 0L) {
                node.g = timeoutNanos + now
            } else {
                // A zero timeout is only allowed together with a deadline.
                if (!hasDeadline) {
                    throw AssertionError()
                }
                node.g = node.c()
            }
            // Nodes are compared by time left from now, not by raw nanoTime, so the ordering
            // survives nanoTime overflow.
            val remaining = node.g - now
            var previous = we.e_2.l!!
            var next: we.e_2?
            // Keep the queue sorted by time remaining.
            while (true) {
                next = previous.f
                if (next == null || remaining < next.g - now) {
                    break
                }
                previous = next
            }
            node.f = next
            previous.f = node
            // Only a new front node changes how long the watchdog must wait, so it is woken only
            // then.
            if (previous === we.e_2.l) {
                we.e_2.i.signal()
            }
        }

        @JvmStatic
        fun stripBody(response: ie.K_2?): ie.K_2? {
            var result = response
            // A null response, or one whose g is already null, is returned as is. Otherwise a
            // rebuilt copy with g cleared is returned.
            if (result?.g != null) {
                val builder = result.i()
                builder.g = null
                result = builder.a()
            }
            return result
        }

        @JvmStatic
        fun reportDecodeFailure(logger: Sa.a_2, message: String?) {
            // A null message is rendered as the text "null".
            logger.r("Failed to decode body. $message")
        }

        @JvmStatic
        @Throws(InterruptedException::class)
        fun awaitTimeout(): we.e_2? {
            val head = we.e_2.l!!
            val node = head.f
            // If the queue stayed empty for at least k nanoseconds, the head sentinel itself is
            // returned. Otherwise null, so the caller checks again.
            if (node == null) {
                val startNanos = System.nanoTime()
                we.e_2.i.await(we.e_2.j, TimeUnit.MILLISECONDS)
                val headAfterWait = we.e_2.l!!
                return if (headAfterWait.f == null && System.nanoTime() - startNanos >= we.e_2.k) we.e_2.l else null
            }
            val now = System.nanoTime()
            val waitNanos = node.g - now
            // The front node is not due yet. Null is returned after waiting, because an earlier
            // node may have been inserted meanwhile.
            if (waitNanos > 0L) {
                we.e_2.i.await(waitNanos, TimeUnit.NANOSECONDS)
                return null
            }
            val currentHead = we.e_2.l!!
            // The due front node is unlinked and marked with e = 2.
            currentHead.f = node.f
            node.f = null
            node.e = 2
            return node
        }

        @JvmStatic
        fun createCalendarItemStyle(context: ContextThemeWrapper, styleResId: Int): ComponentHelper {
            // A styleResId of 0 is rejected.
            H9.a_2.e("Cannot create a CalendarItemStyle with a styleResId of 0", styleResId != 0)
            val attributes = context.obtainStyledAttributes(styleResId, b4.a_2.j)
            // Indices follow the styleable array order: left 0, right 1, top 2, bottom 3.
            val left = attributes.getDimensionPixelOffset(0, 0)
            val top = attributes.getDimensionPixelOffset(2, 0)
            val right = attributes.getDimensionPixelOffset(1, 0)
            val bottom = attributes.getDimensionPixelOffset(3, 0)
            val insets = Rect(left, top, right, bottom)
            G7.a_2.h(context, attributes, 4)
            G7.a_2.h(context, attributes, 9)
            G7.a_2.h(context, attributes, 7)
            attributes.getDimensionPixelSize(8, 0)
            q4.j.a(context, attributes.getResourceId(5, 0), attributes.getResourceId(6, 0), q4.a_2(0)).b()
            // The attributes are recycled only after every read; they must not be used afterwards.
            attributes.recycle()
            val style = ComponentHelper()
            H9.a_2.f(insets.left)
            H9.a_2.f(insets.top)
            H9.a_2.f(insets.right)
            H9.a_2.f(insets.bottom)
            return style
        }

        @JvmStatic
        fun resolveDisclaimerRating(disclaimersOld: List<*>, disclaimersNew: List<*>): ContentRating? {
            // Blocks until the gate is released.
            DisclaimerGate.ready.await()
            // The first disclaimer in disclaimersOld that maps to a rating wins.
            for (item in disclaimersOld) {
                val disclaimer = item as Disclaimer
                // The mapping is by ordinal, so reordering the enum constants changes the result.
                // Ordinals 0–2 carry no rating, and unknown ordinals throw.
                val rating = when (disclaimer.ordinal) {
                    0, 1, 2 -> null
                    3 -> ContentRating.Explicit
                    4 -> ContentRating.Age18
                    else -> throw B0.f_2(0)
                }
                if (rating != null) {
                    return rating
                }
            }
            return null
        }

        @JvmStatic
        fun isEndToEnd(header: String?): Boolean {
            // Hop-by-hop header names, compared ignoring case, are excluded. A null header counts
            // as end-to-end.
            return !"Connection".equals(header, ignoreCase = true) && !"Keep-Alive".equals(header, ignoreCase = true) &&
                !"Proxy-Authenticate".equals(header, ignoreCase = true) && !"Proxy-Authorization".equals(header, ignoreCase = true) &&
                !"TE".equals(header, ignoreCase = true) && !"Trailers".equals(header, ignoreCase = true) &&
                !"Transfer-Encoding".equals(header, ignoreCase = true) && !"Upgrade".equals(header, ignoreCase = true)
        }

        @JvmStatic
        fun matchSignature(info: PackageInfo, vararg certificates: m_2): m_2? {
            val signatures = info.signatures ?: return null
            // Exactly one signer is accepted; zero or several return null.
            if (signatures.size != 1) {
                Log.w("GoogleSignatureVerifier", "Package has more than one signature.")
                return null
            }
            val signature = n_2(signatures[0].toByteArray())
            // The first matching certificate, in argument order, is returned.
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
            // Play Store and Play services packages must be system or updated system apps to match
            // the full list. Otherwise they match only the first certificate. Other packages match
            // the full list.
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
