package memory

import android.content.Context

/** Reads the device's memory through [context]. */
class MemoryInfoSource(@JvmField val context: Context)
