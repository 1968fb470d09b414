package app.defaults

/** The resource provider the integration's graph binds; [kind] is the one its factory passes. */
class DefaultProvider(@JvmField val kind: Int)
