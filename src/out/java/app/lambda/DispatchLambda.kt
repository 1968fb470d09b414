/*
 * Groups many unrelated callbacks into one class. Each instance holds two captured values and an
 * index, and invoke switches on that index. Each branch casts first and second to the types it
 * expects and then does its work. Most branches return the value read into unit at the start;
 * others return a File, a position, a boolean or a wrapped packed value. If an index is paired
 * with values of the wrong types, the cast fails with ClassCastException.
 */
package app.lambda

import android.content.Context
import android.graphics.Rect
import android.view.KeyEvent
import java.io.File
import ru.yandex.video.data.StreamType

/**
 * first and second are untyped, and what they mean depends only on index, so each constructor call
 * must match an index to the argument types that its branch casts to.
 */
class DispatchLambda(
    @JvmField val first: Any?,
    @JvmField val index: Int,
    @JvmField val second: Any?
) : kotlin.jvm.internal.n_2(0), yc.a_2 {

    override fun invoke(): Any? {
        // Read once, so every side-effect branch and the early returns in branches 2 and 5 hand
        // back the same object.
        val unit = kc.z_2.a
        return when (index) {
            0 -> {
                val value = (first as L.E_2).value as A.n_2
                val state = second as A.S_2
                val source = B.o0_2(state.b.f.value as Ec.g_2, value)
                A.q_2(state, value, source)
            }
            // Returns first when it is non-null. Otherwise it builds a value from the coordinator
            // in second only if K0().m is true, and returns null when that flag is false.
            1 -> {
                val bounds = first as d0.d_2?
                if (bounds == null) {
                    val coordinator = second as w0.Y_2
                    if (coordinator.K0().m) y7.a_2.b(0L, r7.a_2.n(coordinator.c)) else null
                } else {
                    bounds
                }
            }
            2 -> {
                val newValue = first as L0.x_2
                val state = second as L.a0_2
                val selection = (state.value as L0.x_2).b
                // The write is skipped when the new value's b matches the current one through
                // F0.G_2.a and its c is equal too, so an equal value never reassigns state.value.
                // Any difference writes newValue.
                if (F0.G_2.a(newValue.b, selection)) {
                    val composition = (state.value as L0.x_2).c
                    if (newValue.c == composition) {
                        return unit
                    }
                }
                state.value = newValue
                unit
            }
            3 -> {
                val textState = first as E.b0_2
                val action = L0.l_2((second as L0.m_2).e)
                textState.u.invoke(action)
                // Always returns true, whatever the u function did with the action.
                true
            }
            4 -> {
                val size = ((second as L.a0_2).value as S0.j).a
                val manager = first as I.N_2
                val position = manager.g()
                // result starts as a fixed packed value. It is returned unchanged when any lookup
                // below is null, the content text is empty, the handle maps to -1, or the distance
                // test fails.
                var result = 9205357640488583168L
                if (position != null) {
                    val content = manager.d?.a?.a
                    if (content != null && content.a.length != 0) {
                        val handle = manager.o.value as E.O_2?
                        val mapped = if (handle == null) -1 else I.Q_2.`$SwitchMap$E$O_2`[handle.ordinal]
                        if (mapped != -1) {
                            // Mapped values 1 and 2 take the upper 32 bits of j().b, 3 takes the
                            // lower 32 bits, and any other value throws. Example: b =
                            // 0x0000000500000009 gives 5 for 1 or 2 and 9 for 3.
                            val offset = if (mapped != 1 && mapped != 2) {
                                if (mapped != 3) {
                                    throw B0.f_2(0)
                                }
                                (manager.j().b and 0xffffffffL).toInt()
                            } else {
                                (manager.j().b shr 32).toInt()
                            }
                            val textState = manager.d
                            if (textState != null) {
                                val layout = textState.d()
                                if (layout != null) {
                                    val current = manager.d
                                    if (current != null) {
                                        val text = current.a.a
                                        if (text != null) {
                                            manager.b.b(offset)
                                            val clamped = t8.b_2.h(offset, 0, text.a.length)
                                            val cursorX = d0.c_2.d(layout.d(position.a))
                                            val multiParagraph = layout.a
                                            val line = multiParagraph.e(clamped)
                                            val left = multiParagraph.f(line)
                                            val right = multiParagraph.g(line)
                                            // Taking min and max of the two line edges keeps the
                                            // range ordered whichever of f and g is larger.
                                            val clampedX = t8.b_2.g(cursorX, Math.min(left, right), Math.max(left, right))
                                            // Goes ahead when S0.j.a finds size equal to 0L, or
                                            // when cursorX is no further from clampedX than half
                                            // of size's upper 32 bits. Example: an upper half of
                                            // 40 allows a gap of up to 20.
                                            if (S0.j.a(size, 0L) || !(Math.abs(cursorX - clampedX) > (size shr 32).toInt() / 2)) {
                                                val paragraph = multiParagraph.b
                                                val top = paragraph.d(line)
                                                // y is the midpoint between d(line) and b(line): top
                                                // 10 and bottom 30 give (30 - 10) / 2 + 10 = 20.
                                                result = x7.a_2.b(clampedX, (paragraph.b(line) - top) / 2 + top)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                d0.c_2(result)
            }
            5 -> {
                val set = first as p.B_2
                val elements = set.b
                val metadata = set.a
                // An array smaller than 2 skips the loop entirely. Otherwise groups 0 through size
                // - 2 are scanned.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var group = 0
                    // Each metadata word holds 8 slot bytes; a byte below 0x80 marks a full slot.
                    while (true) {
                        var slot = metadata[group]
                        // When this expression equals the mask constant, the whole word is skipped
                        // without a per-byte loop.
                        if ((slot.inv() shl 7 and slot and -9187201950435737472L) != -9187201950435737472L) {
                            // count is 8 before lastIndex and 7 at lastIndex. For group 2 and
                            // lastIndex 2, 0.inv() is -1 and ushr 31 gives 1.
                            val count = 8 - ((group - lastIndex).inv() ushr 31)
                            for (slotIndex in 0 until count) {
                                if ((slot and 0xffL) < 128L) {
                                    // Slot position is group * 8 + slotIndex, and each full slot's
                                    // element is passed to second's x.
                                    val element = elements[(group shl 3) + slotIndex]
                                    (second as L.t_2).x(element)
                                }
                                slot = slot shr 8
                            }
                            // A count below 8 only occurs at lastIndex, so the scan ends there.
                            if (count != 8) {
                                return unit
                            }
                        }
                        if (group == lastIndex) {
                            return unit
                        }
                        group++
                    }
                }
                unit
            }
            6 -> {
                (first as b0.b_2).q.invoke(second as b0.c_2)
                unit
            }
            7 -> {
                // The result is stored in first's a field, where the caller reads it from that
                // holder.
                val value = (second as c0.r_2).x0()
                (first as kotlin.jvm.internal.z_2).a = value
                unit
            }
            8 -> {
                val streamType = first as StreamType
                val player = second as if_.l_2
                // position stays 0 unless the non-Dash path finds a window whose f differs from
                // the constant checked below.
                var position = 0L
                if (streamType == StreamType.Dash) {
                    val manifest = player.a.j0()
                    if (manifest is p3.b_2) {
                        val dashManifest = manifest
                    }
                } else {
                    val windowIndex = player.a.m1()
                    val timeline = player.a.T()
                    // When the timeline's p() is true, no window is fetched and 0 is returned.
                    val window = if (timeline.p()) null else timeline.m(windowIndex, player.J, 0L)
                    if (window != null) {
                        val start = window.f
                        if (start != -9223372036854775807L) {
                            position = start
                        }
                    }
                }
                position
            }
            9 -> {
                val duration = (first as cf.j).a
                // Both -1 and the fixed constant reach o as that same constant, so -1 is never
                // passed on; any other duration goes through unchanged.
                val value = if (duration != -9223372036854775807L && duration != -1L) duration else -9223372036854775807L
                (second as if_.l_2).a.o(value)
                unit
            }
            10 -> {
                val player = (first as nf.d_2).a
                // k1() runs only when the holder in second contains a cf.n_2; anything else throws
                // B0.f_2(0).
                if ((second as kotlin.jvm.internal.z_2).a !is cf.n_2) {
                    throw B0.f_2(0)
                }
                player.k1()
                unit
            }
            11 -> {
                (first as Td.j).l(second)
                unit
            }
            12 -> {
                val local = u0.M_2.a
                val value = w0.f_2.i(second as t.J_2, local)
                (first as kotlin.jvm.internal.z_2).a = value
                unit
            }
            13 -> {
                val context = first as Context
                // Builds only the path filesDir/datastore/user_info under the application context;
                // constructing a File creates nothing on disk.
                File(context.applicationContext.filesDir, "datastore/" + "user_info")
            }
            14 -> {
                val nodes = (first as w0.D_2).v
                // Walks only when the aggregate flags of nodes.g have the 8 bit set. Each node
                // reached from nodes.f through e is expanded only if its own c has that bit.
                if (((nodes.g as X.o_2).d and 8) != 0) {
                    var node: X.o_2? = nodes.f as w0.m0_2
                    while (node != null) {
                        if ((node.c and 8) != 0) {
                            var current: X.o_2? = node
                            var stack: N.d_2? = null
                            while (current != null) {
                                if (current is w0.l0_2) {
                                    val mergeDescendants = current.X()
                                    val config = second as kotlin.jvm.internal.z_2
                                    // When X() is true, a new D0.j with c = true replaces the
                                    // holder's value, so this node and later ones write into that
                                    // new object.
                                    if (mergeDescendants) {
                                        val fresh = D0.j()
                                        config.a = fresh
                                        fresh.c = true
                                    }
                                    if (current.a0()) {
                                        (config.a as D0.j).b = true
                                    }
                                    current.I(config.a as D0.j)
                                } else if ((current.c and 8) != 0 && current is w0.m_2) {
                                    // With exactly one matching child, traversal continues
                                    // straight into it. With more, current and every matching
                                    // child go on the stack, which is created lazily with room for
                                    // 16.
                                    var child = current.o
                                    var found = 0
                                    while (child != null) {
                                        if ((child.c and 8) != 0) {
                                            if (++found == 1) {
                                                current = child
                                            } else {
                                                if (stack == null) {
                                                    stack = N.d_2(arrayOfNulls<X.o_2>(16))
                                                }
                                                if (current != null) {
                                                    stack.b(current)
                                                    current = null
                                                }
                                                stack.b(child)
                                            }
                                        }
                                        child = child.f
                                    }
                                    if (found == 1) {
                                        // continue skips the pop so the single child is visited on
                                        // the next pass.
                                        continue
                                    }
                                }
                                // Takes the next node from the stack through w0.f_2.f. A null
                                // result ends this subtree.
                                current = w0.f_2.f(stack)
                            }
                        }
                        node = node.e
                    }
                }
                unit
            }
            15 -> {
                val owner = first as w0.K_2
                val parent = owner.a().n
                // Uses the parent's i, or, when owner.a().n is null, the placementScope of what
                // w0.G_2.a returns for owner.a.
                val scope: u0.N_2 = parent?.i ?: (w0.G_2.a(owner.a) as x0.t_2).placementScope
                val placeable = second as w0.J_2
                val layerBlock = placeable.A
                val layer = placeable.B
                // A non-null layer goes to e0. Otherwise f0 receives the layer block, which may be
                // null. Every path first calls u0.N_2.a(scope, coordinator) and combines position
                // with coordinator.e through S0.h.d.
                if (layer != null) {
                    val coordinator = owner.a()
                    val position = placeable.C
                    val zIndex = placeable.D
                    u0.N_2.a(scope, coordinator)
                    coordinator.e0(S0.h.d(position, coordinator.e), zIndex, layer)
                } else if (layerBlock == null) {
                    val coordinator: u0.O_2 = owner.a()
                    val position = placeable.C
                    val zIndex = placeable.D
                    u0.N_2.a(scope, coordinator)
                    coordinator.f0(S0.h.d(position, coordinator.e), zIndex, null)
                } else {
                    val coordinator: u0.O_2 = owner.a()
                    val position = placeable.C
                    val zIndex = placeable.D
                    u0.N_2.a(scope, coordinator)
                    coordinator.f0(S0.h.d(position, coordinator.e), zIndex, layerBlock)
                }
                unit
            }
            16 -> {
                val callback = (first as w0.i0_2).a.o()
                // Does nothing when o() returns null; otherwise the callback receives second
                // wrapped in w0.M_2.
                if (callback != null) {
                    val node = second as w0.N_2
                    callback.invoke(w0.M_2(node))
                }
                unit
            }
            17 -> {
                val context = first as Context
                val name = (second as w1.b_2).a
                // Example: name settings gives filesDir/datastore/settings.preferences_pb.
                val fileName = name + ".preferences_pb"
                File(context.applicationContext.filesDir, "datastore/" + fileName)
            }
            18 -> x0.t_2.c(first as x0.t_2, second as KeyEvent)
            else -> {
                // Any index above 18 lands here. Each delta is the range's current value minus the
                // stored old value, or 0 when either is null: old 10 and current 14 give 4.
                val observation = first as x0.F0_2
                val horizontalRange = observation.e
                val verticalRange = observation.f
                val oldHorizontal = observation.c
                val oldVertical = observation.d
                val deltaX = if (horizontalRange != null && oldHorizontal != null) {
                    ((horizontalRange.a as yc.a_2).invoke() as Number).toFloat() - oldHorizontal
                } else {
                    0.0f
                }
                val deltaY = if (verticalRange != null && oldVertical != null) {
                    ((verticalRange.a as yc.a_2).invoke() as Number).toFloat() - oldVertical
                } else {
                    0.0f
                }
                // Bounds, invalidation and range updates run only when a delta is nonzero.
                if (deltaX != 0.0f || deltaY != 0.0f) {
                    val id = observation.a
                    val delegate = second as x0.E_2
                    val virtualId = delegate.A(id)
                    val focused = delegate.p().f(delegate.n) as x0.H0_2?
                    if (focused != null) {
                        // An IllegalStateException from reading o, computing the rect or setting
                        // the bounds is swallowed, so invalidate and the range updates still run.
                        try {
                            val info = delegate.o
                            if (info != null) {
                                val rect: Rect = delegate.g(focused)
                                info.a.setBoundsInScreen(rect)
                            }
                        } catch (e: IllegalStateException) {
                        }
                    }
                    delegate.d.invalidate()
                    val target = delegate.p().f(virtualId) as x0.H0_2?
                    if (target != null) {
                        val semanticsNode = target.a
                        if (semanticsNode != null) {
                            val layoutNode = semanticsNode.c
                            if (layoutNode != null) {
                                // Ranges are recorded under the virtual id from A(id), not under
                                // the raw observation id.
                                if (horizontalRange != null) {
                                    delegate.q.i(virtualId, horizontalRange)
                                }
                                if (verticalRange != null) {
                                    delegate.r.i(virtualId, verticalRange)
                                }
                                delegate.w(layoutNode)
                            }
                        }
                    }
                }
                // The stored values are refreshed on every call, even with zero deltas, so the
                // next call measures movement since this one.
                if (horizontalRange != null) {
                    observation.c = (horizontalRange.a as yc.a_2).invoke() as Float?
                }
                if (verticalRange != null) {
                    observation.d = (verticalRange.a as yc.a_2).invoke() as Float?
                }
                unit
            }
        }
    }
}
