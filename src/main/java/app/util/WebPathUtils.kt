package app.util

import ru.yandex.music.data.stores.WebPath

/** Builds the web path of an image kept in one of the image storages. */
object WebPathUtils {
    @JvmStatic
    fun createPath(path: String, storage: WebPath.Storage): WebPath = WebPath(path, storage)
}
