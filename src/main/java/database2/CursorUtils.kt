/*
 * Thin wrappers that read and set a cursor's notification URIs; the getter throws when the cursor
 * reports none.
 */
package database2

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri

fun getNotificationUris(cursor: Cursor): List<Uri> {
    val notificationUris = cursor.notificationUris
    return notificationUris!!
}

fun setNotificationUris(cursor: Cursor, cr: ContentResolver, uris: List<Uri>) {
    cursor.setNotificationUris(cr, uris)
}
