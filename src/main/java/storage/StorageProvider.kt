package storage

import android.content.Context
import java.util.concurrent.ConcurrentHashMap

/** The app's preference stores, one per file key, made once and shared. */
class StorageProvider(@JvmField val context: Context) {
    @JvmField
    val stores = ConcurrentHashMap<String, Any>()
}
