/*
 * Holds one station's display data together with its FM radio stream model.
 */
package station.ui

import fmradio.FmRadioStream

data class StationUiData(
    val title: String,
    val imageUrl: String?,
    val colorScheme: StationColorScheme,
    val model: FmRadioStream,
)
