/*
 * Implements three-argument composable lambdas, with caseIndex choosing between search field
 * decoration (case 0) and an animated box (any other value). Each branch takes its content or
 * modifier, the Composer and the changed flags, fills in the flag bits when they are unset, and
 * skips when nothing changed and the composer allows skipping. label and content mean different
 * things in each branch: a String and a callback in case 0, and a Placeholder and a State holding
 * ThemeState otherwise.
 */
package app.di.modules

import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.search.SearchUiUtils
import app.ui2.ComposeHelpers
import app.ui2.Placeholder
import app.ui2.ThemeState

/**
 * Составные лямбды: оформление поля поиска и анимированный блок.
 */
internal class ModuleFunction3(
    private val label: Any,
    private val caseIndex: Int,
    private val content: Any
) : (Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val innerTextField = p1 as (Composer, Int) -> Unit
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                // When bits 1 and 2 (mask 6) are both zero, they are filled in from
                // changedInstance: 4 if innerTextField differs from last time, 2 if it is the
                // same.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changedInstance(innerTextField)) 4 else 2
                }
                // Skips only when, under mask 0x13, bits 16 and 2 are set and bit 1 is clear. For
                // example, changed 16 with an unchanged field becomes 18 and skips if the composer
                // is skipping, while 20 (changed field) renders.
                if ((changed and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // changed shl 6 and 0x380 moves bits 1 to 3 up to bits 7 to 9, so 4 becomes
                    // 0x100; all other bits are dropped.
                    SearchUiUtils.SearchSuggestions(
                        label as String,
                        content as (String) -> Unit,
                        innerTextField,
                        null,
                        composer,
                        changed shl 6 and 0x380
                    )
                }
            }
            else -> {
                val modified = p1 as Modifier
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Fills in the flags the same way, but uses composer.changed, which compares the
                // Modifier by equality rather than by instance.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(modified)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Reading State.value here makes this lambda recompose when
                    // ThemeState.isEnabled changes.
                    val isEnabled: Boolean = ((content as State<*>).value as ThemeState).isEnabled
                    val modifier: Modifier = modified.then(c_2.b)
                    ComposeHelpers.renderAnimatedBox(isEnabled, label as Placeholder, modifier, composer, 0)
                }
            }
        }
        // Both branches return Unit; their only effect is what they emit through the composer.
        return Unit
    }
}
