package app.threading

import java.util.concurrent.ThreadFactory

/** Makes threads named [name] running at [priority] (1 is Thread.MIN_PRIORITY). */
class NamedThreadFactory(private val name: String, private val priority: Int) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread = Thread(runnable, name).also { it.priority = priority }
}
