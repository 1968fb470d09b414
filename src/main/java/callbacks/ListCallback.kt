package callbacks

/** The callback a screen's presenter is made with: the list owner the screen renders for. */
class ListCallback(@JvmField val listOwner: Any?) : Callback
