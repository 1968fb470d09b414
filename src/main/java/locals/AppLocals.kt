package locals

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import environment.Environment

/** The app's own composition locals. */
object AppLocals {
    /** The environment the UI is shown in; none until a provider gives it. */
    @JvmField
    val LocalEnvironment: ProvidableCompositionLocal<Environment?> = staticCompositionLocalOf { null }
}
