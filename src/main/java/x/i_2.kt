package x

/** foundation's MutableInteractionSource under its short name. */
typealias i_2 = androidx.compose.foundation.interaction.MutableInteractionSource
