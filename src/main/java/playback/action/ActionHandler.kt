/*
 * Runs one playback UI action chosen by kind. Kinds 0 and 1 show a short toast, 2 dismisses, 3
 * posts a kind-1 handler as a task, and 4 launches playNextCoroutine in the owner's scope. Any
 * other kind does nothing and returns null.
 */
package playback.action

import android.widget.Toast
import kotlinx.coroutines.launch
import app.threading.postTask
import toast.ToastHelper

class ActionHandler(
    private val owner: PlaybackOwner,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            0 -> {
                showToast(2131820857)
                Unit
            }
            1 -> {
                showToast(2131820824)
                Unit
            }
            2 -> {
                val keyboardController = owner.keyboardController
                owner.dismisser.dismiss()
                Unit
            }
            3 -> {
                postTask(ActionHandler(owner, 1))
                Unit
            }
            4 -> {
                owner.scope.launch { owner.playNextCoroutine() }
                Unit
            }
            else -> null
        }

    private fun showToast(stringId: Int) {
        // The toaster reference must hold a ToastHelper, or the cast throws.
        val toastHelper = owner.toasterRef.value as ToastHelper
        val text = toastHelper.resources.value.context.resources.getString(stringId)
        Toast.makeText(toastHelper.context, text, Toast.LENGTH_SHORT).show()
    }
}
