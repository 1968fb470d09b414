package media.extractor.primary

import media.extractor.Extractor

/** The first-choice extractor. */
open class PrimaryExtractor : Extractor

/** The second-choice extractor. */
open class AlternateExtractor : Extractor
