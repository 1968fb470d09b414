package X

/** Compose's Modifier under the short name the compiled UI code calls it by. */
typealias p_2 = androidx.compose.ui.Modifier
