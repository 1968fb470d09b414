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

/** Ends the replace group [R] started. */
@Suppress("UNUSED_PARAMETER")
fun Composer.p(isNode: Boolean) = endReplaceGroup()

/** Whether [value] changed since the last composition. */
fun Composer.f(value: Any?): Boolean = changed(value)

/** Whether [value] changed since the last composition. */
fun Composer.d(value: Int): Boolean = changed(value)
