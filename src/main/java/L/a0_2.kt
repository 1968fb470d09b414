package L

import androidx.compose.runtime.MutableState

/** Compose runtime's MutableState under its short name. */
typealias a0_2<T> = MutableState<T>
