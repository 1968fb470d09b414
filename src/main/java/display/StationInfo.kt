package display

import androidx.compose.ui.graphics.Color

/** The details strip of the selected station: none, or its name, subtitle and color. */
sealed interface StationDisplay

data object EmptyInfo : StationDisplay

data class StationInfo(val name: String?, val subtitle: String?, val color: Color?, val loading: Boolean) : StationDisplay
