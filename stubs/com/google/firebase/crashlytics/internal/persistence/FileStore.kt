// Stand-in for Firebase Crashlytics' FileStore (firebase-crashlytics, not served here): the
// directory under the app's files dir where Crashlytics keeps its common files.
package com.google.firebase.crashlytics.internal.persistence

import android.content.Context
import java.io.File

class FileStore(context: Context) {
    @JvmField
    val rootDir = File(context.filesDir, ".com.google.firebase.crashlytics.files.v2")

    fun getCommonFile(filename: String): File = File(rootDir, filename)
}
