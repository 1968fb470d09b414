@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package L

import androidx.compose.runtime.Composer

// Compose's Composer under the short name the compiled UI code calls it by, with its calls.

/** Compose's Composer. */
typealias p_2 = Composer

/** Whether the composer may skip this group (Composer.skipping). */
fun Composer.x(): Boolean = skipping

/** Skips to the end of the current group. */
fun Composer.L() = skipToGroupEnd()

/** Starts a replace group under [key]. */
fun Composer.R(key: Int) = startReplaceGroup(key)

/** Ends the replace group [R] started, or, for [isNode], the node group [V] started (Composer.endNode). */
fun Composer.p(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

/** Whether [value] changed since the last composition. */
fun Composer.f(value: Any?): Boolean = changed(value)

/** Whether [value] changed since the last composition. */
fun Composer.d(value: Int): Boolean = changed(value)

/** Whether the instance [value] changed since the last composition (Composer.changedInstance). */
fun Composer.h(value: Any?): Boolean = changedInstance(value)

/** The value remembered in the current slot, or [l_2.a] (Composer.rememberedValue). */
fun Composer.G(): Any? = rememberedValue()

/** Stores [value] in the current slot (Composer.updateRememberedValue). */
fun Composer.b0(value: Any?) = updateRememberedValue(value)

/** The current value of the composition local [key] (Composer.consume). */
fun Composer.k(key: androidx.compose.runtime.CompositionLocal<*>): Any? = consume(key)

/** The hash of the current group's compound key (Composer.compoundKeyHash). */
val Composer.P: Int get() = compoundKeyHash

/** The composition locals in force here (Composer.currentCompositionLocalMap). */
fun Composer.m(): androidx.compose.runtime.CompositionLocalMap = currentCompositionLocalMap

/** Starts a reusable node group (Composer.startReusableNode). */
fun Composer.V() = startReusableNode()

/** Whether the composer is inserting new content (Composer.inserting). */
val Composer.O: Boolean get() = inserting

/** Creates the node of the current node group with [factory] (Composer.createNode). */
fun <T> Composer.l(factory: () -> T) = createNode(factory)

/** Reuses the node of the current node group (Composer.useNode). */
fun Composer.e0() = useNode()
