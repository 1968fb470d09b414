/*
 * Exercises TypefaceProvider helpers for font loading and matching, media types, track
 * descriptions, reflection names, saved Compose state and accessibility info. Each test stands
 * alone on the Robolectric application. The anonymous provider stubs both abstract factory methods
 * to return null, so only the provider's own paths are measured. Compose tests put content on a
 * fresh activity and idle the main looper, so composition and semantics exist before the
 * assertions.
 */
package font.support

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.unit.dp
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.core.content.res.FontResourcesParserCompat
import androidx.core.provider.FontsContractCompat
import com.google.android.exoplayer2.Format
import font.support.TypefaceProvider.Companion.checkCast
import font.support.TypefaceProvider.Companion.parseMediaType
import font.support.TypefaceProvider.Companion.parseMediaTypeOrNull
import font.support.TypefaceProvider.Companion.withoutPrefix
import kotlin.reflect.jvm.internal.impl.name.FqName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import ru.yandex.video.player.tracks.TrackType

/**
 * Native graphics mode runs Typeface and Compose drawing on real native code instead of shadows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TypefaceProviderTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val provider = object : TypefaceProvider() {
        override fun createFromFontInfo(
            context: Context,
            entry: FontResourcesParserCompat.FontFamilyFilesResourceEntry,
            fallbackResource: Resources,
            style: Int,
        ): Typeface? = null

        override fun createFromFontFamilies(
            context: Context,
            families: Array<out FontsContractCompat.FontInfo>?,
            style: Int,
        ): Typeface? = null
    }

    /**
     * A FontInfo with an empty URI, zero index and zero result code, since the tests vary only
     * weight and italic.
     */
    private fun font(weight: Int, italic: Boolean) = FontsContractCompat.FontInfo(Uri.EMPTY, 0, weight, italic, 0)

    @Test
    fun typefacesComeFromFontStreamsAndNullOnBadInput() {
        // Robolectric's native runtime carries the platform fonts on the class path.
        val font = javaClass.classLoader!!.getResourceAsStream("fonts/Arvo-Bold.ttf")!!
        assertNotNull(provider.createFromStream(context, font))
        // Its first read throws, so createFromStream has to turn the IOException into null rather
        // than let it escape.
        val failing = object : java.io.InputStream() {
            override fun read(): Int = throw java.io.IOException("gone")
        }
        assertNull(provider.createFromStream(context, failing))
        assertNull(provider.createFromResource(context, context.resources, 0x7f7f0001, null, 0))
        // Neither the successful nor the failing load may leave a file named with the .font prefix
        // in the cache directory.
        assertTrue(context.cacheDir.listFiles()!!.none { it.name.startsWith(".font") })
    }

    @Test
    fun bestFontWeighsWeightOverItalic() {
        val upright600 = font(600, false)
        val italic400 = font(400, true)
        // BOLD_ITALIC asks for weight 700 and italic. The upright 600 is 100 away in weight,
        // against 300 for the italic 400, so closeness in weight beats a matching slant.
        assertSame(upright600, provider.findBestMatch(arrayOf(italic400, upright600), Typeface.BOLD_ITALIC))
        assertSame(italic400, provider.findBestMatch(arrayOf(italic400, upright600), Typeface.ITALIC))
        val first = font(400, false)
        // Equal candidates resolve to the earlier one, checked by identity, and an empty array
        // gives null.
        assertSame(first, provider.findBestMatch(arrayOf(first, font(400, false)), Typeface.NORMAL))
        assertNull(provider.findBestMatch(emptyArray(), Typeface.NORMAL))
    }

    @Test
    fun fontFamilyResolverResolvesTypefaces() {
        val resolver = TypefaceProvider.createFontFamilyResolver(context)
        val typeface = resolver.resolve(FontFamily.SansSerif, FontWeight.Bold).value as Typeface
        assertTrue(typeface.isBold)
    }

    @Test
    fun mediaTypesParseWithParametersOrFail() {
        // Type and subtype come back lowercase, the quoted value loses its single quotes, and the
        // extra q parameter does not disturb the lookup.
        val type = "Text/HTML; charset='utf-8'; q=1".parseMediaType()
        assertEquals("text", type.type)
        assertEquals("html", type.subtype)
        assertEquals("utf-8", type.parameter("charset"))
        // A string without a slash, or a parameter without an equals sign, makes the OrNull
        // variant return null instead of failing.
        assertNull("text".parseMediaTypeOrNull())
        assertNull("text/html; charset".parseMediaTypeOrNull())
    }

    @Test
    fun trackFormatsAreDescribedPerTrackType() {
        val video = Format.Builder().setSampleMimeType("video/avc").setWidth(720).setHeight(1280)
            .setAverageBitrate(900).setLanguage("en").build()
        val data = TypefaceProvider.toTrackFormatData(video, TrackType.Video)
        // The video id joins MIME type, width x height and bitrate. Height 1280 above width 720
        // marks the track portrait, and a video track drops its language.
        assertEquals("video/avc 720x1280 900", data.id)
        assertEquals(true, data.isPortrait)
        assertEquals(listOf(720, 1280), data.resolution)
        assertNull(data.language)
        // Read as audio, the same format puts lang=en in its id in place of the size, keeps its
        // language and has no orientation.
        val audio = TypefaceProvider.toTrackFormatData(video, TrackType.Audio)
        assertEquals("video/avc lang=en 900", audio.id)
        assertEquals("en", audio.language)
        assertNull(audio.isPortrait)
    }

    @Test
    fun reflectHelpersStripPrefixesAndCheckCasts() {
        // Only whole name segments are stripped, because a.bc does not start with the segment a.b.
        // Stripping a name from itself leaves the root name.
        assertEquals(FqName("c"), FqName("a.b.c").withoutPrefix(FqName("a.b")))
        assertEquals(FqName("a.bc"), FqName("a.bc").withoutPrefix(FqName("a.b")))
        assertEquals(FqName.ROOT, FqName("a.b").withoutPrefix(FqName("a.b")))
        String::class.checkCast("x")
        assertTrue(runCatching { String::class.checkCast(1) }.exceptionOrNull() is ClassCastException)
        // A Cyrillic letter counts as a letter, while digits and a hyphen do not.
        assertTrue(TypefaceProvider.containsLetters("12й"))
        assertFalse(TypefaceProvider.containsLetters("12-3"))
    }

    @Test
    fun savedValuesComeBackFromTheRegistry() {
        var made = 0
        // Each call builds a fresh activity and composition around the given registry and returns
        // what rememberSaveable produced there, so restoring is tested across separate
        // compositions.
        fun compose(registry: SaveableStateRegistry): Any? {
            var seen: Any? = null
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            activity.setContentView(ComposeView(activity).apply {
                setContent {
                    CompositionLocalProvider(LocalSaveableStateRegistry provides registry) {
                        // Called with its full parameter list: no inputs, a null key, an
                        // initializer that counts its runs, then the current composer and two
                        // integer arguments.
                        seen = TypefaceProvider.rememberSaveable(arrayOf(), null, { ++made }, currentComposer, 0, 2)
                    }
                }
            })
            shadowOf(Looper.getMainLooper()).idle()
            return seen
        }
        val first = SaveableStateRegistry(null) { true }
        assertEquals(1, compose(first))
        val saved = first.performSave()
        // The save holds one entry, whose value list is [1].
        assertEquals(listOf(listOf(1)), saved.values.toList())
        // Restoring from that map returns 1 without running the initializer again, which is why
        // made is still 1 afterwards.
        assertEquals(1, compose(SaveableStateRegistry(saved) { true }))
        assertEquals(1, made)
        assertTrue(TypefaceProvider.cannotBeSavedMessage("x").startsWith("x cannot be saved"))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun selectedItemsOfARowAreColumnsOfOneRow() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = ComposeView(activity)
        view.setContent {
            Row(Modifier.selectableGroup()) {
                Box(Modifier.size(10.dp).selectable(selected = false) {})
                Box(Modifier.size(10.dp).selectable(selected = true) {})
            }
        }
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        // The ComposeView's first child owns the semantics tree. The unmerged tree is walked
        // recursively so that every selectable node is found.
        val root = (view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
        val items = all(root).filter { SemanticsProperties.Selected in it.config }
        assertEquals(2, items.size)
        assertTrue(TypefaceProvider.isHorizontallyStacked(ArrayList(items)))
        val info = AccessibilityNodeInfoCompat.obtain()
        // The second selected box maps to row 0, column 1, and carries its selected state into the
        // collection item info.
        TypefaceProvider.setCollectionItemInfo(info, items[1])
        val item = info.unwrap().collectionItemInfo
        assertEquals(0, item.rowIndex)
        assertEquals(1, item.columnIndex)
        assertTrue(item.isSelected)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
