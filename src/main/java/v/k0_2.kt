package v

/** foundation's ScrollableState under its short name. */
typealias k0_2 = androidx.compose.foundation.gestures.ScrollableState
