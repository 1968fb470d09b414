package x0

import androidx.compose.ui.platform.LocalInspectionMode

/** compose-ui's LocalInspectionMode (true in a preview) under its short name. */
object s0_2 {
    val a = LocalInspectionMode
}
