package app.image.settings

/** How an image box shows its image. */
enum class ImageDisplayMode { DEFAULT }
