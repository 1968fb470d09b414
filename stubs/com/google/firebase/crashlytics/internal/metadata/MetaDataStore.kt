// Stand-in for Firebase Crashlytics' MetaDataStore (firebase-crashlytics, not served here): the
// store of a session's user metadata inside Crashlytics' FileStore.
package com.google.firebase.crashlytics.internal.metadata

import com.google.firebase.crashlytics.internal.persistence.FileStore

class MetaDataStore(@JvmField val fileStore: FileStore)
