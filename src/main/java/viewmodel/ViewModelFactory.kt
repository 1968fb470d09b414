/*
 * Builds the view models that ViewModelHost registers, choosing by kind. Kind 0 makes a
 * PlaybackViewModel from the queue source in the host component's scope. Any other kind makes a
 * PlaybackHostModel from that scope's Meta and the same queue source. The CreationExtras argument
 * is not read.
 */
package viewmodel

import androidx.lifecycle.viewmodel.CreationExtras
import di.ScopeComponent
import functions.ActionFunction
import metadata.Meta
import playback.PlaybackHostModel
import app.playback6.PlaybackViewModel
import app.queue2.PlaybackRepository as QueueSource
import types.TypeKeys as ComposeHelpers

class ViewModelFactory(@JvmField val owner: ViewModelHost, @JvmField val kind: Int) :
    ActionFunction<CreationExtras, Any> {

    override operator fun invoke(it: CreationExtras): Any {
        return when (kind) {
            0 -> {
                val component: ScopeComponent = owner.component
                val queueKey = ComposeHelpers.createClassRef(QueueSource::class.java)
                // The scope must be set by the time the view model is created, because the !!
                // throws if it is null.
                val scope = component.scope!!
                // The object bound to the class key is cast, so a binding of a different type
                // throws ClassCastException.
                PlaybackViewModel(scope.get(queueKey) as QueueSource)
            }
            else -> {
                val component: ScopeComponent = owner.component
                val queueKey = ComposeHelpers.createClassRef(QueueSource::class.java)
                val queueScope = component.scope!!
                val queueSource = queueScope.get(queueKey) as QueueSource
                val metaKey = ComposeHelpers.createClassRef(Meta::class.java)
                val metaScope = component.scope!!
                val meta = metaScope.get(metaKey) as Meta
                // Meta comes first and the queue source second, the reverse of the order in which
                // they are resolved.
                PlaybackHostModel(meta, queueSource)
            }
        }
    }
}
