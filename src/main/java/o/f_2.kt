@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package o

/** The saved-state registry's provider table (androidx.savedstate's SavedStateRegistry, whose unregister removes from it) under its short name. */
typealias f_2 = androidx.savedstate.SavedStateRegistry
