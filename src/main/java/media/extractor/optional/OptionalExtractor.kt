package media.extractor.optional

import media.extractor.Extractor

/** An extractor that may be left out. */
open class OptionalExtractor : Extractor
