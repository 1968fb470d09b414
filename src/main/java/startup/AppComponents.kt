package startup

/** What the app-wide bindings (DiBinder) read besides their graph: the context, settings and player preferences. */
class AppComponents(
    @JvmField val context: Lazy<Any?>,
    @JvmField val settings: Lazy<Any?>,
    @JvmField val preferences: Lazy<Any?>,
)
