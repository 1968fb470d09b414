package X

import androidx.compose.ui.Modifier

/** compose-ui's empty Modifier companion under its short name. */
object m_2 {
    val a: Modifier = Modifier
}
