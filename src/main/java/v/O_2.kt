package v

/** foundation's Orientation under its short name. */
typealias O_2 = androidx.compose.foundation.gestures.Orientation
