// Stands in for the app's TextView styleable whose index 14 is appcompat's emojiCompatEnabled (the
// index app.playaudio.ValueHolder reads): the indices this build's R gives differ, so the array holds
// that attribute at 14 (the slots before it match nothing).
package i

object a_2 {
    @JvmField
    val h: IntArray = IntArray(15).also { it[14] = androidx.appcompat.R.attr.emojiCompatEnabled }
}
