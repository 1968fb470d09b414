package media.extractor.fallback

import media.extractor.Extractor

/** The extractor tried last of the ranked ones. */
open class FallbackExtractor : Extractor
