package input

import androidx.compose.runtime.collection.mutableVectorOf
import app.media4.Attributes

/**
 * The text input service of a view: commands are queued in [actions] and applied in one batch
 * (TaskDispatcher opcode 8) through [attributes]' input method manager and keyboard controller.
 */
class InputConnectionHost(@JvmField val attributes: Attributes) {
    @JvmField
    var pendingInput: Runnable? = null
    @JvmField
    val actions = mutableVectorOf<InputAction>()
}
