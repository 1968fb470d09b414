@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package V1

/** androidx.savedstate's SavedStateRegistry under its short name. */
typealias e_2 = androidx.savedstate.SavedStateRegistry
