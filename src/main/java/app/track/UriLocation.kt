package app.track

import android.net.Uri

/** A track streamed from its URI. */
class UriLocation(@JvmField val uri: Uri)
