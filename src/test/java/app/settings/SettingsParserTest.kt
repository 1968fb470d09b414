/*
 * Covers two unrelated members of SettingsParser. parseSettings reads a settings JSON in which the
 * features object is required: a nearly empty input falls back to the defaults checked here, and
 * one without features throws JSONException. deleteSurroundingText, with the cursor right after an
 * emoji span, deletes the whole span and returns true. A second call on the plain text left
 * returns false and changes nothing.
 */
package app.settings

import android.text.Selection
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.view.inputmethod.BaseInputConnection
import androidx.emoji2.text.MetadataRepo
import androidx.emoji2.text.TypefaceEmojiRasterizer
import androidx.emoji2.text.TypefaceEmojiSpan
import org.robolectric.RuntimeEnvironment
import app.network.util.EncodingUtils
import org.json.JSONException
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsParserTest {

    @Test
    fun settingsFallBackToTheirDefaultsAndNeedTheFeatures() {
        val settings = SettingsParser(0).parseSettings(EncodingUtils(),
            JSONObject("""{"expires_at":5,"session":{},"features":{"collect_anrs":true}}"""))

        // expires_at is taken as given. The other values are defaults for fields missing from the
        // JSON, and collect_reports reads true though the input never sets it.
        assertEquals(5L, settings.expiresAt)
        assertEquals(8, settings.sessionSettings.maxCustomExceptionEvents)
        assertTrue(settings.featureFlags.collectReports && settings.featureFlags.collectAnrs)
        assertEquals(60, settings.onDemandBackoffStepDurationSeconds)
        // An input without a features object must throw; reaching the next line means it did not.
        try {
            SettingsParser(0).parseSettings(EncodingUtils(), JSONObject("{}"))
            throw AssertionError("features are required")
        } catch (expected: JSONException) {
        }
    }

    @Test
    fun deletingNextToAnEmojiTakesItsWholeSpanAndPlainTextIsLeftAlone() {
        // The rasterizer's constructor is reached by reflection with isAccessible, and is given no
        // metadata repo and index 0; the span only has to exist for the deletion check.
        val rasterizer = TypefaceEmojiRasterizer::class.java
            .getDeclaredConstructor(MetadataRepo::class.java, Int::class.java)
            .apply { isAccessible = true }.newInstance(null, 0)
        val text = SpannableStringBuilder("ab\uD83D\uDE00c")
        // The span covers chars 2 to 4, the two halves of the surrogate pair, and the cursor sits
        // right after it at 4.
        text.setSpan(TypefaceEmojiSpan(rasterizer), 2, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        Selection.setSelection(text, 4)
        val connection = BaseInputConnection(View(RuntimeEnvironment.getApplication()), true)

        // Asking to delete one char before the cursor removes both chars of the span, leaving abc.
        assertTrue(SettingsParser.deleteSurroundingText(connection, text, 1, 0, false))
        assertEquals("abc", text.toString())
        assertFalse(SettingsParser.deleteSurroundingText(connection, text, 1, 0, true))
        assertEquals("abc", text.toString())
    }
}
