package settings

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * An audio effect's settings, each a cell that starts unset (null) until a default or a choice is
 * put in it; ValueHolder(10) fills the defaults.
 */
class EffectSettings(@JvmField val kind: Int) {
    val isActive = MutableStateFlow<Boolean?>(null)
    val isVisible = MutableStateFlow<Boolean?>(null)
    val isEnabled = MutableStateFlow<Boolean?>(null)
    val isAvailable = MutableStateFlow<Boolean?>(null)
    val offset = MutableStateFlow<Float?>(null)
    val minimum = MutableStateFlow<Float?>(null)
    val maximum = MutableStateFlow<Float?>(null)
    val step = MutableStateFlow<Float?>(null)
    val shift = MutableStateFlow<Float?>(null)
    val position = MutableStateFlow<Float?>(null)
}
