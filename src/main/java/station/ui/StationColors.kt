package station.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** The scheme's main colour ([StationColorScheme.getMain]), in lowered form. */
@Suppress("UNCHECKED_CAST")
fun StationColorScheme.resolve(composer: Composer): Long {
    val body: @Composable () -> Long = { getMain() }
    return (body as (Composer, Int) -> Long).invoke(composer, 0)
}
