package ui.size

import coil.size.Dimension

data class Size(
  val width: Dimension,
  val height: Dimension,
) {
  companion object {
    /**
     * Fallback Size with both sides undefined.
     */
    val DEFAULT: Size = Size(
      width = Dimension.Undefined,
      height = Dimension.Undefined
    )
  }
}
