package ui.size

import ui.size.app.player.ui2.Dimension

data class Size(
  val width: Dimension,
  val height: Dimension,
) {
  companion object {
    /**
     * Fallback Size with both sides set to DimensionDefaults.
     */
    val DEFAULT: Size = Size(
      width = DimensionDefaults,
      height = DimensionDefaults
    )
  }
}
