package callbacks

/** A runnable that TaskDispatcher opcode 23 runs at most once. */
class PendingRunnable(@JvmField var runnable: Runnable?)
