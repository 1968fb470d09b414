package media

import app.core.AppHelper
import app.text.TextSource
import com.google.android.exoplayer2.Format
import java.util.Locale

/** The labels of subtitle tracks: their language's name, or their own label. */
class WallpaperItem(val helper: AppHelper?, val config: Any?) : TextSource {
    override fun k(): String = helper?.k() ?: ""

    override fun o(): String = helper?.o() ?: ""

    override fun t(value: Format): String =
        value.label ?: value.language?.let { Locale.forLanguageTag(it).displayLanguage } ?: ""
}
