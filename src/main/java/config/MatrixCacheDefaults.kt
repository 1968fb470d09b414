package config

/** What `MatrixCache`'s second constructor starts from: no previous matrix and no cached values. */
object InitialValues {
    @JvmField
    val START: Any? = null
}

object Markers {
    @JvmField
    val EMPTY: java.io.Serializable? = null
}

enum class Mode { DEFAULT }

object Modes {
    @JvmField
    val DEFAULT: Mode = Mode.DEFAULT
}
