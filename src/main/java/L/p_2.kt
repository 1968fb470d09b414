@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package L

/** compose-runtime's Composer under its short name. */
typealias p_2 = androidx.compose.runtime.Composer
