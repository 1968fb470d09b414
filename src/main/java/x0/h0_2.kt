package x0

import androidx.compose.ui.platform.LocalLayoutDirection

/** compose-ui's composition locals under their short names. */
object h0_2 {
    val l = LocalLayoutDirection
}
