/*
 * Checks that LocaleSpanFactory turns a Compose LocaleList into the platform LocaleList, in the
 * same order, both for a new LocaleSpan and for a paint's text locales.
 */
package app.locale

import android.text.style.LocaleSpan
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.platform.AndroidTextPaint
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocaleSpanFactoryTest {

    @Test
    fun composeLocalesBecomeTheSpansAndThePaintsLocales() {
        val locales = LocaleList("fr-FR,en-US")
        // Both results must equal this platform list, built from the same tags.
        val expected = android.os.LocaleList.forLanguageTags("fr-FR,en-US")

        val span = LocaleSpanFactory.INSTANCE.createLocaleSpan(locales) as LocaleSpan
        val paint = AndroidTextPaint(0, 1f)
        LocaleSpanFactory.INSTANCE.applyTextLocales(paint, locales)

        assertEquals(expected, span.locales)
        assertEquals(expected, paint.textLocales)
    }
}
