package callbacks

/** Runs its [tasks] in order when executed (TaskDispatcher opcode 24). */
class RunnableHelper(@JvmField val tasks: List<Runnable>) {
    companion object {
        @JvmStatic
        fun execute(helper: RunnableHelper) = helper.tasks.forEach { it.run() }
    }
}
