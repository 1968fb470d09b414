/*
 * Links a remembered value to a SaveableStateRegistry: it registers a provider when remembered and
 * unregisters it when forgotten or abandoned. The registry calls valueProvider when it saves,
 * which runs the current saver on the current value, so update can swap either without registering
 * again. Only a change of registry instance or key while an entry exists moves the registration.
 */
package font.support

import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

/**
 * The remembered state of TypefaceProvider.rememberSaveable: registers [value] with the registry
 * under [key] while it is remembered, so the registry saves it through [saver].
 */
internal class SaveableHolder(
    private var saver: Saver<Any?, Any>,
    private var registry: SaveableStateRegistry?,
    private var key: String,
    var value: Any?,
    var inputs: Array<Any?>,
) : SaverScope, RememberObserver {
    private var entry: SaveableStateRegistry.Entry? = null
    /**
     * requireNotNull throws IllegalArgumentException if value is still null when the registry
     * saves.
     */
    private val valueProvider = { with(saver) { save(requireNotNull(value) { "Value should be initialized" }) } }

    fun update(saver: Saver<Any?, Any>, registry: SaveableStateRegistry?, key: String, value: Any?, inputs: Array<Any?>) {
        val outdated = this.registry !== registry || this.key != key
        this.registry = registry
        this.key = key
        this.saver = saver
        this.value = value
        this.inputs = inputs
        // Before onRemembered, entry is null, so update only stores the new inputs.
        if (entry != null && outdated) {
            entry?.unregister()
            entry = null
            register()
        }
    }

    private fun register() {
        val registry = registry ?: return
        val saved = valueProvider()
        // An unsavable value fails here, at registration.
        if (saved != null && !registry.canBeSaved(saved)) {
            throw IllegalArgumentException(TypefaceProvider.cannotBeSavedMessage(saved))
        }
        entry = registry.registerProvider(key, valueProvider)
    }

    override fun canBeSaved(value: Any): Boolean = registry?.canBeSaved(value) ?: true

    override fun onRemembered() = register()

    override fun onForgotten() {
        entry?.unregister()
    }

    override fun onAbandoned() {
        entry?.unregister()
    }
}
