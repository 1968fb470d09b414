// Stand-ins for emoji2's EmojiCompat internals (androidx.emoji2.text), as app.playaudio.ValueHolder's
// copies of its EditText helper (kind 20) and of its span-adding process callback read them: the
// instance's init lock (a) and init callbacks (b), its load state (b()), the lazily made spannable
// (v_2), the span (t_2) over an emoji's metadata (s_2, flags c) and the process callback (l_2).
package y1

import android.text.SpannableStringBuilder
import androidx.collection.ArraySet
import androidx.emoji2.text.EmojiCompat
import java.util.concurrent.locks.ReentrantReadWriteLock

class g_2 {
    @JvmField
    val a = ReentrantReadWriteLock()

    @JvmField
    val b = ArraySet<Any?>()

    /** The load state of the configured EmojiCompat, or LOAD_STATE_DEFAULT when none is. */
    fun b(): Int = if (EmojiCompat.isConfigured()) EmojiCompat.get().loadState else EmojiCompat.LOAD_STATE_DEFAULT

    companion object {
        private val instance = g_2()

        @JvmStatic
        fun a(): g_2 = instance
    }
}

class v_2(text: CharSequence) : SpannableStringBuilder(text)

class s_2(@JvmField val c: Int)

class t_2(@JvmField val a: s_2)

interface l_2 {
    fun b(sequence: CharSequence, start: Int, end: Int, metadata: s_2): Boolean

    fun a(): Any?
}
