package resources

import android.content.Context
import app.media.session2.StringResourceFactory
import com.music.radio.R
import lazy.LazyMode
import lazy.LazyValue
import providers.ContextProvider

/**
 * The labels of the media session's custom buttons, each read from the app's strings the first
 * time a button is built; the seek labels name their 15 and 30 seconds.
 */
class ResourceProvider(context: Context, workerContext: ContextProvider) {
    @JvmField val seekBackwardLabel = LazyValue(LazyMode.NONE, StringResourceFactory(context, workerContext, 0))
    @JvmField val seekForwardLabel = LazyValue(LazyMode.NONE, StringResourceFactory(context, workerContext, 1))
    @JvmField val undoDislikeLabel = label(context, R.string.player_undo_dislike)
    @JvmField val dislikeLabel = label(context, R.string.player_dislike)
    @JvmField val undoLikeLabel = label(context, R.string.player_undo_like)
    @JvmField val likeLabel = label(context, R.string.player_like)
    @JvmField val extraLabel = label(context, R.string.player_previous)
    @JvmField val stubNextLabel = label(context, R.string.player_next)

    private fun label(context: Context, id: Int) = LazyValue(LazyMode.NONE) { context.getString(id) }
}
