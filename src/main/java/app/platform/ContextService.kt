package app.platform

import android.content.Context

/** The Android context, as the module hands it to its services. */
class ContextService(@JvmField val context: Context)
