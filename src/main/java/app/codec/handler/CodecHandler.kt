package app.codec.handler

import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.extractor.flac.FlacExtractor
import androidx.media3.extractor.mp3.Mp3Extractor
import androidx.media3.extractor.mp4.Mp4Extractor
import androidx.media3.extractor.ts.AdtsExtractor

/** The extractors for a codec group: kind 25 the AAC and MP3 streams, kind 26 FLAC; both read MP4. */
class CodecHandler(private val kind: Int) : ExtractorsFactory {
    override fun createExtractors(): Array<Extractor> =
        if (kind == 26) arrayOf(FlacExtractor(), Mp4Extractor()) else arrayOf(AdtsExtractor(), Mp3Extractor(), Mp4Extractor())
}
