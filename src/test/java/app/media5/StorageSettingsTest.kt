/*
 * Checks the string round trip of the stored settings enums, and the fallback each parse returns
 * for a value it does not know.
 */
package app.media5

import app.codec.Codec
import app.track.model.QualityLevel
import app.track.model.StorageLocation
import cachemodel.CacheType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.ContainerPath

@RunWith(RobolectricTestRunner::class)
class StorageSettingsTest {

    @Test
    fun storedSettingsReadBackAsWrittenAndUnknownValuesFallBack() {
        // Every value of each enum must read back as itself from the string its writer produces.
        ContainerPath.values().forEach { assertEquals(it, containerPathFrom(it.containerToString())) }
        QualityLevel.values().forEach { assertEquals(it, qualityFrom(it.qualityToString())) }
        StorageLocation.values().forEach { assertEquals(it, storageFrom(it.storageToString())) }
        // "Weak" maps to PermanentWeak and "he-aac-mp4" to HE_AAC_MP4, so the stored strings need
        // not match the constant names.
        assertEquals(CacheType.PermanentWeak, cacheTypeFrom("Weak"))
        assertEquals(Codec.HE_AAC_MP4, codecFrom("he-aac-mp4"))
        // The parses are case-sensitive: an unknown value is reported and its fallback returned.
        assertEquals(QualityLevel.NORMAL, qualityFrom("AUTO"))
        assertEquals(CacheType.TemporaryCache, cacheTypeFrom("weak"))
        assertEquals(Codec.UNKNOWN, codecFrom("opus"))
        assertEquals(ContainerPath.RAW, containerPathFrom("hls"))
        assertEquals(StorageLocation.EXTERNAL, storageFrom("SD"))
    }
}
