package eventdb

/** An action of the given [kind] on [target], handed to a dispatcher. */
class RunnableAction(@JvmField val kind: Int, @JvmField val target: Any?)
