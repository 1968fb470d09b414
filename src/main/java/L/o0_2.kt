package L

import androidx.compose.runtime.ProvidedValue

/** Compose runtime's ProvidedValue (a composition local with the value it provides) under its short name. */
typealias o0_2<T> = ProvidedValue<T>
