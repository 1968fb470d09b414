package wrappers

/** A lazy handle on a binding, handed on as a value of the given [kind] (AppModules(22)). */
class LazyAdapter(@JvmField val kind: Int, @JvmField val value: Lazy<Any?>)
