package logging

/** The same facade under the name the player and database files use. */
object Logger2 {

    @JvmStatic
    val isSilent: Boolean? get() = Logger.isSilent

    @JvmStatic
    fun log(priority: Int, tag: String?, message: String?, error: Throwable?) = Logger.log(priority, tag, message, error)
}
