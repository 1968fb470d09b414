/*
 * Uses theme keys as HashMap keys to show that a key's identity comes from both its theme and its
 * id. Writing the same pair twice overwrites one entry, while a different theme or id adds
 * another.
 */
package app.cache

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ThemeKeyTest {

    @Test
    fun oneIdGetsAnEntryPerTheme() {
        val resources = RuntimeEnvironment.getApplication().resources
        val light = resources.newTheme()
        // Themes with the same styles are equal, so the dark one gets a style of its own.
        val dark = resources.newTheme().apply { applyStyle(android.R.style.Theme_Material, true) }
        val cache = HashMap<ThemeKey, String>()
        cache[ThemeKey(light, 7)] = "light"
        cache[ThemeKey(dark, 7)] = "dark"
        cache[ThemeKey(light, 7)] = "light again"
        cache[ThemeKey(light, 8)] = "other id"

        // Four writes give three entries because the repeated light/7 pair replaced the first.
        assertEquals(3, cache.size)
        assertEquals("light again", cache[ThemeKey(light, 7)])
        assertEquals("dark", cache[ThemeKey(dark, 7)])
    }
}
