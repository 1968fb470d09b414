package player

/** The video output of the player (its surface and views), released with the player. */
fun interface VideoComponent {
    fun release()
}

/** Hears of the video player's output changes. */
fun interface VideoObserver {
    fun onTextOutputChanged(output: textoutput.TextOutput?)
}

/** What is released with the video player, such as its surface overlay. */
typealias Releasable = VideoComponent
