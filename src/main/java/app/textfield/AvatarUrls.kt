/*
 * Gives a stream's avatar image path at the requested size, built from its full image or else its
 * plain image.
 */
@file:JvmName("TextFieldKt")
@file:JvmMultifileClass

package app.textfield

import app.util.WebPathUtils
import fmradio.FmRadioStream
import ru.yandex.music.data.stores.WebPath.Storage

fun FmRadioStream.getAvatarUrl(size: Int): String {
    // imageUrl is used only when fullImageUrl is null.
    val fullImageUrl = this.fullImageUrl ?: imageUrl
    return WebPathUtils.createPath(fullImageUrl, Storage.AVATARS).getPathForSize(size)
}
