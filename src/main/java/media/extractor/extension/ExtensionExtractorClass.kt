package media.extractor.extension

import media.extractor.Extractor

/** The extension extractor: ranked by its exact class, which [extractorClass] gives. */
open class ExtensionExtractorClass : Extractor {
    companion object {
        @JvmField
        val extractorClass: Lazy<Any?> = lazy { ExtensionExtractorClass::class.java }
    }
}
