package source

import app.core.AppHelper
import app.text.TextSource
import com.google.android.exoplayer2.Format

/** The labels of a track type's entries, from [helper]'s strings; without a helper, the format's own label. */
class DefaultSourceFactory(val kind: Int, val helper: AppHelper?) : TextSource {
    override fun k(): String = helper?.k() ?: ""

    override fun o(): String = helper?.o() ?: ""

    override fun t(value: Format): String = helper?.t(value) ?: (value.label ?: value.id ?: "")
}
