/*
 * Calls DefinitionFactory instances directly as functions and compares what they return for
 * different argument types. Each kind chooses a branch from the runtime type of its argument, so
 * the tests pass one instance per branch. They also cover the fallbacks: rank 0 for an unmatched
 * extractor, Default for an unlisted response code, and an exception for an unlisted request.
 */
package app.di

import app.track.fetch.BackoffConfig
import app.track.fetch.ExceptionMapping
import app.track.fetch.FallbackConfig
import app.track.fetch.FetchRequest
import app.track.fetch.LocalFileInfo
import app.track.fetch.NetworkNotAllowedException
import app.track.fetch.NotEnoughSpaceException
import app.track.fetch.PassThroughConfig
import app.track.fetch.ResponseCodeException
import app.track.fetch.UnknownInfo
import errors.NoBranchMatchedException
import media.extractor.Extractor
import media.extractor.extension.ExtensionExtractorClass
import media.extractor.optional.OptionalExtractor
import media.extractor.primary.PrimaryExtractor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** The extractor ranks and the track-fetch retry policies DefinitionFactory's kinds 25–28 and default give. */
class DefinitionFactoryTest {

    @Test
    fun extensionExtractorRanksByItsExactClassOnly() {
        // Kind 26 ranks PrimaryExtractor at -5, ExtensionExtractorClass at -3 and
        // OptionalExtractor at -2.
        assertEquals(-5, DefinitionFactory(26)(PrimaryExtractor()))
        assertEquals(-3, DefinitionFactory(26)(ExtensionExtractorClass()))
        assertEquals(-2, DefinitionFactory(26)(OptionalExtractor()))
        // A subclass misses the exact-class check and matches no later one.
        assertEquals(0, DefinitionFactory(26)(object : ExtensionExtractorClass() {}))
        // An extractor that matches no listed class ranks 0 under kind 25 as well.
        assertEquals(0, DefinitionFactory(25)(object : Extractor {}))
    }

    @Test
    fun errorsPickTheirRetryPolicy() {
        assertSame(PassThroughConfig.Default, DefinitionFactory(27)(NetworkNotAllowedException()))
        // Only the class of the result is compared, so a new FallbackConfig on each call also
        // satisfies this.
        assertEquals(FallbackConfig::class, DefinitionFactory(27)(NotEnoughSpaceException())!!::class)
        val table = DefinitionFactory(28)(ResponseCodeException(418)) as ExceptionMapping
        // Code 418 must fall in exactly one range, and that range maps to Alternate. Codes outside
        // every range get the table's Default.
        assertSame(PassThroughConfig.Alternate, table.ranges.single { 418 in it.first }.second)
        assertSame(PassThroughConfig.Default, table.default)
    }

    @Test
    fun fetchRequestsPickTheirBackoff() {
        // The result is compared by value, so BackoffConfig needs value equality for this to pass.
        assertEquals(BackoffConfig(500L, 5000L, 10000L), DefinitionFactory(40)(LocalFileInfo()))
        assertSame(PassThroughConfig.Default, DefinitionFactory(-1)(UnknownInfo()))
    }

    @Test(expected = NoBranchMatchedException::class)
    fun anUnlistedFetchRequestThrows() {
        // An anonymous FetchRequest matches no type branch of kind 29, so the call throws.
        DefinitionFactory(29)(object : FetchRequest {})
    }
}
