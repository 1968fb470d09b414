package app.logging

/** The log facade under the name the player and network files use; see logging.Logger. */
object Logger2 {

    @JvmStatic
    val isSilent: Boolean? get() = logging.Logger.isSilent

    @JvmStatic
    fun log(priority: Int, tag: String?, message: String?, error: Throwable?) = logging.Logger.log(priority, tag, message, error)
}
