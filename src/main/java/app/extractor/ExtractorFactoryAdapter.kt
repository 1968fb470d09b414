/*
 * Gives a progressive media source its extractor, built over one fixed ExtractorsFactory.
 */
package app.extractor

import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.exoplayer.source.BundledExtractorsAdapter
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor
import androidx.media3.extractor.ExtractorsFactory

/** A progressive source's extractor factory (kind 10) over the given extractors. */
@UnstableApi
class ExtractorFactoryAdapter(private val kind: Int, private val extractors: ExtractorsFactory) : ProgressiveMediaExtractor.Factory {
    /**
     * A new BundledExtractorsAdapter is made on each call, so each source gets its own; playerId
     * is not read.
     */
    override fun createProgressiveMediaExtractor(playerId: PlayerId): ProgressiveMediaExtractor = BundledExtractorsAdapter(extractors)
}
