package bound

import androidx.datastore.preferences.preferencesDataStoreFile
import storage.StorageProvider

/** A producer bound to a receiver and an argument; kind 8 names the preferences file [arg] of the storage. */
class BoundLambda(val receiver: Any?, val kind: Int, val arg: Any?) : () -> Any? {
    override fun invoke(): Any? = (receiver as StorageProvider).context.preferencesDataStoreFile(arg as String)
}
