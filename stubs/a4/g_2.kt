// Stand-in for play-services-tasks' SuccessContinuation in the shape app.playaudio.ValueHolder (kind 6)
// implements it (s0 = then).
package a4

import com.google.android.gms.tasks.Task

interface g_2 {
    fun s0(result: Any?): Task<*>
}
