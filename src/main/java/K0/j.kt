package K0

import androidx.compose.ui.text.font.FontWeight

/** Compose's font weights as TextStyles reads them: e = W500 (medium), f = W600 (semi-bold). */
object j {
    @JvmField
    val e = FontWeight.W500

    @JvmField
    val f = FontWeight.W600
}
