// Joins androidx.core's Preconditions.checkNotNull under the name app.playaudio.ValueHolder calls.
package H9

import androidx.core.util.Preconditions

object a_2 {
    @JvmStatic
    fun <T> g(reference: T?, message: Any): T = Preconditions.checkNotNull(reference, message)
}
