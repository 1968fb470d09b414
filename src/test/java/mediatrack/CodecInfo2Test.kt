/*
 * Checks how CodecInfo2 reads a media3 Format. Track id, size and bitrate are copied, the language
 * tag gets a three-letter form, and the manifest language comes from the metadata entries.
 */
package mediatrack

import android.os.Parcel
import androidx.media3.common.Format
import androidx.media3.common.Metadata
import metadata.LanguageEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CodecInfo2Test {

    /**
     * A LanguageEntry that only carries a language, with parceling doing nothing.
     */
    private class Lang(override val language: String?) : LanguageEntry {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {}
    }

    private fun format(language: String?, metadata: Metadata? = null) = Format.Builder()
        .setId("7").setLanguage(language).setWidth(1280).setHeight(720).setAverageBitrate(96000)
        .setMetadata(metadata).build()

    @Test
    fun describesTheTrackWithItsThreeLetterLanguage() {
        // "en-US" becomes "eng-us": the two-letter prefix widens to three letters and the region
        // is kept in lower case. Of two language entries, the first, "ru", wins.
        val info = CodecInfo2(format("en-US", Metadata(Lang("ru"), Lang("de"))))
        assertEquals("7", info.trackId)
        assertEquals("eng-us", info.iso3Language)
        assertEquals("ru", info.manifestLanguage)
        assertEquals(1280, info.width)
        assertEquals(720, info.height)
        assertEquals(96000, info.bitrate)
    }

    @Test
    fun keepsATagWithoutATwoLetterPrefix() {
        assertEquals("fra", CodecInfo2(format("fr")).iso3Language)
        // "haw" is already longer than two letters, so it stays as it is. A null tag stays null,
        // and a format without metadata has no manifest language.
        assertEquals("haw-us", CodecInfo2(format("haw-US")).iso3Language)
        assertNull(CodecInfo2(format(null)).iso3Language)
        assertNull(CodecInfo2(format("fr")).manifestLanguage)
    }
}
