@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package E

/** A composable label lambda, lowered (Composer and change flags in, the label out), under its short name. */
typealias m_2 = (androidx.compose.runtime.Composer, Int) -> Any?
