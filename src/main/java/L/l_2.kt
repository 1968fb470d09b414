package L

import androidx.compose.runtime.Composer

/** compose-runtime's Composer.Empty (nothing remembered yet) under its short name. */
object l_2 {
    val a: Any? = Composer.Empty
}
