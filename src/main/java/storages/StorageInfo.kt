package storages

import java.io.File

/** An external files directory with its read-only and removable flags. */
data class StorageInfo(val file: File, val readOnly: Boolean, val removable: Boolean)
