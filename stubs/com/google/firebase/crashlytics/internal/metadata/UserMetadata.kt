// Stand-in for Firebase Crashlytics' UserMetadata (firebase-crashlytics, not served here): only
// its custom-keys map, which keeps the keys it is given for the metadata that owns it.
package com.google.firebase.crashlytics.internal.metadata

class UserMetadata {
    class SerializeableKeysMap(@JvmField val owner: Any, @JvmField val isInternal: Boolean) {
        @JvmField
        val keys: MutableMap<String, String> = HashMap()
    }
}
