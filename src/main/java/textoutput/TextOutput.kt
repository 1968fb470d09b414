package textoutput

/** The subtitle output the video player's observers are handed (ExoPlayer's TextOutput). */
typealias TextOutput = com.google.android.exoplayer2.text.TextOutput

/** Gives the current output of type [T], or null. */
fun interface TextOutputProvider<T> {
    fun get(): T?
}

/** The app's one subtitle output, set by the view that shows subtitles; null while none is shown. */
object TextOutputHolder : TextOutputProvider<TextOutput> {
    @Volatile
    var output: TextOutput? = null

    override fun get(): TextOutput? = output
}
