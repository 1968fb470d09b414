package ru.yandex.music.data.stores

/** An image's address in one of the image [storage]s. */
class WebPath(val path: String, val storage: Storage) {
    enum class Storage {
        AVATARS,
    }

    /** The address to load at [size] px; the address kept here names no size of its own, so it is the same for each. */
    fun getPathForSize(size: Int): String = path
}
