package app.adapters

/** Hands a dependency of the graph on to a client that is built outside it. */
class DependencyAdapter(@JvmField val target: Any?)
