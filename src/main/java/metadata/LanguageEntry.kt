package metadata

import androidx.media3.common.Metadata

/** A manifest metadata entry that names the track's language. */
interface LanguageEntry : Metadata.Entry {
    val language: String?
}
