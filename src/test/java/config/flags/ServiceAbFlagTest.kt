/*
 * Tests service A/B flags: decoding them from JSON with kotlinx.serialization, matching a
 * configured service against a comma-separated service list, and the serial descriptors of the
 * player flags. A flag's answer comes from onMatch or onMismatch, and the anonymous matcher test
 * uses fixed strings to show which branch was taken.
 */
package config.flags

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class ServiceAbFlagTest {
    /**
     * Casts the star-projected serializer so the result is a ServiceAbFlag of T; the cast is
     * unchecked, so a wrong T only fails where the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> decode(serializer: KSerializer<*>, json: String) =
        Json.decodeFromString(serializer as KSerializer<ServiceAbFlag<T>>, json)

    @Test
    fun aDecodedFlagGivesItsValueForItsService() {
        val flag = decode<Int>(IntServiceFlag.Companion.serializer(), """{"service":"music","enable":5}""")
        // The service "music" is one of the comma-separated parts of "video,music", so the decoded
        // enable value 5 is returned.
        assertEquals(5, flag.matchesService("video,music"))
        // Without a value the mask's default, 0, holds.
        assertEquals(0, decode<Int>(IntServiceFlag.Companion.serializer(), """{"service":"music"}""").matchesService("music"))
        // A boolean flag decoded with no service still returns its enable value, true, for an
        // unrelated service.
        assertEquals(true, decode<Boolean>(BooleanServiceFlag.Companion.serializer(), """{"enable":true}""").matchesService("x"))
    }

    @Test
    fun serviceMatchesExactlyOnStarOrOnAnUntrimmedPart() {
        val flag = object : ServiceAbFlagMatcher<String>() {
            override fun onMatch() = "on"
            override fun onMismatch() = "off"
        }
        // No service has been set yet, so nothing matches.
        assertEquals("off", flag.matchesService("music"))
        flag.service = "music"
        assertEquals("on", flag.matchesService("music"))
        assertEquals("on", flag.matchesService("video,music"))
        // Parts are not trimmed: " music" with its leading space differs from "music".
        assertEquals("off", flag.matchesService("video, music"))
        // Matching is by whole part, so a longer name that starts with the service does not match.
        assertEquals("off", flag.matchesService("musicx"))
        flag.service = "*"
        assertEquals("on", flag.matchesService("anything"))
    }

    @Test
    fun descriptorsNameTheWireFormatAndFlagsRoundTrip() {
        val descriptor = OmitAudioPreloadAndDownloadIfMutedFlag.Companion.serializer().descriptor
        assertEquals("ru.yandex.video.ab.config.service.OmitAudioPreloadAndDownloadIfMuted", descriptor.serialName)
        // The three elements come in this order, and each may be missing from the JSON.
        assertEquals(listOf("service", "defaultFlagValue", "enable"), (0 until 3).map(descriptor::getElementName))
        assertEquals(true, (0 until 3).all(descriptor::isElementOptional))

        val serializer = EnableHevcServiceFlag.Companion.serializer() as KSerializer<Any>
        // Decodes a flag with enable true and encodes it again, so the output shows which fields
        // kept the input.
        val json = Json.encodeToString(serializer, decode<Boolean>(serializer, """{"service":"s","enable":true}"""))
        // The class fixes its values at false; only the service is read.
        assertEquals("""{"service":"s","defaultFlagValue":false,"enable":false}""", json)
    }

    @Test
    fun thePlayerFlagsAreOffWhateverTheConfigSays() {
        // EnableHevcServiceFlag's are checked by the round trip above.
        val serializers = listOf(EnableMultiplatformBufferGoalManagerListSDKFlag.Companion.serializer(),
            EnableNotDetachingEngineFlag.Companion.serializer(), OmitAudioPreloadAndDownloadIfMutedFlag.Companion.serializer())
        for (serializer in serializers) {
            // A star service with both values true, the most permissive input, still yields false
            // for each of these flags.
            val flag = decode<Boolean>(serializer, """{"service":"*","defaultFlagValue":true,"enable":true}""")
            assertEquals(serializer.descriptor.serialName, false, flag.matchesService("music"))
        }
    }
}
