package S0

/** compose-ui's LayoutDirection under its short name. */
typealias k_2 = androidx.compose.ui.unit.LayoutDirection
